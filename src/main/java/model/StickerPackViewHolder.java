/*
 * Keeps the view binding of one pack row, so the adapter can reach the row's views without looking
 * them up. The holder's item view is the binding's root.
 */
package model;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StickerPackItemBaseBinding;

/**
 * Row holder of StickerPackListAdapter; the row's views are read through binding.
 */
public class StickerPackViewHolder extends RecyclerView.ViewHolder {

    public final StickerPackItemBaseBinding binding;

    public StickerPackViewHolder(StickerPackItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
