/*
 * Binds downloaded images and videos into a RecyclerView and runs a multi-select mode whose state
 * is split between this class and the host DashboardSDActivity. The static flags are shared by
 * every instance. The selected items, selectedCount, the count label and the select-all button
 * belong to the host, so the host must be a DashboardSDActivity. A long press enters selection
 * mode and rebinds all rows, and later taps move a row in and out of the host's list. A tap
 * outside selection mode asks the host to open the file through showInterstitialOrExit.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.stickercreator.activity.DashboardSDActivity;
import com.lorrilio.stickercreator.utils.FileExtensions;

import app.databinding.DownloadedItemBindingBase;

import model.DownloadedMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class DownloadedMediaAdapter extends RecyclerView.Adapter<DownloadedMediaAdapter.MediaViewHolder> {
    /**
     * Static, so the value is shared by every adapter instance and outlives any one adapter.
     * onLongClick sets it, and onBindViewHolder reads it to decide whether marks may show.
     */
    public static boolean showCheckboxes = false;
    /**
     * When true, a tap toggles selection instead of opening the file, and a long press is not
     * consumed.
     */
    public static boolean selectionMode = false;
    /**
     * Read only while showCheckboxes is true: 1 shows the selection mark, 2 hides it, and any
     * other value leaves the mark as the recycled view had it.
     */
    public static int checkboxState;

    private ArrayList<DownloadedMedia> items;
    private Activity activity;

    public DownloadedMediaAdapter(ArrayList<DownloadedMedia> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        DownloadedItemBindingBase binding = holder.binding;
        DownloadedMedia item = items.get(holder.getLayoutPosition());
        String path = item.getPath();
        // Cloning the row's constraints, setting the thumbnail to 9:16 and applying them back
        // forces a portrait frame, so a thumbnail 180 px wide is laid out 320 px tall.
        ConstraintSet set = new ConstraintSet();
        set.clone(holder.binding.clDownloaded);
        set.setDimensionRatio(holder.binding.ivDownloadedThumb.getId(), "9:16");
        set.applyTo(holder.binding.clDownloaded);

        // The extension picks the branch. A file that matches neither list leaves the thumbnail
        // and the play icon untouched.
        String extension = FileExtensions.getFileExtension(path);

        if (Arrays.asList(FileExtensions.IMAGE_EXTENSIONS).contains(extension)) {
            try {
                Glide.with(activity)
                        .load(Uri.fromFile(new File(item.getPath())))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.ivDownloadedThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.ivPlayDownloadedThumb.setVisibility(View.GONE);

        } else if (Arrays.asList(FileExtensions.VIDEO_EXTENSIONS).contains(extension)) {
            try {
                // asBitmap makes Glide decode a still frame from the local video file, and the
                // play icon is then shown over it.
                Glide.with(activity)
                        .asBitmap()
                        .load(Uri.fromFile(new File(item.getPath())))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(binding.ivDownloadedThumb);
            } catch (Exception ignored) {
            }

            binding.ivPlayDownloadedThumb.setVisibility(View.VISIBLE);
            binding.ivPlayDownloadedThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (showCheckboxes) {
            if (checkboxState == 1) {
                binding.ivDownloadedSelected.setVisibility(View.VISIBLE);

            } else if (checkboxState == 2) {
                binding.ivDownloadedSelected.setVisibility(View.GONE);

            }
        } else {
            binding.ivDownloadedSelected.setVisibility(View.GONE);

        }

        // This check runs after the checkbox state, so a file found in the host's selected list
        // shows its mark even when checkboxState is 2. The loop reads selectedCount entries,
        // which requires the count to stay no larger than the list.
        if (((DashboardSDActivity) activity).downloadedSelectedFiles.size() > 0) {
            for (int i = 0; i < DashboardSDActivity.selectedCount; i++) {
                if (item.getId().equalsIgnoreCase(((DashboardSDActivity) activity).downloadedSelectedFiles.get(i).getId())) {
                    binding.ivDownloadedSelected.setVisibility(View.VISIBLE);
                    break;
                } else {
                    binding.ivDownloadedSelected.setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        DownloadedItemBindingBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_layout_downloaded_images_videos
                        , parent, false);
        return new MediaViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each row's card uses this holder as both its click and its long-click listener, and both
     * handlers ignore presses whose adapter position is NO_POSITION.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        DownloadedItemBindingBase binding;

        MediaViewHolder(DownloadedItemBindingBase itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            binding.cardRoot.setOnClickListener(this);
            binding.cardRoot.setOnLongClickListener(this);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            Log.e("onClickss", "flagMultiNot");
            // Taps are ignored when getAdapterPosition() returns NO_POSITION.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                Log.e("onClickss", "flagMulti");
                // In selection mode a tap toggles the row, using its mark's visibility as the
                // current state. Otherwise the host receives the action "OpenFile" and this
                // position, and showInterstitialOrExit decides how to go on.
                if (selectionMode) {
                    if (binding.ivDownloadedSelected.getVisibility() == View.VISIBLE) {
                        Log.e("onClickss", "arrayListselection");


                        // Deselect path: ArrayList.remove(Object) drops the first element equal to
                        // this item. The count and its label then go down by one, and the
                        // select-all icon returns to its default. The mark, the host list, the
                        // count and the item's flag change together.
                        binding.ivDownloadedSelected.setVisibility(View.GONE);
                        ((DashboardSDActivity) activity).downloadedSelectedFiles.remove(items.get(getAdapterPosition()));
                        DashboardSDActivity.selectedCount--;
                        ((DashboardSDActivity) activity).selectedCountView.setText(DashboardSDActivity.selectedCount + "");
                        items.get(getAdapterPosition()).setSelected(false);
                        ((DashboardSDActivity) activity).selectAllButton.setImageResource(R.drawable.ic_select_all);

                    } else {
                        Log.e("onClickss", "arrayListselectionall");


                        // Select path: the item is appended to the host list and counted. With 5
                        // items and 4 already selected, this tap makes selectedCount 5, equal to
                        // items.size(), so the select-all button shows the all-selected icon.
                        binding.ivDownloadedSelected.setVisibility(View.VISIBLE);
                        ((DashboardSDActivity) activity).downloadedSelectedFiles.add(items.get(getAdapterPosition()));
                        DashboardSDActivity.selectedCount++;
                        ((DashboardSDActivity) activity).selectedCountView.setText(DashboardSDActivity.selectedCount + "");
                        items.get(getAdapterPosition()).setSelected(true);
                        for (int i = 0; i < items.size(); i++) {
                            if (items.size() == DashboardSDActivity.selectedCount) {
                                ((DashboardSDActivity) activity).selectAllButton.setImageResource(R.drawable.checklistall);
                            }
                        }

                    }
                } else {
                    ((DashboardSDActivity) activity).pendingAction = "OpenFile";
                    ((DashboardSDActivity) activity).selectedPosition = getAdapterPosition();
                    ((DashboardSDActivity) activity).showInterstitialOrExit();
                }
            }
        }

        @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
        @Override
        public boolean onLongClick(View view) {
            // A long press acts only outside selection mode. It turns both static flags on,
            // selects this row and returns true to consume the event. Inside selection mode it
            // returns false and leaves the press to normal handling.
            if (!selectionMode && getAdapterPosition() != RecyclerView.NO_POSITION) {
                Log.e("onClickss", "longarrayListselection");


                ((DashboardSDActivity) activity).selectAllButton.setImageResource(R.drawable.ic_select_all);

                showCheckboxes = true;
                selectionMode = true;
                ((DashboardSDActivity) activity).downloadedSelectedFiles.add(items.get(getAdapterPosition()));
                DashboardSDActivity.selectedCount++;
                ((DashboardSDActivity) activity).selectedCountView.setText(DashboardSDActivity.selectedCount + "");
                binding.ivDownloadedSelected.setVisibility(View.VISIBLE);
                // Rebinding every row lets onBindViewHolder apply showCheckboxes and the host's
                // selection list to the rows already on screen, not only to this one.
                notifyDataSetChanged();
                ((DashboardSDActivity) activity).showDownloadedSelectionBar();

                return true;
            } else {
                return false;
            }
        }
    }

}
