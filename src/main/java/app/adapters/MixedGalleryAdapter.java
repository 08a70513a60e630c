/*
 * Drives a RecyclerView that mixes gallery images with two kinds of native ad views in one
 * Vector<Object>. getItemViewType maps each element's class to a type code, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it in. Image rows load thumbnails and
 * open the crop screen, except positions 0 and 1, which act as camera and file-picker tiles. Ad
 * views are attached to their card in a posted task, and until an ad object sits at that position
 * the row shows its loading card. The pickers start from activity, and the file pick returns to
 * its onActivityResult with request code 999.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.lorrilio.stickercreator.imageCropView.CropHelper;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.databinding.EmptyBinding;
import app.databinding.GalleryImageRowBindingBase;
import app.databinding.NativeAdRowBinding;

import model.GalleryImage;

import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.File;
import java.util.Vector;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class MixedGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    StickerUtils analytics;
    int thumbWidth = 540;
    int thumbHeight = 300;
    private Vector<Object> items;
    private Activity activity;
    private Activity hostActivity;
    private boolean hasContext;
    /**
     * The three type codes are distinct, so each maps to one holder class. Elements of any other
     * class also get nativeAdViewType and bind as a loading placeholder.
     */
    public int nativeAdViewType = 4;
    public int nativeAdLayoutType = 3;
    public int imageViewType = 5;

    public MixedGalleryAdapter(Vector<Object> items, Activity activity, Activity hostActivity) {
        this.items = items;
        this.activity = activity;
        this.hostActivity = hostActivity;
        analytics = new StickerUtils();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof NativeAdView) {
            return nativeAdViewType;
        } else if (item instanceof NativeAdLayout) {
            return nativeAdLayoutType;
        } else if (item instanceof GalleryImage) {
            return imageViewType;
        } else {
            return nativeAdViewType;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int viewPosition) {

        if (holder instanceof ActionViewHolder) {
            GalleryImageRowBindingBase binding = ((ActionViewHolder) holder).binding;

            // Positions 0 and 1 ignore the image stored there and become the camera and
            // file-picker tiles. The element must still be a GalleryImage for this holder type to
            // be chosen.
            if (viewPosition == 0) {
                // Set camera icon and its click listener
                if (!activity.isFinishing()) {
                    // Glide.with throws for a destroyed activity, which is why the camera tile
                    // skips its load once the activity is finishing.
                    try {
                        Glide.with(activity)
                                .load(R.drawable.img_camera_light)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(binding.ivImage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                binding.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StickerUtils.logAnalyticsEvent(activity, "iv_camera_pressed_adapter_gallery_album");
                        ImagePicker.Companion.with(activity).cameraOnly()
                                .galleryMimeTypes(new String[]{"image/png", "image/jpg", "image/jpeg", "image/webp", "image/bmp"})
                                .start();
                    }
                });

            } else if (viewPosition == 1) {
                // Set files icon and its click listener
                try {
                    Glide.with(activity)
                            .load(R.drawable.img_gallery_light)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(binding.ivImage);
                    binding.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StickerUtils.logAnalyticsEvent(activity, "iv_files_pressed_adapter_gallery_album");
                            final String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg", "image/webp", "image/bmp"};
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            activity.startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), 999);
                        }
                    });
                } catch (Exception ex) {

                }

            } else {
                // Get the actual GalleryImage object
                GalleryImage galleryImage = (GalleryImage) items.get(viewPosition);

                // RGB_565 asks for two bytes per pixel instead of four, halving thumbnail memory.
                // With both caches off, the signature from createThumbnailKey still changes the
                // request key whenever the file's path or modification time changes.
                try {
                    Glide.with(activity)
                            .load(galleryImage.getPath())
                            .format(DecodeFormat.PREFER_RGB_565)
                            .signature(createThumbnailKey(galleryImage.getPath()))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.ivImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener captures viewPosition, the holder and this image, and
                // onImageClicked checks the holder's live position before acting.
                binding.ivImage.setOnClickListener((view) -> onImageClicked(holder, viewPosition, galleryImage, view));
            }
        } else if (holder instanceof NativeAdViewHolder) {
            CardView loadingCard = ((NativeAdViewHolder) holder).loadingCard;
            CardView mediaCard = ((NativeAdViewHolder) holder).mediaCard;
            // An ad view is moved into mediaCard only when one occupies this slot. Posting runs
            // the swap later on the main thread's queue rather than during binding.
            if (items.get(viewPosition) instanceof NativeAdView) {
                mediaCard.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(() -> {
                            // removeAllViews clears any ad left from a recycled row before this
                            // one is added. If the ad still has another parent, addView throws and
                            // the catch leaves the loading card showing.
                            try {
                                ((NativeAdViewHolder) holder).mediaCard.removeAllViews();
                                ((NativeAdViewHolder) holder).mediaCard.addView((NativeAdView) items.get(viewPosition));
                                ((NativeAdViewHolder) holder).loadingCard.setVisibility(View.GONE);
                                ((NativeAdViewHolder) holder).mediaCard.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                    }
                });
            } else {
                // No ad object sits at this slot yet, so the placeholder shows and the media card
                // stays hidden.
                loadingCard.setVisibility(View.VISIBLE);
                mediaCard.setVisibility(View.GONE);
            }

        } else if (holder instanceof AdLayoutViewHolder) {
            NativeAdRowBinding binding = ((AdLayoutViewHolder) holder).binding;

            if (items.get(viewPosition) instanceof NativeAdLayout) {
                // The same deferred attach applies to NativeAdLayout rows. cvLoadingAd is the
                // placeholder and cvVideoThumb holds the ad.
                binding.cvVideoThumb.post(() -> postAdLayout(binding, viewPosition));
            } else {
                binding.cvLoadingAd.setVisibility(View.VISIBLE);
                binding.cvVideoThumb.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Image rows and NativeAdLayout rows get their own bindings. Every other code, including
        // nativeAdViewType, gets an EmptyBinding root wrapped in NativeAdViewHolder.
        if (viewType == imageViewType) {
            GalleryImageRowBindingBase binding = GalleryImageRowBindingBase.inflate(LayoutInflater.from(activity));
            return new ActionViewHolder(binding);
        } else if (viewType == nativeAdLayoutType) {
            NativeAdRowBinding binding = NativeAdRowBinding.inflate(LayoutInflater.from(activity));
            return new AdLayoutViewHolder(binding);
        } else {
            ViewDataBinding binding = EmptyBinding.inflate(LayoutInflater.from(activity));
            return new NativeAdViewHolder(binding.getRoot());
        }
    }

    /**
     * boundPosition is fixed at bind time. The click is dropped when getAdapterPosition() is
     * NO_POSITION, and the Crashlytics key records whether a host activity was supplied.
     */
    private void onImageClicked(RecyclerView.ViewHolder holder, int boundPosition, GalleryImage galleryImage, View view) {
        StickerUtils.logAnalyticsEvent(activity, "iv_image_pressed_adapter_gallery_album");

        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            Log.d("selectedimage", "" + ((GalleryImage) items.get(boundPosition)).getPath());
            // The assignment stores in hasContext whether hostActivity is non-null, and the same
            // value is sent as the Crashlytics key.
            FirebaseCrashlytics.getInstance().setCustomKey("adapter_gallery_image_context", hasContext = this.hostActivity != null);
            Uri uri = Uri.fromFile(new File(galleryImage.getPath()));

            CropHelper.fromUri(uri).start(activity);
        }
    }

    /**
     * Builds the key from the absolute path followed by the last-modified time in milliseconds.
     * For example, /x/a.jpg modified at 1000 gives "/x/a.jpg1000", and a missing file reads as 0.
     */
    private ObjectKey createThumbnailKey(String path) {
        return new ObjectKey(new File(path).getAbsolutePath() + new File(path).lastModified());
    }


    /**
     * Runs loadAdLayout through runOnUiThread from the task posted in onBindViewHolder, using the
     * position captured at bind time.
     */
    private void postAdLayout(NativeAdRowBinding binding, int position) {
        activity.runOnUiThread(() -> loadAdLayout(binding, position));
    }

    @SuppressLint("SetTextI18n")
    private void loadAdLayout(NativeAdRowBinding binding, int position) {
        try {
            CardView adCard = binding.cvVideoThumb;

            // Clearing the card first keeps at most one ad in it when a recycled row is bound
            // again.
            adCard.removeAllViews();
            // A failure here is swallowed, leaving cvLoadingAd visible.
            adCard.addView((NativeAdLayout) items.get(position));
            binding.cvLoadingAd.setVisibility(View.GONE);
            binding.cvVideoThumb.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }

    }


    /**
     * Holds the image row binding. The same holder type serves the camera tile, the file tile and
     * the image rows.
     */
    static class ActionViewHolder extends RecyclerView.ViewHolder {
        GalleryImageRowBindingBase binding;

        ActionViewHolder(GalleryImageRowBindingBase itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {
        CardView mediaCard;
        CardView loadingCard;


        /**
         * Finds the two cards by id in the root passed from onCreateViewHolder. Binding swaps the
         * ad into mediaCard and toggles loadingCard.
         */
        NativeAdViewHolder(View adView) {
            super(adView);
            this.mediaCard = adView.findViewById(R.id.cv_video_thumb);
            this.loadingCard = adView.findViewById(R.id.cvLoadingAd);
        }
    }

    class AdLayoutViewHolder extends RecyclerView.ViewHolder {
        NativeAdRowBinding binding;
        CardView adCard;
        CardView placeholderCard;


        /**
         * Keeps the binding plus direct references to the ad card and its placeholder, while
         * loadAdLayout reaches the same cards through the binding.
         */
        AdLayoutViewHolder(NativeAdRowBinding adBinding) {
            super(adBinding.getRoot());
            this.binding = adBinding;
            this.adCard = adBinding.cvVideoThumb;
            this.placeholderCard = adBinding.cvLoadingAd;
        }
    }


}
