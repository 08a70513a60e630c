// Stand-in for Facebook Audience Network's banner AdView (the ad service is not available here):
// an empty RelativeLayout; loadAd reports AdError.NO_FILL to the config's listener, posted on the
// main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        // Always reports NO_FILL on the next main-looper turn, unlike the Audience Network AdView,
        // which requests an ad and calls onAdLoaded when one arrives.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.adListener != null) {
                config.adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() {
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener adListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(adListener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener adListener;

        private AdViewLoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }
}
