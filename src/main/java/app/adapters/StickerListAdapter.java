/*
 * Shows the pack's stickers followed by one add tile. getItemViewType marks the position one past
 * the last sticker as the add tile, and onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder either wires the tile to the permission check and gallery, or loads the sticker
 * file with Glide and wires its delete button. Deleting hands the sticker to the activity, whose
 * removeStickerAt changes the list this adapter shares.
 */
package app.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowLayoutAddNewStickerItemBinding;
import app.databinding.StickerPreviewBinding;
import app.sticker.StickerUtils;

import com.bumptech.glide.Glide;
import com.lorrilio.stickercreator.activity.CreatePackActivity;
import com.lorrilio.stickercreator.activity.GalleryAlbumActivity;

import java.util.ArrayList;

import model.Sticker;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * The sticker grid of the pack editor: one cell per sticker, in list order, then the "add" cell.
 * The activity must be a CreatePackActivity. The list is the activity's own, not a copy, so the
 * activity reports its changes through onStickersAdded and refreshStickers.
 */
public class StickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_STICKER = 0;
    private static final int TYPE_ADD = 1;
    /**
     * CreatePackActivity.onRequestPermissionsResult opens the gallery for this code.
     */
    private static final int STORAGE_REQUEST_CODE = 12;

    /**
     * Read directly at bind and count time, so every change to it must be followed by a notify
     * call.
     */
    private ArrayList<Sticker> stickers;
    private Activity activity;

    public StickerListAdapter(ArrayList<Sticker> stickers, Activity activity) {
        this.stickers = stickers;
        this.activity = activity;
    }

    /**
     * position is the list size after the add, so the new sticker sits at position - 1 and the
     * add cell moves down to position. count is the sticker count after the add.
     */
    public void onStickersAdded(int position, int count) {
        // With three stickers and one added, position is 4. The insert at 3 puts the new cell
        // where the add tile was and moves the tile to 4.
        notifyItemInserted(position - 1);
    }

    public void refreshStickers() {
        // Rebinds every cell, the add tile included, without item animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra item is the add tile, so an empty list still shows one cell.
        return stickers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With two stickers, positions 0 and 1 are stickers and 2 is the add tile.
        return position == stickers.size() ? TYPE_ADD : TYPE_STICKER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            RowLayoutAddNewStickerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.row_layout_add_new_sticker_item, parent, false);
            return new AddViewHolder(binding);
        }
        StickerPreviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_layout_sticker_image_item, parent, false);
        return new StickerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).binding.getRoot().setOnClickListener(view -> onAddClicked());
            return;
        }
        // The cast holds because onCreateViewHolder makes only these two holder types.
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        Glide.with(activity)
                .load(stickers.get(position).getFilePath())
                .into(stickerHolder.binding.stickerPreview);
        // The listener captures the holder, not the position. The position is read at click time,
        // so it stays right after earlier inserts or removals.
        stickerHolder.binding.deleteStickerButton.setOnClickListener(view -> onDeleteClicked(stickerHolder));
    }

    /**
     * Without storage permission it is requested, and the activity opens the gallery once it is
     * granted; with it the gallery opens here the same way.
     */
    private void onAddClicked() {
        StickerUtils.logAnalyticsEvent(activity, "add_sticker_pressed_create_pack");
        // Only read access is checked, but the request asks for both permissions in
        // storagePermissions.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, StickerUtils.storagePermissions, STORAGE_REQUEST_CODE);
        } else {
            // The activity is handed to GalleryAlbumActivity through its static setter before the
            // start.
            GalleryAlbumActivity.setContext(activity);
            activity.startActivity(new Intent(activity, GalleryAlbumActivity.class));
        }
    }

    /**
     * The removed sticker goes to CreatePackActivity.tempFiles, whose files the save path deletes
     * and which leaving an edited pack puts back. The pack counts as changed, so leaving it asks
     * first.
     */
    private void onDeleteClicked(StickerViewHolder holder) {
        // getAdapterPosition is NO_POSITION when the holder is no longer tied to an item. The
        // sticker is recorded and the pack marked changed only for a real position.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            CreatePackActivity.tempFiles.add(stickers.get(position));
            ((CreatePackActivity) activity).setHasChanges(true);
        }
        ((CreatePackActivity) activity).removeStickerAt(position);
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        RowLayoutAddNewStickerItemBinding binding;

        AddViewHolder(RowLayoutAddNewStickerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {
        StickerPreviewBinding binding;

        StickerViewHolder(StickerPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
