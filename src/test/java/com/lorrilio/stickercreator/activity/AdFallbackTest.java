package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.firebase.provider.FirebaseInitProvider;
import com.lorrilio.stickercreator.utils.AppPrefs2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dashboardBannerFallsBackToFacebookBannerAndShowsNothing() {
        AppPrefs2.setShowAds(context, true);
        AppPrefs2.setBannerAdShow(context, true);
        AppPrefs2.setGoogleBanner(context, true);

        DashboardSDActivity activity = Robolectric.buildActivity(DashboardSDActivity.class).setup().get();
        // Each network reports "no fill" on the main looper and the failure starts the next one:
        // Google banner, Google native, Facebook native banner, Facebook banner.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.googleBannerAd);
        assertNotNull(activity.fbNativeBannerAd);
        assertNotNull(activity.fbBannerAd);
        assertEquals(0, activity.binding.adZone.getChildCount());
        assertEquals(View.GONE, activity.binding.separator.getVisibility());
        assertEquals(View.GONE, activity.binding.nativeTemplate.getVisibility());
        assertFalse(activity.binding.nativeBannerAdContainer.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homeStoresTheRemoteConfigDefaultsTheAdCodeReads() {
        // Values left by an earlier run, each unlike the default in res/xml/remote_config.xml.
        AppPrefs2.setShowAds(context, true);
        AppPrefs2.setAdDuration(context, 1L);
        AppPrefs2.setBannerAdShow(context, false);
        AppPrefs2.setInterstitialAdShow(context, true);
        AppPrefs2.setNativeAdShow(context, false);
        AppPrefs2.setOpenAppInterstitialAdShow(context, false);
        AppPrefs2.setGoogleBanner(context, false);
        AppPrefs2.setGoogleInterstitial(context, false);
        AppPrefs2.setGoogleNative(context, false);

        // As at a process start: FirebaseInitProvider sets up FirebaseApp before any screen.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppPrefs2.isAdsEnabled(context));
        assertEquals(150000L, (long) AppPrefs2.getStoryDuration(context));
        assertTrue(AppPrefs2.isBannerAdShown(context));
        assertFalse(AppPrefs2.isInterAdShown(context));
        assertTrue(AppPrefs2.isNativeAdShow(context));
        assertTrue(AppPrefs2.isOpenInterAdShown(context));
        assertTrue(AppPrefs2.isGoogleBannerEnabled(context));
        assertTrue(AppPrefs2.isGoogleInterEnabled(context));
        assertTrue(AppPrefs2.isGoogleNative(context));
        // app_status_sm is "true", so the app is not sent to NewAppActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
