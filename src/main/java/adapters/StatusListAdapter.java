/*
 * Shows each DownloadedMedia of the list as a thumbnail card. onCreateViewHolder inflates the row
 * through data binding. onBindViewHolder picks a still-frame or a plain Glide request by the
 * path's extension, then sets the play and selection marks. Each holder's card click plays the tap
 * sound and opens DashboardSDActivity. The list is held by reference, so getItemCount always reads
 * its current size.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.stickercreator.activity.DashboardSDActivity;
import com.lorrilio.stickercreator.utils.FileExtensions;

import app.databinding.NewItemBinding;
import app.sticker.StickerUtils;

import model.DownloadedMedia;

import java.util.ArrayList;
import java.util.Arrays;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * The home screen's horizontal strip of recent statuses (row_whatsappstatus). The list is the
 * host's statusFiles, which the host refills in place and then notifies. Tapping a status opens
 * the status saver.
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.StatusViewHolder> {

    /**
     * The caller's list itself. Its size and order define the adapter positions.
     */
    private ArrayList<DownloadedMedia> items;
    private Activity activity;

    public StatusListAdapter(ArrayList<DownloadedMedia> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to parent itself.
        NewItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_whatsappstatus, parent, false);
        return new StatusViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        DownloadedMedia item = items.get(position);
        // The path is a file path below Android 11 and a document URI string from Android 11 on;
        // Glide loads either from the string. Videos show their first frame with the play mark.
        if (Arrays.asList(FileExtensions.VIDEO_EXTENSIONS).contains(FileExtensions.getFileExtension(item.getPath()))) {
            // Both caches are skipped, so each bind decodes the file again and a status replaced
            // under the same path is never drawn from an old cached image.
            Glide.with(activity)
                    .asBitmap()
                    .load(item.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.binding.thumbnail);
            // Both branches set playIcon because holders are recycled. A card reused after a video
            // would otherwise keep the mark.
            holder.binding.playIcon.setVisibility(View.VISIBLE);
        } else {
            Glide.with(activity)
                    .load(item.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.binding.thumbnail);
            holder.binding.playIcon.setVisibility(View.GONE);
        }
        // The strip has no selection mode.
        holder.binding.selectedIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {

        NewItemBinding binding;

        StatusViewHolder(NewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder rather than per bind. It reads no position, so every card opens
            // the same screen.
            binding.rootCard.setOnClickListener(v -> {
                StickerUtils.playSound(activity, R.raw.button_tap);
                activity.startActivity(new Intent(activity, DashboardSDActivity.class));
            });
        }
    }
}
