/*
 * Shows an app-open ad each time the whole process comes back to the foreground. The constructor
 * registers the object twice: as an activity callback, so currentActivity follows the latest
 * started or resumed activity, and as a process lifecycle observer, so ON_START runs
 * showAdIfAvailable. loadAd fetches an ad only when no usable one is held, and the load callback
 * stores it with its load time. Dismissing a shown ad clears it and starts the next load, so at
 * most one ad is held. The static flags let other code hold back a show.
 */
package com.lorrilio.stickercreator.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lorrilio.stickercreator.MyApplication;
import com.lorrilio.stickercreator.activity.GalleryAlbumActivity;
import com.lorrilio.stickercreator.imageCropView.CropImageActivityNew;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set true once the ad is on screen and false on dismissal, so a second foreground event
     * cannot stack another ad over it.
     */
    public static boolean isAdShowing = false;
    /**
     * While true, showAdIfAvailable takes its else branch, which logs and calls loadAd instead of
     * showing.
     */
    public static boolean isAdSuppressed = false;
    /**
     * A one-shot skip: when false, the next showAdIfAvailable call shows nothing and only resets
     * it to true, so exactly one foreground event is passed over.
     */
    public static boolean allowNextShow = true;
    /**
     * Only stored through setCallback; AdCallback declares no methods, and nothing in this class
     * calls it.
     */
    public static AdCallback callback;
    Context context;

    public interface AdCallback {
    }

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds of the last successful load, and 0 until the first one, which makes
     * wasLoadedWithin false.
     */
    private long loadTime = 0;

    private final MyApplication application;
    /**
     * Read when showing; set to null by onActivityDestroyed.
     */
    private Activity currentActivity;

    /** Constructor. */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        context = myApplication;
        // Both registrations are needed: the activity callbacks supply the activity to show on,
        // and the process observer supplies the moment to show.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Creates and returns ad request. */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static void setCallback(AdCallback callback) {
        AppOpenManager.callback = callback;
    }

    /** Checks whether the ad was loaded less than the given number of hours ago. */
    private boolean wasLoadedWithin(long numHours) {
        // Example: an ad loaded 3 hours 59 minutes ago gives about 14,340,000 ms, which is under 4
        // × 3,600,000, so it is still fresh; one minute later it is not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Load an ad. */
    public void loadAd() {
        // Skips the request so a fresh held ad is not replaced.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("checkretrurn", "loadAdError : " + loadAdError);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                // A failed load only logs, so appOpenAd stays as it was until some later loadAd
                // call succeeds.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.d("checkretrurn", "loadAded");
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                this.application,
                context.getResources().getString(R.string.app_open_ad_id),
                request,
                1,
                loadCallback);
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // An ad counts as available only if ads are enabled in ConfigPrefs, one is held, and it
        // was loaded less than 4 hours ago.
        return ConfigPrefs.getAdsShow(context) && appOpenAd != null && wasLoadedWithin(4);
    }

    /** Show the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        if (allowNextShow) {

            if (!isAdSuppressed && !isAdShowing && isAdAvailable()) {
                // In these activities the method returns early, without showing and without
                // starting a load.
                if (currentActivity instanceof GalleryAlbumActivity
                        || currentActivity instanceof CropImageActivityNew
                        || currentActivity instanceof ImagePickerActivity) {
                    return;
                }
                Log.e("AppOpenManager", "showAdIfAvailable: " + currentActivity.getCallingPackage());

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad is cleared before loadAd, because loadAd returns early
                                // while isAdAvailable still sees an ad.
                                appOpenAd = null;
                                isAdShowing = false;
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {}

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Blocks further shows until onAdDismissedFullScreenContent resets
                                // the flag.
                                isAdShowing = true;

                                // The same last-ad time the interstitial timers read.
                                ConfigPrefs.setLastAdDate(context, System.currentTimeMillis());
                            }
                        };
                appOpenAd.show(currentActivity);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            } else {
                Log.e("AppOpenManager", "Can not show ad.");
                loadAd();
            }
        } else {
            // Consumes the skip, so the following foreground event can show again.
            allowNextShow = true;
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both record the activity, so it is set before the process ON_START
        // dispatch reaches onStart.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Called through AppOpenManager_LifecycleAdapter when the process lifecycle reaches
        // ON_START.
        showAdIfAvailable();
        Log.e("AppOpenManager", "onStart");
    }
}
