/*
 * Binds a downloaded-item layout to typed views, with no data variables. mapBindings fills a
 * 5-slot array with the CardView root at slot 0 and four id-tagged views at slots 1 to 4. The
 * private constructor casts these into the base fields. invalidateAll leaves a single dirty flag,
 * which executeBindings clears without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class DownloadedItemBinding extends DownloadedItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their index in the bindings array
    static {
        sViewsWithIds.put(R.id.clDownloaded, 1);
        sViewsWithIds.put(R.id.iv_downloaded_thumb, 2);
        sViewsWithIds.put(R.id.iv_downloaded_selected, 3);
        sViewsWithIds.put(R.id.iv_play_downloaded_thumb, 4);
    }

    public DownloadedItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DownloadedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivDownloadedSelected takes slot 3 and ivDownloadedThumb slot 2, the reverse of their
        // registration order, so writing the casts in slot order would cross these two same-typed
        // views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // cardRoot is the slot-0 root; its tag is cleared before setRootTag stores this binding on
        // the root view.
        this.cardRoot.setTag(null);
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
