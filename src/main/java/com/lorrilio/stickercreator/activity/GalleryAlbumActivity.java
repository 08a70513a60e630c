/*
 * Shows the device's gallery as a three-column image grid with an album picker, and sends a picked
 * image on to cropping. onCreate builds the grid and adapters, then starts a GalleryScanTask. Its
 * onScanCallback fills the album list and opens the first album through setAlbumImages.
 * loadNextImages then copies pages from allImages into displayItems, the adapter's list, and can
 * end each page with a null slot that loadListNativeAd later swaps for an inflated ad view. A
 * banner is tried in turn as Google banner, Google native template, Facebook native banner, then
 * Facebook banner. setContext must run before onCreate for the calling activity to reach the image
 * adapter.
 */
package com.lorrilio.stickercreator.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.customRecyclerView.MyGridLayoutManager;
import com.lorrilio.stickercreator.imageCropView.CropHelper;
import com.lorrilio.stickercreator.imageCropView.CropImage;
import com.lorrilio.stickercreator.utils.Filter;
import com.lorrilio.stickercreator.utils.KeyboardUtils;
import com.lorrilio.stickercreator.utils.MediaGalleryLoader;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.lorrilio.stickercreator.utils.ToastUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.databinding.ListScreenBindingBase;
import app.adapters.AlbumAdapter;
import app.adapters.MixedGalleryAdapter;
import app.sticker.StickerUtils;

import model.GalleryAlbum;
import model.GalleryImage;
import model.GalleryTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.lorrilio.stickercreator.nativeAdTemplates.NativeTemplateStyle;

import tasks.GalleryScanTask;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Receives the finished scan through onScanCallback and posts its results to the UI thread.
 */
public class GalleryAlbumActivity extends AppCompatActivity implements GalleryScanTask.StatusListener {
    @SuppressLint("StaticFieldLeak")
    private static Activity callingActivity;
    /**
     * Written by setContext, and again just before cropping starts in onActivityResult, so it
     * shows whether a calling activity was present at that moment.
     */
    public static boolean hasContext = false;
    private ListScreenBindingBase binding;
    private MixedGalleryAdapter imageAdapter;
    private AlbumAdapter albumAdapter;
    private GalleryScanTask scanTask;
    /**
     * These three filters are read once, when fetchGalleryImages builds the MediaGalleryLoader
     * during onCreate. Values assigned later do not change the running scan.
     */
    public static Filter<Long> albumIds;
    public static Filter<String> albumNames;
    public static Filter<Long> albumDates;
    private ArrayList<GalleryTab> tabs = new ArrayList<>();
    private ArrayList<GalleryAlbum> albums = new ArrayList<>();
    /**
     * Backing list of imageAdapter, so its indexes are adapter positions. It holds GalleryImage
     * entries (including two leading placeholders), null slots waiting for an ad, and ad views
     * that have replaced those slots.
     */
    private Vector<Object> displayItems = new Vector<>();
    /**
     * Every image of the open album. loadNextImages copies it into displayItems one page at a
     * time, starting at nextIndex.
     */
    private Vector<Object> allImages = new Vector<>();
    Vector<Object> cache = new Vector<>();
    public boolean adsShown = false;
    /**
     * Index in allImages where the next page begins. It grows by the full page size even when
     * fewer images remain, so it can pass the end, and that stops paging.
     */
    private int nextIndex = 0;
    public int selectedPosition, selectedCount;
    public boolean isReady = false;
    private boolean isPaused = false;
    public String pendingAction = "";
    private boolean includeAll = true;
    /**
     * Holds the Google banner so onDestroy can destroy it.
     */
    private AdView bannerAdView;
    private Activity hostActivity;
    StickerUtils analytics;
    CreatePackActivity createPackActivity;

    /**
     * Must run before this activity's onCreate for callingActivity to reach the image adapter;
     * with null, the adapter gets StickerUtils.previousActivity instead. The activity is held in a
     * static field, and Crashlytics records whether one was set.
     */
    public static void setContext(Activity act) {
        StickerUtils.logAnalyticsEvent(act, "set_context_called_gallery_album_activity");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        hasContext = (act != null);
        crashlytics.setCustomKey("context", hasContext);
        callingActivity = act;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        StickerUtils.logAnalyticsEvent(hostActivity, "on_create_gallery_album_activity");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_album);
        analytics = new StickerUtils();
        StickerUtils.setCurrentActivity(hostActivity);
        createPackActivity = new CreatePackActivity();

        // This only shows or hides the ad area. Whether a banner is requested is decided
        // separately in showAdsIfAllowed.
        if (!ConfigPrefs.isAdsEnabled(hostActivity)) {
            binding.layoutAd.setVisibility(View.GONE);
        } else {
            binding.layoutAd.setVisibility(View.VISIBLE);
        }

        if (!tabs.isEmpty() && tabs.get(tabs.size() - 1).getType().equals("text")) {
            tabs.remove(tabs.size() - 1);
        }

        binding.ivBack.setOnClickListener(view -> onBackButtonClicked(view));
        if (!tabs.isEmpty()) {
            selectedPosition = tabs.get(0).getPosition();
            selectedCount = tabs.get(0).getCount();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        // Three columns; the span lookup below decides whether an entry fills one column or the
        // whole row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(hostActivity, 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
        // The lookup reads imageAdapter only at layout time, which is why the adapter can be
        // created after it. Image entries take one of the three columns; any other type spans the
        // full row of 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (imageAdapter.getItemViewType(position) == imageAdapter.imageViewType)
                    return 1;
                else
                    return 3;
            }
        });
        // callingActivity is read once here; a later setContext call does not reach this adapter.
        imageAdapter = new MixedGalleryAdapter(displayItems, hostActivity, callingActivity != null ? callingActivity : StickerUtils.previousActivity);
        albumAdapter = new AlbumAdapter(albums, hostActivity);

        binding.rvPhotos.setLayoutManager(gridLayoutManager);
        binding.rvPhotos.setAdapter(imageAdapter);
        // Two triggers add pages: the list coming to rest, and a downward scroll that reaches the
        // end of the list.
        binding.rvPhotos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs every time scrolling stops, wherever the list is. Each call adds one
                // page until nextIndex passes the end of allImages, after which loadNextImages
                // does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !allImages.isEmpty()) {
                    loadNextImages();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
                // The back-to-top button appears once the first visible position is past index 15
                // and hides again near the top.
                if (firstVisible > 15) {
                    binding.fabAdd.show();
                } else {
                    binding.fabAdd.hide();
                }
                // Only downward scrolls (dy > 0) load a page here, once the last visible item
                // reaches the last index of displayItems.
                if (dy > 0 && !allImages.isEmpty() && gridLayoutManager.findLastVisibleItemPosition() >= displayItems.size() - 1) {
                    loadNextImages();
                }
            }
        });

        binding.fabAdd.setOnClickListener(view -> onFabClicked(view));
        binding.rvAlbums.setLayoutManager(linearLayoutManager);
        binding.rvAlbums.setAdapter(albumAdapter);
        // Passing null still makes the album layout clickable, so taps on it are consumed rather
        // than passed on.
        binding.layoutAlbums.setOnClickListener(null);
        binding.btnAlbum.setOnClickListener(view -> onAlbumButtonClicked(view));

        // The scan starts before any ads are requested. The grid stays empty until onScanCallback
        // delivers albums.
        fetchGalleryImages();
        showAdsIfAllowed();
    }

    /**
     * Goes through onBackPressed so the StickerUtils bookkeeping runs before the activity is left.
     */
    private void onBackButtonClicked(View view){
        StickerUtils.logAnalyticsEvent(hostActivity, "iv_back_pressed_gallery_album_activity");
        onBackPressed();
    }

    private void onFabClicked(View view){
        StickerUtils.logAnalyticsEvent(hostActivity, "fab_clicked_gallery_album_activity");
        binding.rvPhotos.smoothScrollToPosition(0);
    }

    private void onAlbumButtonClicked(View view){
        StickerUtils.logAnalyticsEvent(hostActivity, "btn_album_gallery_album_activity");
        // The toggle does nothing until the scan has produced at least one album. It swaps between
        // the album list and the image grid and flips the arrow icon.
        if (albums.size() > 0) {
            if (binding.layoutAlbums.getVisibility() == View.GONE) {
                binding.rvAlbums.scrollToPosition(0);
                binding.layoutAlbums.setVisibility(View.VISIBLE);
                binding.layoutImages.setVisibility(View.GONE);
                binding.ivArrow.setImageResource(R.drawable.ic_up_arrow);
            } else {
                hideAlbumList();
            }
        }
    }

    /**
     * Fills the null slot at position, which loadNextImages appended, with a native ad. Google is
     * used when the config asks for Google native ads or when neither Facebook app is installed;
     * otherwise Facebook is used. Any exception while building the request is printed and the slot
     * stays null.
     */
    private void loadListNativeAd(Context context, final Integer position) {
        try {
            if (ConfigPrefs.isGoogleNative(hostActivity) || !isFacebookInstalled()) {
                VideoOptions videoOptions
                        = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setRequestMultipleImages(true)
                        .build();
                // A loaded ad goes to showGoogleNativeAd, which checks again that the slot is
                // still free.
                new AdLoader.Builder(context, getString(R.string.gl_gallery_list_native))
                        .withNativeAdOptions(adOptions)
                        .forNativeAd(nativeAd -> showGoogleNativeAd(position, nativeAd))
                        .withAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }
                        }).build().loadAd(new AdRequest.Builder().build());

            } else {
                // A separate NativeAd is made for each slot, and its listener keeps that slot's
                // position.
                final NativeAd nativeAd = new NativeAd(hostActivity, getString(R.string.fb_gallery_list_native));
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Drops the ad if its slot index is now out of range or holds an image, for
                        // example after setAlbumImages refilled displayItems while the ad was loading.
                        if (position == -1 || displayItems.size() <= position || displayItems.get(position) != null) {
                            return;
                        }
                        populateFacebookNativeAd(nativeAd, position);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google counterpart of the Facebook onAdLoaded check. The ad is placed only if position is in
     * range and that index still holds null.
     */
    private void showGoogleNativeAd(final Integer position, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        Log.e("onUnifiedNativeAdLoaded", "google" + nativeAd.toString());
        Log.e("smNativeAd", nativeAd.toString());
        try {
            // For example, if a new album reset displayItems to three entries, an ad meant for
            // index 27 fails the size test and is dropped.
            if (position == -1 || displayItems.size() <= position || displayItems.get(position) != null) {
                return;
            }
            populateGoogleNativeAd(nativeAd, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step of the banner chain. Any load error moves on to the plain Facebook banner.
     */
    private void loadFacebookNativeBannerAd() {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_GalleryAlbumActivity_native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFacebookBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks that belong to another ad instance.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeAdLayout.setVisibility(View.VISIBLE);
                populateFacebookNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Last step of the banner chain. On error the ad zone is cleared and nothing else is tried.
     */
    private void loadFacebookBannerAd() {
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, hostActivity.getString(R.string.fb_GalleryAlbumActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separatorView.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separatorView.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                // The native template is hidden so only the banner shows in the ad area.
                binding.templateView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Second step of the banner chain. It renders the ad in the binding's template view, and a
     * failure hides that view and falls back to the Facebook native banner.
     */
    private void loadGoogleNativeBannerAd() {
        binding.templateView.setTemplateType(R.layout.gnt_template_view_100_media);
        AdLoader.Builder builder = new AdLoader.Builder(hostActivity, hostActivity.getString(R.string.gl_GalleryAlbumActivity_native_banner));
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                binding.templateView.setStyles(styles);
                binding.templateView.setNativeAd(nativeAd);
            }
        });
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.templateView.setVisibility(View.GONE);
                binding.separatorView.setVisibility(View.GONE);
                loadFacebookNativeBannerAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.separatorView.setVisibility(View.VISIBLE);
                binding.templateView.setVisibility(View.VISIBLE);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * First step of the banner chain when the Google banner is enabled. The view is kept in
     * bannerAdView for onDestroy.
     */
    private void loadGoogleBannerAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(this);
        bannerAdView = adView;
        adView.setAdUnitId(getString(R.string.google_banner_id));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separatorView.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
                // After a failure the ad zone is emptied, then the Google native template is
                // tried.
                loadGoogleNativeBannerAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZone.removeAllViews();
                // The ad view is added only once it has loaded, replacing anything already in the
                // zone.
                binding.adZone.addView(adView);
                binding.separatorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requests a banner only when ads are enabled and the banner setting is on. The Google banner
     * setting picks the start of the chain: the Google banner, or directly the Facebook native
     * banner.
     */
    private void showAdsIfAllowed() {
        StickerUtils.logAnalyticsEvent(hostActivity, "show_ads_setting_called_gallery_album_activity");
        if (ConfigPrefs.isAdsEnabled(this)
                && ConfigPrefs.isBannerAdShown(hostActivity)) {
            if (ConfigPrefs.isGoogleBannerEnabled(this))
                loadGoogleBannerAd();
            else
                loadFacebookNativeBannerAd();
        }
    }

    /**
     * Inflates the Facebook list ad layout and binds the ad's text to it. It then stores the
     * layout at position in displayItems in place of the null entry, so the adapter redraws that
     * single row with the ad.
     */
    private void populateFacebookNativeAd(NativeAd nativeAd, final int position) {
        StickerUtils.logAnalyticsEvent(hostActivity, "show_fb_native_ad_gallery_album_activity");
        NativeAdLayout sourceView = (NativeAdLayout) hostActivity.getLayoutInflater().inflate(R.layout.gallery_native_fb, null);
        // Clears any earlier view registration before the ad is registered with the new layout
        // further down.
        nativeAd.unregisterView();
        LinearLayout adView = sourceView.findViewById(R.id.native_ad_unit);
        LinearLayout adChoicesContainer = sourceView.findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(hostActivity, nativeAd, (NativeAdLayout) sourceView.findViewById(R.id.native_ad_container));
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = sourceView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = sourceView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = sourceView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = sourceView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = sourceView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = sourceView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = sourceView.findViewById(R.id.native_ad_call_to_action);

        // Each text is set only when the ad supplies it; otherwise the layout's own text stays.
        if (nativeAd.getAdvertiserName() != null) {
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
        }
        if (nativeAd.getAdBodyText() != null) {
            nativeAdBody.setText(nativeAd.getAdBodyText());
        }
        if (nativeAd.getAdSocialContext() != null) {
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        }
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        if (nativeAd.getAdCallToAction() != null) {
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        }
        if (nativeAd.getSponsoredTranslation() != null) {
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        }
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are passed as clickable views, with the media
        // and icon views given for rendering.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        adView.setVisibility(View.VISIBLE);
        displayItems.set(position, sourceView);
        imageAdapter.notifyItemChanged(position);
    }

    /**
     * Binds a Google native ad into a freshly inflated NativeAdView and stores that view at
     * position in displayItems. With a null ad, the centred content is made invisible and the
     * empty view still takes the slot.
     */
    public void populateGoogleNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, final int position) {
        StickerUtils.logAnalyticsEvent(hostActivity, "populate_google_native_ad_gallery_album_activity");
        NativeAdView adView = (NativeAdView) hostActivity.getLayoutInflater().inflate(R.layout.gallery_native_google, null);
        TextView headlineHiddenView = adView.findViewById(R.id.ad_headlinehidden);
        Log.e("populateAdsCalled", "true");
        // Each asset view has to be registered with the NativeAdView before setNativeAd is called.
        adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView.findViewById(R.id.ad_media));
        LinearLayout adCenteredView = adView.findViewById(R.id.lladview);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        if (nativeAd != null) {
            if (nativeAd.getHeadline() != null)
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            if (nativeAd.getMediaContent() != null)
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            if (headlineHiddenView != null) {
                // Limit the headline to the measured width of the hidden headline view
                headlineHiddenView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the hidden view has not been laid out yet (width 0), the headline's
                        // maximum width falls back to 100 dp.
                        int width = headlineHiddenView.getWidth();
                        if (width <= 0) {
                            width = headlineHiddenView.getWidth();
                            if (width <= 0) {
                                ((TextView) adView.getHeadlineView()).setMaxWidth(StickerUtils.dpToPx(100.0));
                                return;
                            }
                        }
                        ((TextView) adView.getHeadlineView()).setMaxWidth(width);
                    }
                });
            }

            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }

            // The icon, price, store, star rating and advertiser views are hidden whatever the ad
            // holds, so only headline, media, body and call to action are visible.
            adView.getIconView().setVisibility(View.GONE);

            nativeAd.getPrice();

            adView.getPriceView().setVisibility(View.GONE);

            nativeAd.getStarRating();

            adView.getStoreView().setVisibility(View.GONE);

            if (nativeAd.getStarRating() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat("" + nativeAd.getStarRating()));
            }

            adView.getStarRatingView().setVisibility(View.GONE);

            if (nativeAd.getAdvertiser() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }

            adView.getAdvertiserView().setVisibility(View.GONE);

            adCenteredView.setVisibility(View.VISIBLE);
            // Attached after all assets are bound, so the registered views carry the ad's content.
            adView.setNativeAd(nativeAd);
        } else {
            adCenteredView.setVisibility(View.INVISIBLE);
        }
        Log.e("photosarray", position + "");
        displayItems.set(position, adView);
        imageAdapter.notifyItemChanged(position);
    }


    /**
     * Replaces the grid with another album: it resets paging, puts in the two placeholders,
     * scrolls to the top and loads the first page. It is called from onScanCallback with the first
     * album, and is public so other code can switch albums.
     */
    public void setAlbumImages(ArrayList<GalleryImage> images, String albumName) {
        StickerUtils.logAnalyticsEvent(hostActivity, "set_album_images_gallery_album_activity");
        binding.tvTitle.setText(albumName);
        displayItems.clear();
        // The adapter is told about the clear before new entries are added, so it never holds
        // positions that no longer exist.
        imageAdapter.notifyDataSetChanged();
        allImages.clear();
        nextIndex = 0;
        // Only the references are copied, so later changes to the caller's list do not affect
        // paging.
        allImages.addAll(images);

        // Two placeholder entries lead the grid
        displayItems.add(new GalleryImage());
        displayItems.add(new GalleryImage());
        imageAdapter.notifyDataSetChanged();

        binding.rvPhotos.scrollToPosition(0);
        loadNextImages();
    }

    /**
     * Adds up to 25 images on the first page and 27 on later ones. If native ads are on, it then
     * adds a null ad slot and requests an ad for it. Example with 60 images: images 0–24, with the
     * slot at index 27; then 25–51, slot at 55; then 52–59, slot at 64. nextIndex is then 79, so
     * further calls do nothing.
     */
    private void loadNextImages() {
        // Same as nextIndex < allImages.size(). An empty album adds no images and no ad slot.
        if (nextIndex <= allImages.size() - 1) {
            int bound = 27;
            int i = 0;
            // The first page makes room for the two placeholder entries
            if (displayItems.size() == 2) bound = 25;
            int j = nextIndex;
            while (i < bound && j<allImages.size()) {
                displayItems.add(allImages.get(j));
                j++;
                i++;
                // Each insert is announced on its own, so the adapter animates the rows added at
                // the end.
                imageAdapter.notifyItemInserted(displayItems.size() - 1);
            }
            // The next page starts after the last image appended, 25 in on the first page.
            nextIndex += bound;

            if (ConfigPrefs.isAdsEnabled(hostActivity)
                    && ConfigPrefs.isNativeAdShow(hostActivity)) {
                // A null entry marks a slot waiting for an ad, which the ad callbacks check before
                // filling it.
                displayItems.add(null);
                imageAdapter.notifyItemInserted(displayItems.size() - 1);
                loadListNativeAd(hostActivity, displayItems.size() - 1);
            }
        }
    }

    /**
     * Builds the loader from the static filters and includeAll, then starts the background scan
     * with this activity as listener. Results arrive in onScanCallback.
     */
    private void fetchGalleryImages() {
        StickerUtils.logAnalyticsEvent(hostActivity, "fetch_gallery_images_method_gallery_album_activity");
        // A local list passed to the task, separate from the allImages field.
        ArrayList<GalleryImage> allImages = new ArrayList<>();
        MediaGalleryLoader loader = new MediaGalleryLoader(this, albumIds, albumNames, albumDates, includeAll);
        scanTask = new GalleryScanTask(this, 0, allImages, loader, this);
        scanTask.execute();
    }

    @Override
    public void onImagesFetched(ArrayList<GalleryImage> images) {
    }

    /**
     * Inflates the Facebook banner template, adds it to the binding's native ad layout, and binds
     * headline, sponsored text and call to action. Only the title and the button are clickable.
     */
    private void populateFacebookNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the layout parameters come from nativeAdLayout; the
        // view is then added by hand on the next line.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeAdLayout, false);
        binding.nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        // The body field shows the ad's sponsored label, not ad body text.
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }


    @Override
    public void onScanCallback(final ArrayList<GalleryAlbum> albums, final ArrayList<GalleryImage> images) {
        StickerUtils.logAnalyticsEvent(hostActivity, "on_scan_callback_gallery_album_activity");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
                scanTask = null;
                GalleryAlbumActivity.this.albums.addAll(albums);
                albumAdapter.notifyDataSetChanged();
                // Opens the first album in the field's list, which after addAll holds every album
                // added so far.
                setAlbumImages(GalleryAlbumActivity.this.albums.get(0).getImages(),GalleryAlbumActivity.this.albums.get(0).getName());
            }
        });

    }

    /**
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE is the crop result: the activity finishes only for
     * RESULT_OK with a CroppedResultDone extra equal to "true", ignoring case. 2404, 989 and 999
     * carry a picked image URI that is sent on to cropping; 989 and 999 are only reached when the
     * code is neither the crop code nor 2404.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        StickerUtils.logAnalyticsEvent(hostActivity, "on_activity_result_gallery_album_activity");
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // hasExtra is checked first, so getStringExtra returns a value for the
            // case-insensitive comparison.
            if (resultCode == RESULT_OK && imageReturnedIntent != null && imageReturnedIntent.hasExtra("CroppedResultDone") && imageReturnedIntent.getStringExtra("CroppedResultDone").equalsIgnoreCase("true")) {
                finish();
            }
        } else if (requestCode == 2404) {
            if (resultCode == RESULT_OK && imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                try {
                    Uri uri = imageReturnedIntent.getData();
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    // Records in Crashlytics whether a calling activity existed when cropping
                    // began.
                    hasContext = callingActivity != null;
                    crashlytics.setCustomKey("gallery_album_activity_context", hasContext);
                    CropHelper.activity(uri).start(hostActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while starting the crop shows an error toast. The 989/999 path
                    // only prints the exception.
                    ToastUtils.showErrorToast(hostActivity, "Selected file format not supported.");
                }
            }
        }else if (resultCode == RESULT_OK) {
            if (requestCode == 989 || requestCode == 999){
                if(imageReturnedIntent!=null){
                    try{
                        Uri uri = imageReturnedIntent.getData();
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        hasContext = callingActivity != null;
                        crashlytics.setCustomKey("gallery_album_activity_context", hasContext);
                        CropHelper.activity(uri).start(hostActivity);
                    }catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the "back" flag that handleBackNavigation consumes. StickerUtils is updated before
        // the activity is left, and the keyboard is hidden afterwards.
        pendingAction = "back";
        StickerUtils.setCurrentActivity(hostActivity);
        StickerUtils.setPreviousActivity(callingActivity);
        handleBackNavigation();
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Performs the real back navigation only when pendingAction is "back", and clears the flag
     * first.
     */
    private void handleBackNavigation() {
        StickerUtils.logAnalyticsEvent(hostActivity, "go_to_next_gallery_album_activity");
        if (pendingAction.equals("back")) {
            pendingAction = "";
            super.onBackPressed();
        }
    }

    /**
     * Pause and resume both record this activity as current and callingActivity as previous.
     */
    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
        StickerUtils.setCurrentActivity(hostActivity);
        StickerUtils.setPreviousActivity(callingActivity);
        StickerUtils.logAnalyticsEvent(hostActivity, "on_pause_gallery_album_activity");
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
        StickerUtils.setCurrentActivity(hostActivity);
        StickerUtils.setPreviousActivity(callingActivity);
        StickerUtils.logAnalyticsEvent(hostActivity, "on_resume_gallery_album_activity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StickerUtils.logAnalyticsEvent(hostActivity, "destroy_called_gallery_album_activity");
        // Only the Google banner is destroyed here; it is the only ad view kept in a field.
        if (bannerAdView != null)
            bannerAdView.destroy();
    }

    /**
     * Returns true when the main Facebook app is installed, otherwise when Facebook Lite is. The
     * first lookup catches only NameNotFoundException, while any exception in the second gives
     * false.
     */
    public Boolean isFacebookInstalled() {
        StickerUtils.logAnalyticsEvent(hostActivity,"get_installed_gallery_album_activity");
        try {
            hostActivity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                hostActivity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    /**
     * Reverses the album toggle: hides the album list, shows the image grid and restores the down
     * arrow. It is public so it can be called from outside this class.
     */
    public void hideAlbumList() {
        StickerUtils.logAnalyticsEvent(hostActivity, "hide_album_gallery_album_activity");
        binding.layoutAlbums.setVisibility(View.GONE);
        binding.layoutImages.setVisibility(View.VISIBLE);
        binding.ivArrow.setImageResource(R.drawable.ic_down_arrow);
    }
}
