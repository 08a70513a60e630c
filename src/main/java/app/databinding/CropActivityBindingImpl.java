/*
 * Builds the binding for the crop layout by collecting views from the inflated root and feeding
 * them to CropActivityBinding. The public constructor calls mapBindings with the root, a slot
 * count of 25 and the id-to-slot table. The private constructor then casts each slot to its parent
 * field's type, keeps slot 0 as the root, tags the root with this binding and marks it dirty. The
 * layout has no variables or observables, so a rebind only sets and clears one flag and writes
 * nothing to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class CropActivityBindingImpl extends CropActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 24 and slot 0 belongs to
     * the root, which has no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_crop, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ib_crop, 4);
        sViewsWithIds.put(R.id.layout_free_crop, 5);
        sViewsWithIds.put(R.id.cropImageView, 6);
        sViewsWithIds.put(R.id.icv_crop_screen, 7);
        sViewsWithIds.put(R.id.cvShowSelectedArea, 8);
        sViewsWithIds.put(R.id.ivShowSelectedArea, 9);
        sViewsWithIds.put(R.id.ll_free_crop_info, 10);
        sViewsWithIds.put(R.id.cv_bottom_tabs, 11);
        sViewsWithIds.put(R.id.ll_circle, 12);
        sViewsWithIds.put(R.id.iv_circle, 13);
        sViewsWithIds.put(R.id.tv_circle, 14);
        sViewsWithIds.put(R.id.ll_square, 15);
        sViewsWithIds.put(R.id.iv_square, 16);
        sViewsWithIds.put(R.id.tv_square, 17);
        sViewsWithIds.put(R.id.ll_free_crop, 18);
        sViewsWithIds.put(R.id.iv_free_crop, 19);
        sViewsWithIds.put(R.id.tv_free_crop, 20);
        sViewsWithIds.put(R.id.ll_full_image, 21);
        sViewsWithIds.put(R.id.iv_full_image, 22);
        sViewsWithIds.put(R.id.tv_full_image, 23);
        sViewsWithIds.put(R.id.cv_rotate, 24);
    }
    /**
     * Kept here because the parent class declares no root field; filled from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1 and is set to 1 by invalidateAll before the constructor returns; any nonzero
     * value means a rebind is pending. Every read and write shown takes the instance lock.
     */
    private long mDirtyFlags = -1L;
    public CropActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest slot, 24, plus one, so every mapped view and the root at slot 0 has a
        // place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CropActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameter list, not slot order: slot 6 goes first as
        // cropImageView and slot 1 becomes toolbar. A view of the wrong class in a slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.lorrilio.stickercreator.imageCropView.CropImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.lorrilio.stickercreator.imageCropView.ImageCutView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs after every field is set, so the binding attached to the root is complete by the
        // time it can be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with no variables there is nothing to write to the views, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
