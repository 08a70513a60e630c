/*
 * Lists sticker packs as rows, each with a title, a subtitle, a strip of preview images and an add
 * button. setPreviewCount sets how many preview slots each row has and rebinds all rows when the
 * count changes; until it is called the count is zero and no previews appear. Tapping a row
 * serializes the pack to JSON and opens StickerPackDetailActivity. Tapping the add button either
 * warns that a pack needs at least three stickers, or swaps the button for a progress view and
 * sends an ENABLE_STICKER_PACK intent for a result.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StickerPackItemBaseBinding;
import app.sticker.StickerUtils;

import com.lorrilio.stickercreator.activity.StickerPackDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import model.Sticker;
import model.StickerPack;
import model.StickerPackViewHolder;

import java.io.File;
import java.util.List;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    /**
     * Number of preview slots per row. It keeps the int default of 0 until setPreviewCount runs,
     * so the preview loop does not run before that.
     */
    private int previewCount;
    private Activity activity;
    private List<StickerPack> packs;

    public StickerPackListAdapter(Activity activity, List<StickerPack> packs) {
        this.activity = activity;
        this.packs = packs;
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        StickerPackItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.
                from(parent.getContext()), R.layout.row_layout_sticker_pack_list, parent, false);

        return new StickerPackViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {

        final StickerPack pack = packs.get(position);

        holder.binding.stickerPackTitle.setText(pack.getName());
        holder.binding.stickerPackSubtitle.setText(pack.getSubtitle());
        // The listener captures this row's pack, so a recycled holder gets a fresh listener on
        // every bind.
        holder.binding.itemContainer.setOnClickListener(v -> openPackDetail(pack, v));
        // Previews left from the pack this holder showed before are cleared here; without this
        // they would pile up each time the holder is reused.
        holder.binding.previewContainer.removeAllViews();

        // A pack with fewer stickers than slots shows only the stickers it has; for example,
        // previewCount 5 and 3 stickers shows 3.
        int numberOfStickersToShow = Math.min(previewCount, pack.getStickers().size());

        for (int i = 0; i < numberOfStickersToShow; i++) {
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(activity).
                    inflate(R.layout.sticker_pack_list_item_image, holder.binding.previewContainer, false);

            Sticker preview = pack.getStickers().get(i);

            File file = new File(preview.getImagePath());
            Glide.with(activity)
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            // Spread the preview images evenly across the row.
            int totalHorizontalSpace = holder.binding.previewContainer.getMeasuredWidth() - (previewCount * holder.binding.previewContainer.getContext().getResources().
                    getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size));

            // Gaps are counted between all previewCount slots, not only the shown ones. Example: a
            // 1000 px container, 150 px previews and previewCount 5 leave 1000 - 750 = 250 px over
            // 4 gaps, 62 px each after integer division. With 10 px left and right margins, 42 px
            // is added to the right margin.
            int totalNumberOfWhiteSpaceToAdd = previewCount - 1;
            // A single preview has no gap to spread the space over.
            int individualWhiteSpacing = totalNumberOfWhiteSpaceToAdd > 0 ? totalHorizontalSpace / totalNumberOfWhiteSpaceToAdd : 0;
            int leftMargin = layoutParams.leftMargin;

            int rightMargin = layoutParams.rightMargin;
            int adjustedWhiteSpace = individualWhiteSpacing - leftMargin - rightMargin;

            // The last preview gets no extra margin, so the row ends flush. A zero or negative
            // result leaves the inflated margins as they are, for example when the container is
            // not yet measured and its width reads 0.
            if (i != numberOfStickersToShow - 1 && adjustedWhiteSpace > 0) {
                layoutParams.setMargins(leftMargin, layoutParams.topMargin, rightMargin + adjustedWhiteSpace, layoutParams.bottomMargin);

                view.setLayoutParams(layoutParams);
            }

            holder.binding.previewContainer.addView(view);
        }

        // Both branches hide the progress view and show the button again, which undoes the swap
        // made in onAddClicked. Only the icon differs: ic_done for a pack already added, ic_add
        // otherwise.
        if (pack.isAddedToWhatsApp()) {
            holder.binding.addProgress.setVisibility(View.GONE);
            holder.binding.addButton.setVisibility(View.VISIBLE);
            holder.binding.addButton.setImageResource(R.drawable.ic_done);

        } else {
            holder.binding.addProgress.setVisibility(View.GONE);
            holder.binding.addButton.setVisibility(View.VISIBLE);
            holder.binding.addButton.setImageResource(R.drawable.ic_add);
        }

        holder.binding.addButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        holder.binding.addButton.setOnClickListener(v -> onAddClicked(pack, holder, v));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPreviewCount(int newPreviewCount) {
        // Rebinding every row is skipped when the count is unchanged, so repeated calls with the
        // same value cost nothing.
        if (previewCount != newPreviewCount) {
            previewCount = newPreviewCount;
            notifyDataSetChanged();
        }
    }

    /**
     * The pack travels as a JSON string under the "StickerPack" extra, so the detail screen has to
     * parse it back. CLEAR_TOP closes any activities above an existing instance of that screen in
     * the task.
     */
    private void openPackDetail(StickerPack pack, View v) {

        StickerUtils.playSound(activity, R.raw.button_tap);
        Intent intent = new Intent(activity, StickerPackDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("StickerPack", new Gson().toJson(pack));
        activity.startActivity(intent);
    }

    private void onAddClicked(StickerPack pack, StickerPackViewHolder holder, View v) {

        StickerUtils.logAnalyticsEvent(activity, "iv_add_to_wa_adapter_sticker_pack_list");
        StickerUtils.playSound(activity, R.raw.button_tap);

        // A pack with fewer than three stickers is refused with a dialog and no intent is sent;
        // for example, a pack of 2 shows the add_3_stickers message.
        if (pack.getStickers().size() < 3) {

            AlertDialog dialog = new AlertDialog.Builder(activity).setNegativeButton("Ok", (dialogInterface, which) -> dismissDialog(dialogInterface, which)).create();
            dialog.setTitle(activity.getString(R.string.invalid_action));
            dialog.setMessage(activity.getString(R.string.add_3_stickers));
            dialog.show();


        } else {
            // A pack already added keeps its done icon while the intent is sent again. For a new
            // pack, the button is replaced by the progress view, which stays until the row is
            // rebound.
            if (!pack.isAddedToWhatsApp()) {

                holder.binding.addButton.setVisibility(View.GONE);
                holder.binding.addProgress.setVisibility(View.VISIBLE);
            }
            addToWhatsApp(pack);
        }
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The intent carries the pack identifier, this app's sticker content provider authority string
     * and the pack name. The result returns to the activity under request code 200.
     */
    private void addToWhatsApp(StickerPack pack) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.getIdentifier());
        intent.putExtra("sticker_pack_authority",
                "wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider");
        intent.putExtra("sticker_pack_name", pack.getName());
        try {
            activity.startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }
}
