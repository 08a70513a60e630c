/*
 * Maps the crop-and-sticker layout onto typed view fields, with no data variables or observed
 * fields. The public constructor has mapBindings collect the root and twelve id-tagged views into
 * a 13-slot array. The private constructor casts each slot to its widget type, including Material
 * floating action buttons and a StickerView, and hands them to the base class. The private dirty
 * flag follows the same cycle as the other bindings here: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class CropStickerBinding extends CropStickerBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their index in the bindings array
    static {
        // Ids run from 1 to 12 with slot 0 reserved for the root, which is why 13 is passed to
        // mapBindings.
        sViewsWithIds.put(R.id.dropLayout, 1);
        sViewsWithIds.put(R.id.fabTryAgainImageCrop, 2);
        sViewsWithIds.put(R.id.fabDoneImageCrop, 3);
        sViewsWithIds.put(R.id.rlCropImageAndSticker, 4);
        sViewsWithIds.put(R.id.flStickerAndImgParent, 5);
        sViewsWithIds.put(R.id.ivCroppedResult, 6);
        sViewsWithIds.put(R.id.svCropResult, 7);
        sViewsWithIds.put(R.id.cvDeleteZone, 8);
        sViewsWithIds.put(R.id.iv_delete_zone, 9);
        sViewsWithIds.put(R.id.llBottomContainer, 10);
        sViewsWithIds.put(R.id.fabAddText, 11);
        sViewsWithIds.put(R.id.fabOutLine, 12);
    }

    public CropStickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CropStickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the runtime class of the view at that id; a different widget class
        // in the layout would throw ClassCastException while the binding is built. Order follows
        // the base constructor rather than the slots, so slot 8 comes first and the root, slot 0,
        // is twelfth.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.xiaopo.flying.sticker.StickerView) bindings[7]
            );
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
