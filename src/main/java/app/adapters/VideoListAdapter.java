/*
 * Shows a grid of downloaded images and videos mixed with native ads from two ad SDKs, choosing a
 * row layout by each item's runtime class. Media cells load a thumbnail according to the file
 * extension. Whether a cell shows its selected mark depends on static selection flags and on the
 * list of selected files kept by DashboardSDActivity. The click handlers update that list together
 * with the activity's static selectedCount. A long press turns on selection mode and rebinds
 * everything; later taps toggle selection, while a tap outside selection mode passes the file path
 * to the activity to open. The static flags are shared by every instance and are never cleared
 * here.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FbNativeAdContainerBinding;
import app.databinding.GoogleNativeAdItemBinding;
import app.databinding.ImageCardBindingBase;

import com.lorrilio.stickercreator.activity.DashboardSDActivity;
import com.lorrilio.stickercreator.utils.FileExtensions;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.DownloadedMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * While checkboxes are visible, 1 shows and 2 hides the mark on every media cell; any other
     * value leaves the mark to the long-pressed position. In every case the later check against
     * the activity's selected files can still change it.
     */
    public static int checkboxState = 0;
    public static boolean checkboxesVisible = false;

    /**
     * Holds DownloadedMedia items and native ad objects in one list, stored by reference.
     */
    private ArrayList<Object> items;
    private Activity activity;
    /**
     * Adapter position of the long-pressed item; its cell shows the mark whenever checkboxes are
     * visible.
     */
    private int selectedPosition = 0;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder, so they must
     * stay distinct.
     */
    private int typeVideo = 1;
    private int typeAdmobAd = 2;
    private int typeFbAd = 3;

    /**
     * Set by the first long press and never reset in this class. While true, taps toggle selection
     * instead of opening the file.
     */
    public static boolean selectionMode = false;

    public VideoListAdapter(ArrayList<Object> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Uses the system display density, so 30 dp at density 2.0 becomes 60 px; the cast drops any
     * fraction.
     */
    private Integer dpToPx(Integer dp) {
        return (int) ((float) dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Cuts the text after the second line and appends an ellipsis.
    private void setTruncatedText(TextView textView, String actualText) {
        textView.setText(actualText);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        // Line count and layout exist only after the view is laid out, so the check runs in a
        // posted Runnable after the full text has first been set.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Any exception inside is swallowed, leaving the full text set before posting.
                try {
                    SpannableStringBuilder ellipsis = new SpannableStringBuilder(" ...");
                    ellipsis.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), 0,
                            ellipsis.length(), 0);
                    ellipsis.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ellipsis.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textView.getLineCount() > 2) {

                        // getLineEnd(1) is the character index just past the second line. When it
                        // exceeds 5, 4 characters are dropped to make room for the four-character
                        // " ...". Example: a second line ending at index 80 keeps characters 0 to
                        // 75, then appends the bold italic ellipsis.
                        int lineEndIndex = textView.getLayout().getLineEnd(1);

                        if (lineEndIndex > 5) {
                            lineEndIndex = lineEndIndex - 4;
                        }

                        SpannableStringBuilder text = new SpannableStringBuilder();
                        String keptText = textView.getText().toString().substring(0, lineEndIndex);
                        text.append(new SpannableString(keptText));
                        text.append(ellipsis);
                        textView.setText(text, TextView.BufferType.SPANNABLE);

                    } else {
                        if (textView.getLineCount() < 2) {

                            textView.setText(actualText);

                        } else {
                            textView.setText(actualText);
                        }
                        textView.setText(actualText);
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fills the holder's NativeAdView from a Google Mobile Ads native ad and registers the ad with
     * setNativeAd last, after the asset views hold its content. A null headline or call-to-action
     * view makes requireNonNull throw. The catch then prints the trace, and the ad is not
     * registered.
     */
    private void bindAdmobAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        try {

            Objects.requireNonNull(((TextView) adView.getHeadlineView())).setText(nativeAd.getHeadline());
            Objects.requireNonNull(((Button) adView.getCallToActionView())).setText(nativeAd.getCallToAction());

            if (nativeAd.getBody() != null && adView.getBodyView() != null) {
                setTruncatedText((TextView) adView.getBodyView(), nativeAd.getBody());
                adView.getBodyView().setVisibility(View.GONE);
            }

            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

            if (nativeAd.getMediaContent() != null) {
                Objects.requireNonNull(((MediaView) adView.getMediaView())).setMediaContent(nativeAd.getMediaContent());
            }

            // Every optional asset view gets its visibility set on each bind, because holders are
            // reused for different ads.
            if (icon == null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(((ImageView) adView.getIconView())).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
            } else {

                // The star rating is converted to a float through its string form for the
                // RatingBar.
                String rating = "" + nativeAd.getStarRating();
                float starRating = Float.parseFloat(rating);

                ((RatingBar) adView.getStarRatingView()).setRating(starRating);
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a com.facebook.ads native ad. unregisterView first detaches the ad from any views it
     * was registered with before. The ad options view goes into the container, the text fields are
     * filled, and registerViewForInteraction takes the media and icon views and makes only the
     * title and call-to-action clickable.
     */
    private void bindFbAd(NativeAd ad, FbNativeAdContainerBinding binding) {

        ad.unregisterView();
        AdOptionsView adChoicesView = new AdOptionsView(activity, ad, binding.nativeAdContainer);
        // Clearing before adding keeps a single options view at index 0 when the cell is bound
        // again.
        binding.nativeAdContainer.removeAllViews();
        binding.nativeAdContainer.addView(adChoicesView, 0);

        binding.title.setText(ad.getAdvertiserName());
        binding.body.setText(ad.getAdBodyText());
        binding.socialContext.setText(ad.getAdSocialContext());
        binding.callToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        binding.callToAction.setText(ad.getAdCallToAction());
        binding.sponsoredLabel.setText(ad.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.title);
        clickableViews.add(binding.callToAction);

        ad.registerViewForInteraction(
                binding.nativeAdUnit, binding.media, binding.icon, clickableViews);

        binding.nativeAdUnit.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the item's class: a Google native ad, a com.facebook.ads NativeAd,
        // or DownloadedMedia. Anything else, null included, falls back to the Google ad type,
        // whose holder then shows its no-ad view.
        if (items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return typeAdmobAd;
        } else if (items.get(position) instanceof NativeAd) {
            return typeFbAd;
        } else {
            if (items.get(position) instanceof DownloadedMedia) {
                return typeVideo;
            }
        }
        return typeAdmobAd;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoViewHolder) {
            ImageCardBindingBase videoViewBinding = ((VideoViewHolder) holder).binding;

            if (items.get(position) != null) {
                if (items.get(position) instanceof DownloadedMedia) {

                    DownloadedMedia item = (DownloadedMedia) items.get(position);

                    String path = item.getPath();
                    // The thumbnail is set to a 9:16 width-to-height ratio on every bind, through
                    // a ConstraintSet cloned from the cell's layout and applied back.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(videoViewBinding.clNew);
                    set.setDimensionRatio(videoViewBinding.ivNewThumb.getId(), "9:16");
                    set.applyTo(videoViewBinding.clNew);

                    // The file extension decides how the thumbnail is loaded. A file whose
                    // extension is in neither list loads nothing and leaves ivPlayNewThumb unchanged.
                    String extension = FileExtensions.getFileExtension(path);
                    if (Arrays.asList(FileExtensions.IMAGE_EXTENSIONS).contains(extension)) {
                        try {
                            Glide.with(activity)
                                    .load(item.getPath())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(videoViewBinding.ivNewThumb);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // ivPlayNewThumb is shown only for videos and hidden for images. Because cells
                        // are recycled, each branch must set it.
                        videoViewBinding.ivPlayNewThumb.setVisibility(View.GONE);
                    } else if (Arrays.asList(FileExtensions.VIDEO_EXTENSIONS).contains(extension)) {
                        try {
                            // asBitmap has Glide decode a still frame from the video file as the
                            // thumbnail; a failure to start the load is ignored.
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(item.getPath())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(videoViewBinding.ivNewThumb);
                        } catch (Exception ignore) {
                        }
                        videoViewBinding.ivPlayNewThumb.setVisibility(View.VISIBLE);
                        videoViewBinding.ivPlayNewThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    // With checkboxes hidden the mark is cleared. With them shown, the
                    // long-pressed position is marked first, and checkboxState can then force
                    // every mark on or off.
                    if (checkboxesVisible) {
                        if (selectedPosition == holder.getLayoutPosition()) {
                            videoViewBinding.ivNewSelected.setVisibility(View.VISIBLE);
                        }

                        if (checkboxState == 1) {
                            videoViewBinding.ivNewSelected.setVisibility(View.VISIBLE);
                        } else if (checkboxState == 2) {
                            videoViewBinding.ivNewSelected.setVisibility(View.GONE);
                        }

                    } else {
                        videoViewBinding.ivNewSelected.setVisibility(View.GONE);
                    }

                    // For the dashboard, membership in its selected list is decided last and
                    // overrides the steps above. Names are compared ignoring case over the first
                    // selectedCount entries, which relies on selectedCount not exceeding the list
                    // size. A match shows the mark and stops the loop; each non-matching entry
                    // hides it. An empty list, or a count of 0, leaves the mark as set above.
                    if (activity instanceof DashboardSDActivity) {

                        if (((DashboardSDActivity) activity).recentSelectedFiles.size() > 0) {

                            // Mark the item as checked if it is among the selected files.
                            for (int i = 0; i < DashboardSDActivity.selectedCount; i++) {

                                if (item.getName().equalsIgnoreCase(
                                        ((DashboardSDActivity) activity).recentSelectedFiles.get(i).getName())) {
                                    videoViewBinding.ivNewSelected.setVisibility(View.VISIBLE);
                                    break;
                                }

                                videoViewBinding.ivNewSelected.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

        } else if (holder instanceof NativeAdViewHolder) {

            // Ad cells are half the screen width minus 30 dp wide, at the same 9:16 ratio as media
            // thumbnails. Example: 1080 px wide at density 3 gives 540 - 90 = 450 px wide and 450
            // * 16 / 9 = 800 px high.
            int imageW = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - dpToPx(30);
            int imageH = imageW * 16 / 9;

            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(imageW, imageH);
            // setMargins takes pixels, so these 10 px margins are not scaled by density.
            thumbParams.setMargins(10, 10, 10, 10);
            NativeAdViewHolder nativeAdViewHolder = ((NativeAdViewHolder) holder);
            nativeAdViewHolder.thumbCard.setLayoutParams(thumbParams);

            // Only a Google native ad fills the ad view. Any other item bound to this holder, such
            // as a null, hides the ad container and shows the no-ad view.
            if (items.get(position) != null
                    && items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                com.google.android.gms.ads.nativead.NativeAd admobAd = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);

                bindAdmobAd(admobAd, nativeAdViewHolder.nativeAdView);
                nativeAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                nativeAdViewHolder.noAdView.setVisibility(View.GONE);

            } else {
                nativeAdViewHolder.adContainer.setVisibility(View.GONE);
                nativeAdViewHolder.noAdView.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof FbAdViewHolder) {

            // Same size as the Google ad cell, but no margins are set.
            int imageW = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - dpToPx(30);
            int imageH = imageW * 16 / 9;

            FbAdViewHolder fbAdViewHolder = ((FbAdViewHolder) holder);
            FbNativeAdContainerBinding binding = fbAdViewHolder.binding;
            // RecyclerView binds this holder only at positions whose view type is typeFbAd, so the
            // item here is a com.facebook.ads NativeAd.
            NativeAd adItem = (NativeAd) items.get(position);

            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(imageW, imageH);
            fbAdViewHolder.container.setLayoutParams(thumbParams);
            fbAdViewHolder.container.setVisibility(View.VISIBLE);
            bindFbAd(adItem, binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than video or Facebook ad, including the fallback for unknown items, gets
        // the Google native ad layout.
        if (viewType == typeVideo) {
            ImageCardBindingBase videoViewBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_new_images_videos, parent, false);
            return new VideoViewHolder(videoViewBinding);

        } else if (viewType == typeFbAd) {
            FbNativeAdContainerBinding fbAdBinding
                    = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_video_list_fb_native_ad, parent, false);
            return new FbAdViewHolder(fbAdBinding);

        } else {
            GoogleNativeAdItemBinding admobAdBinding
                    = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_video_list_native_ad, parent, false);
            // This holder is built from the root view and finds its children by id.
            return new NativeAdViewHolder(admobAdBinding.getRoot());
        }
    }

    /**
     * Handles taps and long presses on a media card. Both act only when the adapter's activity is
     * a DashboardSDActivity.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageCardBindingBase binding;

        VideoViewHolder(ImageCardBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.cardContainer.setOnClickListener(this);
            binding.cardContainer.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // NO_POSITION means the item is no longer in the adapter's data, so the tap is
            // dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (activity instanceof DashboardSDActivity) {
                    // Outside selection mode, the tap stores "OpenFile", the position and the file
                    // path on the activity, then calls showInterstitialOrExit.
                    if (selectionMode) {

                        // The visible mark stands for the selection state. Tapping a marked card
                        // removes its item from the activity's list and decrements selectedCount.
                        // Tapping an unmarked card adds the item and increments the count. The
                        // count view is refreshed in both cases.
                        if (binding.ivNewSelected.getVisibility() == View.VISIBLE) {

                            binding.ivNewSelected.setVisibility(View.GONE);
                            ((DashboardSDActivity) activity).recentSelectedFiles.remove(items.get(getAdapterPosition()));
                            DashboardSDActivity.selectedCount -= 1;

                            ((DashboardSDActivity) activity).selectedCountView.setText(String.valueOf(DashboardSDActivity.selectedCount));
                            ((DashboardSDActivity) activity).selectAllButton.setImageResource(R.drawable.ic_select_all);

                        } else {

                            binding.ivNewSelected.setVisibility(View.VISIBLE);
                            ((DashboardSDActivity) activity).recentSelectedFiles.add((DownloadedMedia) items.get(getLayoutPosition()));
                            DashboardSDActivity.selectedCount += 1;

                            ((DashboardSDActivity) activity).selectedCountView.setText(String.valueOf(DashboardSDActivity.selectedCount));

                            // The select-all icon switches to checklistall once selectedCount
                            // equals the number of items in the list; removing a selection resets
                            // it to ic_select_all.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.size() == DashboardSDActivity.selectedCount) {
                                    ((DashboardSDActivity) activity).selectAllButton.setImageResource(R.drawable.checklistall);
                                }
                            }
                        }

                    } else {
                        ((DashboardSDActivity) activity).pendingAction = "OpenFile";
                        ((DashboardSDActivity) activity).selectedPosition = getAdapterPosition();
                        ((DashboardSDActivity) activity).selectedFilePath = ((DownloadedMedia) items.get(getAdapterPosition())).getPath();
                        ((DashboardSDActivity) activity).showInterstitialOrExit();
                    }
                }
            }

        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean onLongClick(View v) {

            if (activity instanceof DashboardSDActivity) {

                // Only a long press outside selection mode does anything. It shows the checkboxes,
                // turns on selection mode, shows the activity's selection bar, adds the pressed
                // item to the selected list, records its position and rebinds every cell so all
                // marks refresh. Returning true consumes the event; other long presses return
                // false.
                if (!selectionMode && getAdapterPosition() != RecyclerView.NO_POSITION) {

                    checkboxesVisible = false;

                    checkboxesVisible = true;

                    selectionMode = true;

                    ((DashboardSDActivity) activity).showRecentSelectionBar();

                    ((DashboardSDActivity) activity).recentSelectedFiles.add(((DownloadedMedia) items.get(getAdapterPosition())));
                    ((DashboardSDActivity) activity).selectedCountView.setText(String.valueOf(DashboardSDActivity.selectedCount));
                    selectedPosition = getAdapterPosition();

                    notifyDataSetChanged();

                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Registers each asset view with the NativeAdView once, when the holder is created, so
     * bindAdmobAd can reach them through the ad view's getters. An id missing from the layout
     * leaves that getter null.
     */
    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        NativeAdView nativeAdView;
        RelativeLayout noAdView, adContainer;
        CardView thumbCard;

        NativeAdViewHolder(View view) {

            super(view);

            nativeAdView = view.findViewById(R.id.ad_view);
            noAdView = view.findViewById(R.id.rlNoadView);
            thumbCard = view.findViewById(R.id.cv_video_thumb);
            adContainer = view.findViewById(R.id.rladView);

            nativeAdView.setMediaView(view.findViewById(R.id.ad_media));

            nativeAdView.setHeadlineView(view.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(view.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(view.findViewById(R.id.ad_icon));
            nativeAdView.setPriceView(view.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(view.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(view.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * container is the ad unit view that onBindViewHolder resizes and shows; both views come from
     * the binding.
     */
    class FbAdViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container, noAdView;
        FbNativeAdContainerBinding binding;

        FbAdViewHolder(FbNativeAdContainerBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            container = binding.adUnit;
            noAdView = binding.noAdView;
        }
    }
}
