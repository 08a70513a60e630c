/*
 * Shows each sticker in a list as one image cell of a RecyclerView. onCreateViewHolder inflates a
 * data-bound row and wraps it in the inner holder. onBindViewHolder looks up the sticker at that
 * position and has Glide load its image path into the row's image view, with no memory or disk
 * cache.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SpDetailsBaseBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import model.Sticker;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerDetailsAdapter.StickerDetailsViewHolder> {

    private ArrayList<Sticker> stickers;
    private Activity activity;

    public StickerDetailsAdapter(ArrayList<Sticker> stickers, Activity activity) {
        // The list is stored by reference and read at bind time, so the caller's later changes
        // show once the adapter is notified.
        this.stickers = stickers;
        this.activity = activity;
    }

    @Override
    public StickerDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SpDetailsBaseBinding baseBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_sticker_details, parent, false);

        return new StickerDetailsViewHolder(baseBinding);
    }

    @Override
    public void onBindViewHolder(StickerDetailsViewHolder holder, int position) {

        Sticker sticker = stickers.get(position);

        Glide.with(activity)
                .load(sticker.getImagePath())
                .placeholder(R.drawable.sticker_error)
                .error(R.drawable.sticker_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.binding.spDetailsImage);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    class StickerDetailsViewHolder extends RecyclerView.ViewHolder {

        SpDetailsBaseBinding binding;

        StickerDetailsViewHolder(SpDetailsBaseBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
