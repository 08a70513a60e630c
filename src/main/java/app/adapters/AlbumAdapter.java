/*
 * Shows gallery albums in a RecyclerView, one row per GalleryAlbum, with the album's first image
 * as the cover, its title and its image count. The adapter keeps the list it was given, so
 * getItemCount follows that list's current size. Tapping a row logs an analytics event. It then
 * passes that album's images and title to the host and hides the album list, which requires the
 * host to be a GalleryAlbumActivity.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.stickercreator.activity.GalleryAlbumActivity;

import app.databinding.AlbumItemBindingBase;

import model.GalleryAlbum;

import java.util.ArrayList;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    private ArrayList<GalleryAlbum> albums;
    private Activity activity;


    public AlbumAdapter(ArrayList<GalleryAlbum> albums, Activity activity) {
        this.albums = albums;
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        AlbumItemBindingBase binding = holder.binding;
        // An album with no images throws on get(0). The catch clears the cover, while the
        // title and count below still bind.
        try {
            // Both Glide caches are skipped, so the cover is decoded again from its path on every
            // bind.
            Glide.with(this.activity)
                    .load(albums.get(position).getImages().get(0).getPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivAlbum);
        } catch (Exception e) {
            Glide.with(this.activity).clear(binding.ivAlbum);
        }


        binding.tvTitle.setText(albums.get(position).getTitle());
        // Adding an empty string turns the image count into text, so an album of 12 images shows
        // "12".
        binding.tvCount.setText(albums.get(position).getImages().size() + "");

        // The lambda captures the position given at bind time, and openAlbum reads the album at
        // that index when the row is tapped.
        binding.rootLayout.setOnClickListener((view) -> openAlbum(position, view));
    }

    private void openAlbum(int position, View view) {
        StickerUtils.logAnalyticsEvent(this.activity,"ll_album_pressed_adapter_gallery_album");

        // The casts below throw ClassCastException if the adapter was built with any activity
        // other than GalleryAlbumActivity.
        if (position != RecyclerView.NO_POSITION) {
            ((GalleryAlbumActivity) activity).setAlbumImages(albums.get(position).getImages(), albums.get(position).getTitle());
            ((GalleryAlbumActivity) activity).hideAlbumList();
        }
    }


    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AlbumItemBindingBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(this.activity),
                        R.layout.row_layout_gallery_albums
                        , parent, false);
        return new AlbumViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        AlbumItemBindingBase binding;

        AlbumViewHolder(AlbumItemBindingBase itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;

        }

    }

}
