/*
 * Binds a dialog layout that has a FrameLayout root, two text lines and two CardView buttons, each
 * with a TextView label. mapBindings fills a 7-slot array by view id. The private constructor
 * casts the slots and hands them to DialogBaseBinding, then tags the root and schedules the first
 * bind. There are no includes, variables or observed fields, so executeBindings only clears the
 * dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogBinding extends DialogBaseBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 6 come from these ids, and slot 0 is the root FrameLayout. For example, the
        // view with id tv_yes lands in bindings[4] and becomes tvYes.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tvText1, 1);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tvText2, 2);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.btnCancel, 3);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tv_yes, 4);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.btnOK, 5);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tv_no, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;

    public DialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The casts follow DialogBaseBinding's parameters: btnCancel
        // (3), btnOk (5), tvNo (6), tvText1 (1), tvText2 (2) and tvYes (4).
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        // Registers this binding as the root view's tag so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is bit 0, the invalidate-all bit when there are no local fields.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are written to the views, so a bind pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
