/*
 * Robolectric tests for the help screens. They step through the intro slides opened from the
 * dashboard's help button, and load the how-to-use web page from the home menu while connectivity
 * is switched off and back on. They also check the new-app screen's install link and its first
 * back press. find walks the view tree depth first so buttons and titles can be reached by their
 * text, with no ids needed.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    /**
     * The address the how-to-use screen is expected to load, compared as an exact string.
     */
    private static final String PAGE = "http://helppages.example/sticker-maker/how-to-use";
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root of that type (and text). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // When text is given the matching view is cast to TextView, so a text may only be passed
        // with a TextView type. Depth-first order returns the first match.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private AppIntroActivity openHelp() {
        DashboardSDActivity dashboard = Robolectric.buildActivity(DashboardSDActivity.class, new Intent(app, DashboardSDActivity.class)).setup().get();
        idle();
        dashboard.findViewById(R.id.ib_help).performClick();
        idle();
        Intent help = shadowOf(dashboard).getNextStartedActivity();
        AppIntroActivity slides = Robolectric.buildActivity(AppIntroActivity.class, help).setup().get();
        idle();
        return slides;
    }

    @Test
    public void helpSlidesShowInTurnAndDoneOrSkipClosesThem() {
        AppIntroActivity slides = openHelp();
        View root = slides.findViewById(android.R.id.content);
        String[] titles = {app.getString(R.string.intro1_title), app.getString(R.string.intro2_title),
                app.getString(R.string.intro3_title), app.getString(R.string.intro4_title), app.getString(R.string.intro5_title)};
        // Each title must be on screen in turn. NEXT is pressed after every slide but the last.
        for (int i = 0; i < titles.length; i++) {
            assertNotNull(titles[i], find(root, TextView.class, titles[i]));
            if (i < titles.length - 1) {
                find(root, TextView.class, "NEXT").performClick();
                idle();
            }
        }
        assertFalse(slides.isFinishing());
        find(root, TextView.class, "DONE").performClick();
        idle();
        assertTrue(slides.isFinishing());

        // A fresh set of slides is opened so SKIP is tested from the first slide.
        AppIntroActivity skipped = openHelp();
        find(skipped.findViewById(android.R.id.content), TextView.class, "SKIP").performClick();
        idle();
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void howToUseLoadsThePageOnlineAndOffersRetryOffline() throws Exception {
        // As at a process start, the providers the manifest declares are created first.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // create(provider) passes the manifest entry, so each provider gets the authority the
            // manifest declares.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        idle();
        shadowOf(home).clickMenuItem(R.id.menu_HowToUse);
        idle();
        Intent howTo = shadowOf(home).getNextStartedActivity();

        HowToUseActivity online = Robolectric.buildActivity(HowToUseActivity.class, howTo).setup().get();
        idle();
        assertEquals(PAGE, shadowOf((WebView) online.findViewById(R.id.wv_about)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, online.findViewById(R.id.progress_about_us).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.layout_try_again).getVisibility());
        assertNotNull(find(online.findViewById(android.R.id.content), TextView.class, app.getString(R.string.how_to_use)));
        // An image the page links to is missing: the page itself loaded, so no retry is offered.
        WebView page = online.findViewById(R.id.wv_about);
        // A request that is not for the main frame stands for an image embedded in the page.
        WebResourceRequest image = new WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(PAGE + "/step1.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        shadowOf(page).getWebViewClient().onReceivedHttpError(page, image, new WebResourceResponse("image/png", null, 404, "Not Found", Map.of(), null));
        assertEquals(View.GONE, online.findViewById(R.id.layout_try_again).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored for the retry that should succeed.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the screen see the device as offline when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HowToUseActivity offline = Robolectric.buildActivity(HowToUseActivity.class, howTo).setup().get();
        idle();
        WebView web = offline.findViewById(R.id.wv_about);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.layout_try_again).getVisibility());
        // A retry while still offline loads nothing and keeps the retry panel shown.
        offline.findViewById(R.id.cv_try_again).performClick();
        idle();
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.layout_try_again).getVisibility());

        // With the network back, the next retry loads the page and hides the retry panel.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        offline.findViewById(R.id.cv_try_again).performClick();
        idle();
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, offline.findViewById(R.id.layout_try_again).getVisibility());
    }

    @Test
    public void newAppScreenOpensItsLinkAndBackOnceStays() {
        String link = "https://play.google.com/store/apps/details?id=some.new.app";
        // The link travels in the AppLink extra.
        Intent intent = new Intent(app, NewAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("AppLink", link);
        NewAppActivity screen = Robolectric.buildActivity(NewAppActivity.class, intent).setup().get();
        idle();
        // Install opens the link with ACTION_VIEW, leaving the choice of app to the system.
        screen.findViewById(R.id.cv_install).performClick();
        idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        // A second press within 2 s opens the home screen and ends the process (System.exit), so
        // only the first press and the lapse of its window are run here.
        screen.onBackPressed();
        idle();
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Advancing the clock by 2000 ms runs the delayed reset, after which backPressedOnce must
        // be false again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(screen.backPressedOnce);
    }
}
