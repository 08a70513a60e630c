/*
 * Binds the pack detail layout, whose root is a LinearLayout, to the fields of
 * PackDetailBaseBinding. mapBindings walks the view tree once and fills a 19-slot array: slot 0 is
 * the root, and slots 1 to 18 are the views whose ids are listed in the static block. The private
 * constructor casts those slots into the base constructor's order, tags the root with this binding
 * and schedules the first bind. No variables, includes or observed fields exist, so each later
 * bind pass only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PackDetailBinding extends PackDetailBaseBinding {

    /**
     * Null because the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Pairs each id with a slot from 1 to 18. For example, native_banner_ad_container maps to
        // 18, so the array needs index 18, and with the root at 0 that gives the size 19 used
        // below.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.status_bar, 1);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.toolbar_detail, 2);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.ib_back, 3);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.ll_end, 4);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.ib_edit, 5);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.ib_delete, 6);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.iv_pack_tray_icon, 7);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tv_pack_name, 8);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.iv_already_added, 9);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tv_publisher_name, 10);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cv_add_to_whatsapp, 11);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.rv_stickers, 12);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.adZone, 13);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.separator, 14);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.banner_container, 15);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.adView, 16);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.nativeTemplate, 17);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.native_banner_ad_container, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PackDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot in viewsWithIds plus one, and it has to stay in step with the
        // static block whenever a view id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private PackDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in base parameter order, which differs from slot order. For example,
        // adView is bindings[16] and comes first, while publisherName is bindings[10] and comes
        // last. The local field count is 0.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.facebook.ads.NativeAdLayout) bindings[18]
            , (com.lorrilio.stickercreator.nativeAdTemplates.TemplateView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root LinearLayout, kept privately because the base class has no field for
        // it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that mapBindings relied on to find the root.
        this.rootLayout.setTag(null);
        // Makes this binding the root's tag so it can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first bind. The dirty-flag initializer has already run, since field
        // initializers execute right after super().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 alone, as there are no local fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a bind pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id reports success while the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never marks the binding dirty, because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; the views get no bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
