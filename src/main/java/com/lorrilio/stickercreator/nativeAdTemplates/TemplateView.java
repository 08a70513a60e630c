/*
 * Fills a native-ad layout with one ad. setTemplateType inflates the layout and caches the asset
 * views, and setNativeAd then writes the ad's text, rating, icon and media into those cached views
 * and registers them with the NativeAdView. The two calls share those fields, so setTemplateType
 * must run first, or setNativeAd throws NullPointerException on nativeAdView.
 */
package com.lorrilio.stickercreator.nativeAdTemplates;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Shows a Google native ad in a template layout (gnt_template_view_*), whose root is the
 * NativeAdView. The layout is chosen with setTemplateType before the ad is set.
 */
public class TemplateView extends FrameLayout {
    /**
     * Cached asset views; each is null when the inflated layout has no view with the matching id.
     */
    private NativeAdView nativeAdView;
    private TextView headlineView;
    private TextView secondaryView;
    private RatingBar ratingBar;
    private TextView bodyView;
    private ImageView iconView;
    private MediaView mediaView;
    private Button callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the content with the given template layout. */
    public void setTemplateType(int layoutRes) {
        // Clearing the old children first keeps getChildAt(0) pointing at the newly inflated root
        // when the template is switched.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this);
        // The layout's root must be a NativeAdView, or this cast throws ClassCastException.
        nativeAdView = (NativeAdView) getChildAt(0);
        headlineView = findViewById(R.id.ad_headline);
        secondaryView = findViewById(R.id.ad_advertiser);
        ratingBar = findViewById(R.id.ad_stars);
        bodyView = findViewById(R.id.ad_body);
        iconView = findViewById(R.id.ad_app_icon);
        mediaView = findViewById(R.id.ad_media);
        callToActionView = findViewById(R.id.ad_call_to_action);
    }

    /** The default style callers build sets nothing, so the layout keeps its own look. */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Fills the template with the ad's assets. The line under the headline shows the star rating
     * when there is one, otherwise the store (for an ad with a store and no advertiser) or the
     * advertiser.
     */
    public void setNativeAd(NativeAd nativeAd) {
        // Registering the asset views tells the NativeAdView which views show the ad's content and
        // respond to clicks.
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setMediaView(mediaView);
        headlineView.setText(nativeAd.getHeadline());
        callToActionView.setText(nativeAd.getCallToAction());
        // Only media and body are null-checked; headline, call to action, rating bar, secondary
        // line and icon must exist in every template used here.
        if (mediaView != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        Double starRating = nativeAd.getStarRating();
        // A rating of 0 counts as no rating. For example, 4.5 shows four and a half stars and
        // hides the secondary line, while null or 0.0 shows the text line instead.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            ratingBar.setVisibility(View.GONE);
            secondaryView.setVisibility(View.VISIBLE);
            // With a store of "Play" and an empty advertiser, the line shows "Play" and is
            // registered as the store view. With both set, or with both empty, the advertiser is
            // used, so an empty advertiser leaves the line blank.
            if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
                secondaryView.setText(nativeAd.getStore());
                nativeAdView.setStoreView(secondaryView);
            } else {
                secondaryView.setText(nativeAd.getAdvertiser());
                nativeAdView.setAdvertiserView(secondaryView);
            }
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE lets neighbouring views take the icon's space when the ad
            // has none.
            iconView.setVisibility(View.GONE);
        }

        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            nativeAdView.setBodyView(bodyView);
        }
        // Passed last, so the view receives the ad only after every asset view above has been set
        // and registered.
        nativeAdView.setNativeAd(nativeAd);
    }
}
