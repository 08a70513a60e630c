/*
 * Runs the splash screen: it shows the logo and, when the user qualifies, requests a full-screen
 * interstitial from either Google Mobile Ads or the Facebook ad network, then moves to
 * HomeActivity. Two paths race to open the home screen. The ad callbacks set adLoaded and open it
 * when an ad arrives or a Facebook load fails, while a timeout opens it if no ad has loaded; that
 * timeout starts only after the logo's bounce animation ends. When an ad is shown, HomeActivity is
 * started first and the splash stays alive behind the ad until the ad is dismissed or fails to
 * show, then it finishes.
 */
package com.lorrilio.stickercreator.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sticker.StickerUtils;

import com.lorrilio.stickercreator.utils.AppOpenManager;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class FirstActivity extends AppCompatActivity {
    Activity activity;
    Handler handler;
    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitial;
    /**
     * Set by either network's load callback. Once it is true, onAdTimeout and the Facebook error
     * path no longer open HomeActivity, which leaves navigation to the ad flow.
     */
    private boolean adLoaded = false;
    private InterstitialAd facebookInterstitial;
    private boolean animationDone = false;
    ImageView splashImage;
    TextView splashTitle;
    TextView splashSubtitle;
    LinearLayout splashLayout;

    /**
     * Asks the runtime to collect garbage and run finalizers; an exception is reported to
     * Crashlytics and not propagated.
     */
    private void freeMemory() {
        StickerUtils.logAnalyticsEvent(activity, "free_memory_gallery_album_activity");
        try {
            Runtime.getRuntime().gc();
            System.gc();
            System.runFinalization();
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            String message = e.getMessage();
            Objects.requireNonNull(message);
            crashlytics.log(message);
            crashlytics.recordException(e);
        }
    }

    /**
     * Returns true if either of two package names is installed, checking the second only when the
     * first lookup throws NameNotFoundException; any exception from the second lookup counts as
     * not installed.
     */
    private boolean isFacebookInstalled() {
        StickerUtils.logAnalyticsEvent(activity, "get_installed_called_splash_activity");
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    /**
     * The called tag only appears in the debug log: 1 comes from the Facebook callbacks, 2 from
     * the Google load and 3 from the timeout. With finish false the splash stays behind the new
     * screen, so an ad can still be shown from it.
     */
    private void goToNextScreen(boolean finish, int called) {
        Log.d("aaaaaGoNext", "called=" + called);
        StickerUtils.logAnalyticsEvent(activity, "go_next_screen_called_splash_activity");
        startActivity(new Intent(this, HomeActivity.class));
        if (finish) {
            finish();
        }
    }

    /**
     * Opens HomeActivity only if no ad has loaded and the splash is still open. After this finishes
     * the splash, an ad that loads later sees isFinishing() and is never shown.
     */
    private void onAdTimeout() {
        if (!adLoaded && !isFinishing()) {
            goToNextScreen(true, 3);
        }
    }

    /**
     * Runs 700 ms after onCreate; the animation it starts is what eventually schedules the ad
     * timeout.
     */
    private void showSplashImage() {
        splashLayout.setVisibility(View.VISIBLE);
        splashImage.setVisibility(View.VISIBLE);
        animateLogo(splashImage);
    }

    // The initialization result is not used.
    private static void ignoreInitializationStatus(InitializationStatus status) {
    }

    private void loadAd() {
        // Google is used when the preference enables Google interstitials or when neither package
        // checked by isFacebookInstalled is present; only otherwise is the Facebook network tried.
        if (ConfigPrefs.isGoogleInterEnabled(activity) || !isFacebookInstalled()) {
            MobileAds.initialize(this, FirstActivity::ignoreInitializationStatus);
            Log.d("aaaaaAdReq", "8");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.google_interstitial_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // adLoaded stays false here, so the pending timeout opens HomeActivity.
                    googleInterstitial = null;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // Setting the flag before showing stops the 3-second timeout from opening
                    // HomeActivity a second time.
                    adLoaded = true;
                    googleInterstitial = interstitialAd;
                    googleInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissal clears both shared flags that were raised when the ad
                            // appeared, then closes the splash and leaves HomeActivity on top.
                            super.onAdDismissedFullScreenContent();
                            StickerUtils.sharing = false;
                            AppOpenManager.isAdSuppressed = false;
                            activity.finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            activity.finish();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            StickerUtils.sharing = true;
                            AppOpenManager.isAdSuppressed = true;
                        }
                    });
                    // HomeActivity is started first and the ad is then shown over it from the
                    // still-open splash. If the splash is already finishing, for example because
                    // the timeout fired first, the ad is not shown and no date is saved.
                    if (googleInterstitial != null && !isFinishing()) {
                        goToNextScreen(false, 2);
                        googleInterstitial.show(activity);
                        // Records when an interstitial was last shown, in epoch milliseconds.
                        ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    }
                }
            });
        } else {
            facebookInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    AppOpenManager.isAdSuppressed = false;
                    StickerUtils.sharing = false;
                    activity.finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An ad that failed to load leaves the splash for the home screen.
                    if (!adLoaded && !isFinishing()) {
                        goToNextScreen(false, 1);
                    }
                    activity.finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adLoaded = true;
                    // Unlike the Google path, the sharing flag is raised here before show(), while
                    // the suppression flag is raised only once onInterstitialDisplayed fires.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !isFinishing()) {
                        StickerUtils.sharing = true;
                        goToNextScreen(false, 1);
                        facebookInterstitial.show();
                        ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    AppOpenManager.isAdSuppressed = true;
                }
            };
            Log.d("aaaaaAdReq", "1");
            facebookInterstitial.loadAd(
                    facebookInterstitial.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    public void scheduleTimeout() {
        // Posts onAdTimeout to the calling thread's looper after 3000 ms. It is called from
        // onAnimationEnd, so the wait counts from the end of the bounce: about 700 ms, plus the
        // animation length, plus 3 s after onCreate.
        new Handler(Looper.myLooper()).postDelayed(() -> onAdTimeout(), 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        activity = this;
        StickerUtils.logAnalyticsEvent(this, "on_create_called_splash_activity");
        // Initialize the views
        splashLayout = findViewById(R.id.rlSplash);
        splashTitle = findViewById(R.id.tvStickerSplash);
        splashSubtitle = findViewById(R.id.tvSecStickerSplash);
        splashImage = findViewById(R.id.ivStickerSplash);
        handler = new Handler();

        // No ad is requested when ads are switched off, on a first-time launch, or without a
        // network, and any of these cases also clears the first-time flag so a later launch can
        // qualify. Users who pass these checks get an ad only if isOpenInterAdShown is true; in
        // every no-ad case the timeout alone opens HomeActivity.
        if (!ConfigPrefs.getAdsShow(activity) || ConfigPrefs.isFirstTimeUser(activity) || !StickerUtils.isNetworkAvailable(activity))
            ConfigPrefs.setFirstTimeUser(activity, false);
        else if (ConfigPrefs.isOpenInterAdShown(activity))
            loadAd();
        new Handler(Looper.myLooper()).postDelayed(() -> showSplashImage(), 700);
        freeMemory();
    }

    public void animateLogo(ImageView logo) {
        // The bounce is started twice, the second time after fill-after is enabled, so the logo
        // keeps the animation's final frame.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        logo.startAnimation(anim);
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        logo.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On end the animation is cleared and the logo is recentred through its layout
                // params. The cast holds only while the logo's parent is a LinearLayout. Only then
                // does the ad timeout start.
                animationDone = true;
                logo.clearAnimation();
                anim.setAnimationListener(null);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) logo.getLayoutParams();
                params.gravity = Gravity.CENTER;
                logo.setLayoutParams(params);
                scheduleTimeout();
            }
        });
    }
}
