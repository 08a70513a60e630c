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

import n9.k_2;
import n9.l_2;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Watches both activity callbacks and the process lifecycle: the first keeps currentActivity up to
 * date, the second calls showAdIfAvailable each time the app as a whole comes back to the
 * foreground.
 */
public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * These flags are static, so every instance and every caller shares them.
     */
    public static boolean isAdShowing = false;
    public static boolean isAdSuppressed = false;
    /**
     * When false, the next showAdIfAvailable call shows nothing and sets this back to true, so a
     * false value suppresses exactly one show.
     */
    public static boolean skipNextShow = true;
    public static AdCallback callback;
    Context context;

    public interface AdCallback {
    }

    private p9.a_2.a_3 loadCallback;
    private p9.a_2 appOpenAd = null;
    private long loadTime = 0;

    private final MyApplication application;
    private Activity currentActivity;

    /** Constructor. */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        context = myApplication;
    }

    /** Creates and returns ad request. */
    private n9.f_2 createAdRequest() {
        return new n9.f_2.a_2().c();
    }

    public static void setCallback(AdCallback callback) {
        AppOpenManager.callback = callback;
    }

    /** Checks whether the ad was loaded less than the given number of hours ago. */
    private boolean wasLoadedWithin(long numHours) {
        // Example: loaded 3 hours ago gives 10,800,000 ms, under 4 × 3,600,000 = 14,400,000, so
        // the result is true. With loadTime still 0 the difference is the whole epoch time, so it
        // is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Load an ad. */
    public void loadAd() {
        // A usable ad is already held, so no second request is made.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new p9.a_2.a_3() {
            @Override
            public void a(l_2 loadAdError) {
                super.a(loadAdError);
                Log.d("checkretrurn", "loadAdError : " + loadAdError);
            }

            @Override
            public void b(p9.a_2 ad) {
                super.b(ad);
                appOpenAd = ad;
                // This stamp starts the 4-hour window that isAdAvailable checks.
                loadTime = (new Date()).getTime();
                Log.d("checkretrurn", "loadAded");
            }
        };
        n9.f_2 request = createAdRequest();
        p9.a_2.a(
                this.application,
                context.getResources().getString(R.string.app_open_ad_id),
                request,
                1,
                loadCallback);
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // All three must hold: the ads-show preference, a loaded ad, and a load time under 4 hours
        // old.
        return AppPrefs2.getAdsShow(context) && appOpenAd != null && wasLoadedWithin(4);
    }

    /** Show the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        if (skipNextShow) {

            if (!isAdSuppressed && !isAdShowing && isAdAvailable()) {
                // No ad is shown while these gallery, picker or crop screens are in front.
                if (currentActivity instanceof GalleryAlbumActivity
                        || currentActivity instanceof CropImageActivityNew
                        || currentActivity instanceof ImagePickerActivity) {
                    return;
                }
                Log.e("AppOpenManager", "showAdIfAvailable: " + currentActivity.getCallingPackage());

                k_2 fullScreenContentCallback =
                        new k_2() {
                            @Override
                            public void b() {
                                // appOpenAd must be cleared first, because loadAd returns early
                                // while isAdAvailable is still true.
                                appOpenAd = null;
                                isAdShowing = false;
                                loadAd();
                            }

                            @Override
                            public void c(n9.a_2 adError) {}

                            @Override
                            public void e() {
                                isAdShowing = true;

                                // This writes into the "MP" preferences file, not the "Quotes"
                                // file that AdPrefs reads.
                                context
                                        .getSharedPreferences("MP", Context.MODE_PRIVATE)
                                        .edit()
                                        .putLong("last_date_for_ads", System.currentTimeMillis())
                                        .apply();
                            }
                        };
                appOpenAd.c(currentActivity);
                appOpenAd.b(fullScreenContentCallback);
            } else {
                Log.e("AppOpenManager", "Can not show ad.");
                loadAd();
            }
        } else {
            skipNextShow = true;
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // currentActivity is the last activity started or resumed, and it is where the ad is
        // shown.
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
        // Any activity being destroyed clears the reference, even one that is not current.
        currentActivity = null;
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.e("AppOpenManager", "onStart");
    }
}
