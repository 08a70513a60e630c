/*
 * Binds a row layout made of a root LinearLayout and one ImageView, with no variables. mapBindings
 * fills a 2-slot array, putting the iv_image view in slot 1. The private constructor gives that
 * ImageView to GalleryImageRowBindingBase and keeps slot 0 as the root. The constructor's call to
 * invalidateAll marks the binding dirty, and the next binding pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class GalleryImageRowBinding extends GalleryImageRowBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public GalleryImageRowBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots hold the root at 0 and iv_image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GalleryImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used to place the root in slot 0.
        this.mRootView.setTag(null);
        // Stores this binding on the root so it can be recovered from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Only clears the flag, because nothing is bound to the ImageView.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

}
