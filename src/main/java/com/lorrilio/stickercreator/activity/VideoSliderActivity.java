/*
 * Shows a swipeable full-screen pager of downloaded media items passed in the launching Intent,
 * and surrounds it with banner and interstitial ads. onCreate reads the extras, builds the pager
 * and calls loadAds, which starts a banner fallback chain and, when interstitials are enabled, a
 * 500 ms Timer whose ticks preload one interstitial on the main thread as the ad interval nears
 * its end. A back press sets finishOnBack and calls showPendingInterstitial, which either shows a
 * ready interstitial and leaves finishing to its dismissal callback, or finishes at once. The
 * lifecycle callbacks pause and resume the current page's video, and onDestroy stops the timer and
 * releases the ad objects.
 */
package com.lorrilio.stickercreator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.MediaStateAdapter;
import app.databinding.NativeAdBaseBinding;
import app.status.fragments.StoryVideoFragment;

import com.lorrilio.stickercreator.utils.AppOpenManager;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import model.DownloadedMedia;

import com.lorrilio.stickercreator.nativeAdTemplates.NativeTemplateStyle;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoSliderActivity extends AppCompatActivity{

    NativeAdBaseBinding binding;
    /**
     * Index of the visible page. It starts from the "Position" extra and is updated by
     * onPageSelected, and the pause, resume and back handlers use it to find the current page's
     * fragment by the tag "f" followed by this index.
     */
    public int currentPosition=0;
    public MediaStateAdapter pagerAdapter;
    /**
     * When true, onBackPressed sends the DeletedImage broadcast before leaving.
     */
    public boolean sendDeletedImageBroadcast=false;
    public boolean isDownloadScreen=false;
    public boolean adsEnabled=true;
    public boolean isRepost=true;
    public boolean showSeekbar=true;
    boolean isFromWAStatus=false;
    public ArrayList<DownloadedMedia> videoObjects=new ArrayList<>();
    Activity activity;

    // Ad components
    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitial;
    private com.google.android.gms.ads.interstitial.InterstitialAd pendingGoogleInterstitial;
    private InterstitialAd facebookInterstitial;
    private InterstitialAd pendingFacebookInterstitial;
    private AdView adView;

    private Timer timer;
    private Handler handler;

    /**
     * True from the moment an interstitial load starts until that load fails or the ad is shown,
     * so the repeating timer starts at most one request at a time.
     */
    private boolean interstitialPending = false;
    /**
     * Set only by onBackPressed. Once it is true, finishIfRequested closes the activity after the
     * interstitial is dismissed or fails to show, or immediately when no ad is shown.
     */
    private boolean finishOnBack = false;
    /**
     * Set in onPause and cleared in onResume; while it is true, checkAdTiming starts no new load.
     */
    private boolean isPaused = false;
    private boolean active = true;

    /**
     * Counts interstitials currently hiding the ad zone: hideAdViewsForAd raises it,
     * restoreAdViews lowers it, and the zone reappears only at zero or below.
     */
    int shownAdCount = 0;

    /**
     * Runs on the Timer's own thread, so it only checks the preference and hands the timing work
     * to handler, which onCreate created on the main thread; loading and view changes therefore
     * happen on the main thread. A TimerTask can be scheduled only once, so this instance belongs
     * to the single timer made in loadAds.
     */
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            if (ConfigPrefs.isInterAdShown(activity)) {
                handler.post(this::checkAdTiming);
            }
        }

        // Starts loading an interstitial shortly before the ad interval has elapsed
        private void checkAdTiming() {
            // Example: with a story duration of 30000 ms the threshold is 20500 ms, so loading
            // begins once more than 20.5 s have passed since the last recorded ad, 9.5 s before
            // the full duration is reached.
            long timeSinceLastAd = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(activity);
            if (timeSinceLastAd > ConfigPrefs.getStoryDuration(activity) - 9500L
                    && !VideoSliderActivity.this.interstitialPending && !VideoSliderActivity.this.isPaused) {
                // Set before the load so later 500 ms ticks do not start another request. It is
                // cleared when the ad is shown by showPendingInterstitial or fails to load.
                VideoSliderActivity.this.interstitialPending = true;
                VideoSliderActivity.this.loadInterstitialAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_slider);
        activity=this;
        handler = new Handler();
        // The Serializable "VideoObject" extra is cast straight to ArrayList and replaces the
        // empty list the field started with.
        videoObjects= (ArrayList<DownloadedMedia>) getIntent().getSerializableExtra("VideoObject");
        isFromWAStatus=getIntent().getBooleanExtra("isFromWAStatus",false);
        Log.e("oncreate", "-->isFromWAStatus" + isFromWAStatus);
        currentPosition=getIntent().getIntExtra("Position",0);
        isDownloadScreen=getIntent().getBooleanExtra("isDownloadScreen",false);
        // Both flags stay true unless the caller supplies the matching extra.
        if (getIntent().hasExtra("isrepost")) {
            isRepost=getIntent().getBooleanExtra("isrepost",true);
        }
        if (getIntent().hasExtra("isseekbar")) {
            showSeekbar=getIntent().getBooleanExtra("isseekbar",true);
        }
        binding.vpVideoSlider.setPageTransformer(new ZoomPageTransformer());
        pagerAdapter=new MediaStateAdapter(getSupportFragmentManager(),getLifecycle(), videoObjects,isFromWAStatus);
        binding.vpVideoSlider.setAdapter(pagerAdapter);
        // Jumps to the requested item without a scroll animation. currentPosition already holds
        // that index, so the callback registered next only has to track later swipes.
        binding.vpVideoSlider.setCurrentItem(currentPosition,false);
        binding.vpVideoSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // onPause, onResume and onBackPressed locate the playing fragment with this value,
                // so it must follow every page change.
                currentPosition=position;
            }
        });


        loadAds();
    }

    private void loadAds() {
        // ConfigPrefs picks where the banner chain starts. A Google start runs AdMob banner, then
        // AdMob native, then Facebook native, then Facebook banner, each step on the previous
        // one's failure; a Facebook start goes to the Facebook banner alone.
        if (ConfigPrefs.isBannerAdShown(activity)) {
            if(ConfigPrefs.isGoogleBannerEnabled(this)){
                loadAdmobBanner();
            }else{
                loadFacebookBanner();
            }
        }

        if (ConfigPrefs.isInterAdShown(activity)) {
            // The first check runs after 500 ms and then every 500 ms until onDestroy cancels the
            // timer.
            timer = new Timer("VideoSliderActivity");
            timer.schedule(adCheckTask, 500, 500);
        }
    }

    private void loadAdmobBanner() {
        AdRequest adRequest= new AdRequest.Builder().build();

        AdView bannerView = new AdView(this);
        // Kept in the field so onDestroy can destroy it.
        adView = bannerView;
        bannerView.setAdUnitId(getString(R.string.google_banner_id));
        bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        bannerView.loadAd(adRequest);

        bannerView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // On failure the zone is emptied and the separator hidden before the native
                // fallback is tried.
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
                loadAdmobNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing before adding keeps the zone from holding two banners.
                binding.adZone.removeAllViews();
                binding.adZone.addView(bannerView);
                binding.separator.setVisibility(View.VISIBLE);
            }

        });

    }

    private void loadAdmobNativeBanner() {
        // Height is in raw pixels: above 1280 the taller media template is used, otherwise the 70
        // layout. inflateFacebookNativeAd applies the same rule.
        if (getScreenHeight() > 1280) {
            binding.templateView.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.templateView.setTemplateType(R.layout.gnt_template_view_70);
        }

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.gl_HomeActivity_native_banner));
        // Each loaded native ad goes to bindAdmobNativeAd, which styles the template view and
        // fills it.
        adLoaderBuilder.forNativeAd(this::bindAdmobNativeAd);
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Failure hides the template and separator, then moves on to the Facebook native
                // banner.
                binding.templateView.setVisibility(View.GONE);
                binding.separator.setVisibility(View.GONE);
                loadFacebookNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.templateView.setVisibility(View.VISIBLE);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookBanner() {
        com.facebook.ads.AdView banner=new com.facebook.ads.AdView(this,
                getResources().getString(R.string.fb_banner_id),AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener listener=new com.facebook.ads.AdListener() {
            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separator.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(banner);
                binding.adZone.setVisibility(View.VISIBLE);
                // The template view is hidden so only this banner format is visible.
                binding.templateView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Last step of the chain: on error the zone stays empty and no further network is
                // tried.
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onLoggingImpression(Ad ad) {}
        };

        // Request an ad
        banner.loadAd(banner.buildLoadAdConfig().withAdListener(listener).build());
    }

    private void loadInterstitialAd() {
        if (!ConfigPrefs.isGoogleInterEnabled(activity)) {
            // The previous Facebook object is destroyed before the field points at a new one,
            // since onDestroy could no longer reach it afterwards.
            if (facebookInterstitial != null) {
                facebookInterstitial.destroy();
            }
            facebookInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
            // loadInterstitialAd is already reached on the main thread through handler, so this
            // runs straight away. A fresh Facebook ad object is created for every attempt.
            runOnUiThread(this::loadFacebookInterstitial);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.d("aaaaaAdReq", "11");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, getString(R.string.google_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Clearing the flag lets the next 500 ms tick start a new request, because the
                    // time condition still holds while no ad has been shown.
                    interstitialPending = false;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    // The ad is only stored here; it is shown later by showPendingInterstitial on
                    // a back press.
                    googleInterstitial = ad;
                    googleInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();

                            // Dismissal clears the suppression flag set before show, brings the ad
                            // views back and finishes if the ad was shown from a back press.
                            AppOpenManager.isAdSuppressed = false;
                            restoreAdViews();
                            finishIfRequested();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // A failure to show clears the flag and still finishes when requested,
                            // so the back press that triggered it is not lost.
                            AppOpenManager.isAdSuppressed = false;
                            finishIfRequested();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                }
            });
        }
    }

    /**
     * Called from the Facebook displayed callback; hides the banner area and separator while the
     * full-screen ad is up.
     */
    private void hideAdViewsForAd() {
        shownAdCount++;
        binding.rlAdZone.setVisibility(View.GONE);
        binding.separator.setVisibility(View.GONE);
    }

    private void loadFacebookInterstitial() {
        // Needs facebookInterstitial to be set, which loadInterstitialAd does just before running
        // this.
        InterstitialAd.InterstitialAdLoadConfigBuilder builder=facebookInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialPending = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);

                AppOpenManager.isAdSuppressed = false;
                restoreAdViews();
                finishIfRequested();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);

                hideAdViewsForAd();
            }
        });
        facebookInterstitial.loadAd(builder.build());
    }

    private void restoreAdViews() {
        // Example: one shown ad raises the count to 1 and its dismissal brings it to 0, so the
        // zone becomes visible; with 2, the first dismissal leaves 1 and the zone stays hidden.
        shownAdCount--;
        if (shownAdCount <= 0) {
            binding.rlAdZone.setVisibility(View.VISIBLE);
            binding.separator.setVisibility(View.VISIBLE);
        }
    }

    private int getScreenHeight() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Common exit for every ad path: the activity closes only after a back press asked for it.
     */
    private void finishIfRequested() {
        if (finishOnBack) {
            activity.finish();
        }
    }

    private void loadFacebookNativeBanner() {
        NativeBannerAd nativeBanner=new NativeBannerAd(this,
                getResources().getString(R.string.fb_HomeActivity_native_banner));
        NativeAdListener adListener=new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A native-banner error falls back to the standard Facebook banner.
                loadFacebookBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one requested here.
                if (nativeBanner != ad) {
                    return;
                }
                binding.nativeAdLayout.setVisibility(View.VISIBLE);
                inflateFacebookNativeAd(nativeBanner);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeBanner.loadAd(nativeBanner.buildLoadAdConfig().withAdListener(adListener).build());
    }

    private void inflateFacebookNativeAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before the ad is bound to a freshly inflated
        // layout.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        int screenHeight = getScreenHeight();
        LinearLayout adLayout = null;
        if (screenHeight > 1280) {
            // Inflated without attaching, then added explicitly to nativeAdLayout.
            adLayout = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media,
                    binding.nativeAdLayout, false);
        } else {
            adLayout = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70,
                    binding.nativeAdLayout, false);
        }

        binding.nativeAdLayout.addView(adLayout);

        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // The choices container is cleared and the options view is inserted at index 0, so
        // repeated inflations do not stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adLayout.findViewById(R.id.body);
        MediaView nativeAdIcon = adLayout.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        // The body line shows the sponsored label, not the ad's body text.
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button react to clicks; the MediaView is passed as
        // the icon view.
        nativeBannerAd.registerViewForInteraction(adLayout, nativeAdIcon, clickableViews);
    }

    private void bindAdmobNativeAd(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.templateView.setStyles(styles);
        binding.templateView.setNativeAd(nativeAd);
    }

    public void showPendingInterstitial() {
        if (ConfigPrefs.isInterAdShown(activity)) {
            long timeSinceLastAd = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(activity);
            // Uses the same threshold as checkAdTiming, so an ad is shown only once the interval
            // has run out; otherwise the back press just finishes.
            if (timeSinceLastAd > ConfigPrefs.getStoryDuration(activity) - 9500L) {
                if (!ConfigPrefs.isGoogleInterEnabled(activity)) {
                    // A Facebook ad is shown only if its content has finished loading; an ad still
                    // loading falls through to finishIfRequested.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        AppOpenManager.isAdSuppressed = true;
                        facebookInterstitial.show();
                        interstitialPending = false;

                        // Recording the show time restarts the interval, so the timer will not
                        // start another load until the threshold passes again.
                        ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        // Returning leaves finishing to the ad's dismissal or failure callback.
                        return;
                    }
                } else {
                    if (googleInterstitial != null) {
                        AppOpenManager.isAdSuppressed = true;
                        googleInterstitial.show(this);
                        // A Google interstitial shows once, so the used one is dropped.
                        googleInterstitial = null;
                        interstitialPending = false;

                        ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        return;
                    }
                }
            }
        }

        // Reached when interstitials are off, the interval has not run out or no ad is ready;
        // after a back press this closes the activity at once.
        finishIfRequested();
    }

    public class ZoomPageTransformer implements ViewPager2.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // Pages more than one page width from the centre are fully transparent.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                float MIN_SCALE = 0.85f;
                // Example: position 0.1 gives scale 0.9; on a 1000 x 2000 page the margins are 50
                // and 100, so translationX is -50 + 50 = 0, and alpha is 0.5 + (0.05 / 0.15) *
                // 0.5, about 0.67. From |position| 0.15 on, scale stays at 0.85 and alpha at 0.5.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // The shrunk page is moved by its horizontal margin toward the centre, less half
                // its vertical margin, with the sign depending on which side it is on.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                float MIN_ALPHA = 0.5f;
                view.setAlpha(MIN_ALPHA
                        + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)
                        * (1 - MIN_ALPHA));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the Google pending ad first, else a loaded Facebook one; the time is recorded only
        // when one of them was shown.
        if (requestCode == 100) {
            if (pendingGoogleInterstitial != null) {
                AppOpenManager.isAdSuppressed = true;
                pendingGoogleInterstitial.show(this);
            } else if (pendingFacebookInterstitial != null && pendingFacebookInterstitial.isAdLoaded()) {
                AppOpenManager.isAdSuppressed = true;
                pendingFacebookInterstitial.show();
            } else {
                return;
            }

            ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
        } else if(requestCode==89){
            activity.sendBroadcast(new Intent("storysaverforinstagram.storydownloader.instastorysaver.activity.BR_DELETE_STATUS"));

            activity.sendBroadcast(new Intent("storysaverforinstagram.storydownloader.instastorysaver.activity.BR_DELETE_VIDEO"));
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if(sendDeletedImageBroadcast){
            Intent intent = new Intent("com.status.fragment.Fragment_New.DeletedImage");
            sendBroadcast(intent);
        }

        StoryVideoFragment videoFragment = (StoryVideoFragment)
                getSupportFragmentManager().findFragmentByTag("f" + currentPosition);
        // The lookup yields null when no fragment carries that tag, and the pause is then skipped.
        if (videoFragment != null) {
            videoFragment.pauseVideo();
        }

        // super.onBackPressed is not called; closing happens only through finishIfRequested,
        // either now or after the interstitial.
        finishOnBack = true;
        showPendingInterstitial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial timer's thread would otherwise outlive the screen.
        if (timer != null) {
            timer.cancel();
        }
        // Exceptions from the SDK destroy calls are swallowed so onDestroy completes; an exception
        // skips the destroy calls after it in this block.
        try {
            if (facebookInterstitial != null) {
                facebookInterstitial.destroy();
            }

            if (adView != null) {
                adView.destroy();
            }

            if (pendingFacebookInterstitial != null) {
                pendingFacebookInterstitial.destroy();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops checkAdTiming from starting loads while the screen is in the background.
        isPaused = true;

        StoryVideoFragment videoFragment = (StoryVideoFragment)
                getSupportFragmentManager().findFragmentByTag("f" + currentPosition);
        if (videoFragment != null) {
            videoFragment.pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isPaused = false;

        StoryVideoFragment videoFragment = (StoryVideoFragment)
                getSupportFragmentManager().findFragmentByTag("f" + currentPosition);
        if (videoFragment != null) {
            // The current page index is passed so the fragment resumes the matching item.
            videoFragment.resumeVideo(currentPosition);
        }
    }

    /**
     * adsEnabled is never changed inside this class, so this returns true unless it is set from
     * outside.
     */
    public boolean isAdsEnabled() {
        return adsEnabled;
    }
}
