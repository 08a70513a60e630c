/*
 * Maps only the cut dialog's root FrameLayout and follows the usual dirty-flag cycle.
 * invalidateAll sets one bit and requests a rebind, hasPendingBindings reports whether it is set,
 * and executeBindings resets it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout dialog_layout_cut_image_view (a dialog of the cut-out screen). No view in it
 * has an id the code reads, so only the root is mapped, and with no bound variables a rebind only
 * clears the dirty flag.
 */
public class DialogLayoutCutImageViewBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout rootLayout;

    public DialogLayoutCutImageViewBinding(DataBindingComponent bindingComponent, View root) {
        // Room for a single slot, the root. No includes or id table are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private DialogLayoutCutImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so no observable is watched.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tag mapBindings read from the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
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
        // No variables exist, so any id is rejected.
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
