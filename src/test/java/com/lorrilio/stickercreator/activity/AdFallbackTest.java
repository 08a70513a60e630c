/*
 * Robolectric tests that check the app's ad code keeps screens working when every ad network
 * returns no ad. Each test sets the ConfigPrefs values it relies on, starts real activities and
 * drains the main looper so queued ad callbacks run. It then reads screen fields, views, stored
 * prefs and started intents. The interstitial test also follows the timer thread each screen
 * starts. It snapshots the live threads before each screen, so a thread left by an earlier screen
 * is not mistaken for the new one.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.lorrilio.stickercreator.utils.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import model.DownloadedMedia;
import model.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {

    /**
     * ConfigPrefs is given this application context for every read and write in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dashboardBannerFallsBackToFacebookBannerAndShowsNothing() {
        // Turns on ads, the banner and the Google banner, so the dashboard starts at the head of
        // the banner chain.
        ConfigPrefs.setShowAds(context, true);
        ConfigPrefs.setBannerAdShow(context, true);
        ConfigPrefs.setGoogleBanner(context, true);

        DashboardSDActivity activity = Robolectric.buildActivity(DashboardSDActivity.class).setup().get();
        // Each network reports "no fill" on the main looper and the failure starts the next one:
        // Google banner, Google native, Facebook native banner, Facebook banner.
        shadowOf(Looper.getMainLooper()).idle();

        // Non-null fields show that each network in the chain was tried. The empty ad zone and the
        // hidden separator and native views show that nothing was left on screen.
        assertNotNull(activity.googleBannerAd);
        assertNotNull(activity.fbNativeBannerAd);
        assertNotNull(activity.fbBannerAd);
        assertEquals(0, activity.binding.adZone.getChildCount());
        assertEquals(View.GONE, activity.binding.separator.getVisibility());
        assertEquals(View.GONE, activity.binding.nativeTemplate.getVisibility());
        assertFalse(activity.binding.nativeBannerAdContainer.getVisibility() == View.VISIBLE);
        // The failed loads must not close the dashboard.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homeStoresTheRemoteConfigDefaultsTheAdCodeReads() {
        // Values left by an earlier run, each unlike the default in res/xml/remote_config.xml.
        ConfigPrefs.setShowAds(context, true);
        ConfigPrefs.setAdDuration(context, 1L);
        ConfigPrefs.setBannerAdShow(context, false);
        ConfigPrefs.setInterstitialAdShow(context, true);
        ConfigPrefs.setNativeAdShow(context, false);
        ConfigPrefs.setOpenAppInterstitialAdShow(context, false);
        ConfigPrefs.setGoogleBanner(context, false);
        ConfigPrefs.setGoogleInterstitial(context, false);
        ConfigPrefs.setGoogleNative(context, false);

        // As at a process start: FirebaseInitProvider sets up FirebaseApp before any screen.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Each assert expects the opposite of the value set above, so it passes only if Home wrote
        // the remote-config defaults over them. For example, the ad duration goes from 1 to
        // 150000.
        assertFalse(ConfigPrefs.isAdsEnabled(context));
        assertEquals(150000L, (long) ConfigPrefs.getStoryDuration(context));
        assertTrue(ConfigPrefs.isBannerAdShown(context));
        assertFalse(ConfigPrefs.isInterAdShown(context));
        assertTrue(ConfigPrefs.isNativeAdShow(context));
        assertTrue(ConfigPrefs.isOpenInterAdShown(context));
        assertTrue(ConfigPrefs.isGoogleBannerEnabled(context));
        assertTrue(ConfigPrefs.isGoogleInterEnabled(context));
        assertTrue(ConfigPrefs.isGoogleNative(context));
        // app_status_sm is "true", so the app is not sent to NewAppActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashGoesHomeWhenTheFacebookInterstitialFailsToLoad() {
        ConfigPrefs.setShowAds(context, true);
        // Sets up a returning user with the Google interstitial off, and makes the Facebook app
        // package look installed before the splash starts.
        ConfigPrefs.setFirstTimeUser(context, false);
        ConfigPrefs.setOpenAppInterstitialAdShow(context, true);
        ConfigPrefs.setGoogleInterstitial(context, false);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(context.getPackageManager()).installPackage(facebook);

        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The stand-in reports "no fill" on the main looper, before the logo shows.
        shadowOf(Looper.getMainLooper()).idle();

        // After the failed load the splash must move on to Home and finish, instead of waiting.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Starts the screen, then a 500 ms timer tick asks for an interstitial, which gets "no fill". */
    private <T extends AppCompatActivity> ActivityController<T> tickAfterNoFill(Class<T> screen, Intent intent, Set<Thread> before) throws Exception {
        // Records every live thread before the screen starts, so assertTimerEnds can tell the new
        // screen's timer apart from older threads.
        before.addAll(Thread.getAllStackTraces().keySet());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Home stores the remote defaults (ads off) as it starts; the ad settings are turned on again.
        ConfigPrefs.setShowAds(context, true);
        ConfigPrefs.setInterstitialAdShow(context, true);
        ConfigPrefs.setLastAdDate(context, 0L);
        // A real sleep is needed because the timer runs on its own thread, and idling the looper
        // alone would not advance it. 700 ms leaves room for one 500 ms tick, and the next idle
        // runs the work that tick posted.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** After the screen is destroyed, the timer thread it started ends. */
    private static void assertTimerEnds(ActivityController<?> controller, String name, Set<Thread> before) throws Exception {
        Thread timer = null;
        // Keeps a thread with the expected name that was not alive before the screen started. If
        // several match, the last one found wins.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals(name) && !before.contains(thread)) timer = thread;
        }
        assertNotNull(name, timer);
        // Destroying the screen must stop its timer. The join waits up to 2000 ms, so a thread
        // still finishing its last tick is not counted as left running.
        controller.pause().stop().destroy();
        timer.join(2000);
        assertFalse(name, timer.isAlive());
    }

    /**
     * Reads a private boolean field declared on the screen's own class. A field declared only in a
     * superclass throws NoSuchFieldException here.
     */
    private static boolean flag(Object screen, String name) throws Exception {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(screen);
    }

    @Test
    public void interstitialTimersLoadAgainAfterNoFillAndStopWithTheirScreens() throws Exception {
        ConfigPrefs.setInterstitialAdShow(context, true);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);

        Set<Thread> before = new HashSet<>();
        ActivityController<HomeActivity> home = tickAfterNoFill(HomeActivity.class, new Intent(context, HomeActivity.class), before);
        // After no fill the pending flag is cleared again, so a later tick may ask for another
        // interstitial.
        assertFalse(flag(home.get(), "adPending"));
        assertTimerEnds(home, "HomeActivity", before);

        // The viewer gets an empty media list under VideoObject, so it can start without any
        // media.
        Intent viewer = new Intent(context, VideoSliderActivity.class).putExtra("VideoObject", new ArrayList<DownloadedMedia>());
        ActivityController<VideoSliderActivity> slider = tickAfterNoFill(VideoSliderActivity.class, viewer, before);
        assertFalse(flag(slider.get(), "interstitialPending"));
        assertTimerEnds(slider, "VideoSliderActivity", before);

        // A pack with no stickers is passed as JSON, the form the detail screen reads from the
        // StickerPack extra.
        StickerPack pack = new StickerPack("t.png", "t.png", "1", "Cats", "1");
        pack.setStickers(new ArrayList<>());
        Intent detail = new Intent(context, StickerPackDetailActivity.class).putExtra("StickerPack", new Gson().toJson(pack));
        // The detail screen's timer thread is named HomeActivity and the dashboard's SDActivity,
        // so these are the names looked for.
        assertTimerEnds(tickAfterNoFill(StickerPackDetailActivity.class, detail, before), "HomeActivity", before);
        assertTimerEnds(tickAfterNoFill(DashboardSDActivity.class, new Intent(context, DashboardSDActivity.class), before), "SDActivity", before);
    }
}
