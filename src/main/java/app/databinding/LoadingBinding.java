/*
 * Binds a layout holding an AVLoadingIndicatorView, two TextViews and a LinearLayout under a
 * FrameLayout root to typed fields, with no data variables. mapBindings fills a 5-slot array with
 * the root in slot 0, and the private constructor casts the slots into the base. The dirty flag
 * set by invalidateAll is cleared only by executeBindings, which updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class LoadingBinding extends LoadingBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their index in the bindings array
    static {
        sViewsWithIds.put(R.id.av_oader, 1);
        sViewsWithIds.put(R.id.tvLoading, 2);
        // layout_main is stored as viewExit in the base class, so the field name does not follow
        // the id.
        sViewsWithIds.put(R.id.layout_main, 3);
        sViewsWithIds.put(R.id.tvExitText, 4);
    }

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvExitText (slot 4) is passed before tvLoading (slot 2); both are TextViews, so swapping
        // the slots would compile.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.frameRoot.setTag(null);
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
        // Every variable id is rejected with false.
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
