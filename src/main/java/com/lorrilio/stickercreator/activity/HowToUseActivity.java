/*
 * Shows a help page in a WebView, with a loading bar while it loads and a try-again layout when
 * there is no network or the main page returns an HTTP error. Meanwhile it fetches Firebase Remote
 * Config and, only if the fetch succeeds, loads a banner whose network is picked from the
 * ad_network_sm value. That banner is either Google's, in the bound adView, or a Facebook banner
 * added to the banner container. The bound Google adView is paused, resumed and destroyed with the
 * activity lifecycle, and on KitKat the status bar is made translucent and its area painted and
 * padded by hand.
 */
package com.lorrilio.stickercreator.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.WebAdBindingBase;

import app.sticker.StickerUtils;

import com.lorrilio.stickercreator.utils.NetworkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class HowToUseActivity extends AppCompatActivity {
    private final String pageUrl = "http://helppages.example/sticker-maker/how-to-use";
    private Activity activity;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Created only on the Facebook path of loadBannerAd; until then it is null.
     */
    AdView bannerAdView;
    private WebAdBindingBase binding;

    /**
     * Only the first of the two packages checked in FirstActivity is looked up here, so the two
     * helpers can give different answers when only the second package is installed.
     */
    private boolean isFacebookInstalled() {
        boolean installed;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the identifier
     * is not found, so the spacers then have no height.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void onBackClicked(View view) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * The network is checked again on each tap. With a network, the try-again layout is hidden and
     * the page is reloaded with the loading bar shown; without one, the layout simply stays
     * visible.
     */
    private void onRetryClicked(View view) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            binding.layoutTryAgain.setVisibility(View.GONE);
            binding.loadingBar.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(pageUrl);
            binding.webView.setWebViewClient(new PageWebViewClient());
        } else {
            binding.layoutTryAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed fetch only logs, so no banner from either network is loaded for this visit.
     */
    private void onRemoteConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful()) {
            loadBannerAd();
        } else {
            Log.d("TAG", "task unsuccess");
        }
    }

    private void loadBannerAd() {
        // The comparison ignores case, so "Google" or "GOOGLE" also selects the Google banner; any
        // other value goes to the else branch.
        if (remoteConfig.getString("ad_network_sm").equalsIgnoreCase("google")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("onAdFailedToLoad : ", loadAdError + "");
                    binding.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Any non-Google value uses the Facebook banner only when the package is present;
            // otherwise it falls back to the same Google banner setup as above.
            if (isFacebookInstalled()) {
                bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                // The banner is attached before loading. The container is made visible only once
                // an ad arrives; a load error just logs and leaves the container as it was.
                adContainer.addView(bannerAdView);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Facebook Error : ", "onAdFailedToLoad : " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                bannerAdView.loadAd(
                        bannerAdView.buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
                binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("onAdFailedToLoad : ", loadAdError + "");
                        binding.adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.adView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    private void fetchRemoteConfig() {
        // The listener is scoped to this activity, so the callback is dropped if the activity
        // stops before the fetch completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = HowToUseActivity.this;
        // Before the layout is set, a plain view as tall as the status bar is added to the
        // window's decor view in the primary color, so the translucent bar area is painted instead
        // of showing the content under it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(HowToUseActivity.this);
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;

            ViewGroup contentView = (ViewGroup) window.getDecorView();
            contentView.addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_how_to_use);
        // On KitKat, statusBar becomes a spacer as tall as the status bar, so the content starts
        // below the translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(HowToUseActivity.this));
            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }
        binding.toolbar.titleText.setText(getString(R.string.how_to_use));
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        // Without a network the page is not requested at all, and the try-again layout replaces
        // the loading bar. With one, loading starts at once while Remote Config is fetched.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.layoutTryAgain.setVisibility(View.VISIBLE);
            binding.loadingBar.setVisibility(View.GONE);
        } else {
            binding.webView.loadUrl(pageUrl);
            binding.webView.setWebViewClient(new PageWebViewClient());
        }
        binding.cvTryAgain.setOnClickListener(this::onRetryClicked);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched values are cached for at least an hour, so reopening the screen within 3600
        // seconds reuses the previous result; until a fetch activates, getString returns the
        // defaults from the remote_config XML.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.adView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.adView.resume();
    }

    class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The loading bar is hidden whenever a page finishes, including after a retry.
            super.onPageFinished(view, url);
            binding.loadingBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // A failed image or script inside a page that loaded does not call for a retry.
            if (!request.isForMainFrame()) {
                return;
            }

            binding.layoutTryAgain.setVisibility(View.VISIBLE);
            binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
