package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exploreIntro() {
        Application app = RuntimeEnvironment.getApplication();
        DashboardSDActivity dash = Robolectric.buildActivity(DashboardSDActivity.class, new Intent(app, DashboardSDActivity.class)).setup().get();
        idle();
        dash.findViewById(R.id.ib_help).performClick();
        idle();
        Intent next = shadowOf(dash).getNextStartedActivity();
        System.out.println("NEXT " + next);
        ActivityController<AppIntroActivity> c = Robolectric.buildActivity(AppIntroActivity.class, next).setup();
        idle();
        AppIntroActivity intro = c.get();
        for (Fragment f : intro.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " " + f.getView());
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("ROOT " + root);
        for (int i = 0; i < 5; i++) {
            androidx.viewpager2.widget.ViewPager2 vp = find(root, androidx.viewpager2.widget.ViewPager2.class, null);
            System.out.println("PAGE " + vp.getCurrentItem() + " " + text(intro.getSupportFragmentManager().findFragmentByTag("f" + vp.getCurrentItem()).getView()));
            android.widget.Button nx = find(root, android.widget.Button.class, "NEXT");
            android.widget.Button done = find(root, android.widget.Button.class, "DONE");
            System.out.println(" next " + nx.getVisibility() + " done " + done.getVisibility());
            if (i < 4) nx.performClick(); else done.performClick();
            idle();
        }
        System.out.println("finishing " + intro.isFinishing());
    }

    static <T extends View> T find(View v, Class<T> c, String text) {
        if (c.isInstance(v) && (text == null || text.contentEquals(((android.widget.TextView) v).getText()))) return c.cast(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { T t = find(((android.view.ViewGroup) v).getChildAt(i), c, text); if (t != null) return t; }
        return null;
    }
    static String text(View v) { android.widget.TextView t = find(v, android.widget.TextView.class, null); return t == null ? null : t.getText().toString(); }

    @Test
    public void exploreHowTo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        System.out.println("NET " + cm.getActiveNetworkInfo());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        idle();
        shadowOf(home).clickMenuItem(R.id.menu_HowToUse);
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("NEXT " + next);
        HowToUseActivity how = Robolectric.buildActivity(HowToUseActivity.class, next).setup().get();
        idle();
        WebView wv = how.findViewById(R.id.wv_about);
        System.out.println("URL " + shadowOf(wv).getLastLoadedUrl() + " retry " + how.findViewById(R.id.layout_try_again).getVisibility() + " title " + ((android.widget.TextView) how.findViewById(R.id.tv_title)));
        shadowOf(cm).setActiveNetworkInfo(null);
        HowToUseActivity off = Robolectric.buildActivity(HowToUseActivity.class, next).setup().get();
        idle();
        WebView wv2 = off.findViewById(R.id.wv_about);
        System.out.println("OFF URL " + shadowOf(wv2).getLastLoadedUrl() + " retry " + off.findViewById(R.id.layout_try_again).getVisibility());
    }

    @Test
    public void exploreNewApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NewAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AppLink", "https://play.google.com/store/apps/details?id=some.new.app");
        NewAppActivity a = Robolectric.buildActivity(NewAppActivity.class, intent).setup().get();
        idle();
        a.findViewById(R.id.cv_install).performClick();
        idle();
        System.out.println("OPEN " + shadowOf(a).getNextStartedActivity());
        a.onBackPressed(); idle();
        System.out.println("back1 " + a.isFinishing() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) {}
        });
        try { a.onBackPressed(); } catch (SecurityException e) { System.out.println("EXIT " + e.getMessage()); }
        System.setSecurityManager(null);
        System.out.println("HOME " + shadowOf(a).getNextStartedActivity());
    }
}
