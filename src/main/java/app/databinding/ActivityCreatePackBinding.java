/*
 * Maps the create-pack layout's views in one pass and tracks a dirty flag for itself plus the
 * included toolbar binding. The constructor maps views into an array and passes them to
 * CreatePackBinding. It then clears the root's tag, links the toolbar as a contained binding and
 * tags the root with this binding. Last, it invalidates, so the first frame runs executeBindings.
 * Pending state is the union of its own flag and the toolbar's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Binds the create-pack screen: a LinearLayout root, the included toolbar and the pack views. It
 * has no bound variables, so a rebind only clears the dirty flag and rebinds the toolbar.
 */
public class ActivityCreatePackBinding extends CreatePackBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include sits directly under the root (index 0) and fills slot 1; plain views
        // take slots 2 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Eleven slots: the root, one include and nine views with ids.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_main"},
            new int[] {1},
            new int[] {R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.et_pack_name, 3);
        sViewsWithIds.put(R.id.rv_stickers, 4);
        sViewsWithIds.put(R.id.btn_save_pack, 5);
        sViewsWithIds.put(R.id.native_ad_holder, 6);
        sViewsWithIds.put(R.id.native_template_view, 7);
        sViewsWithIds.put(R.id.native_banner_container, 8);
        sViewsWithIds.put(R.id.banner_container, 9);
        sViewsWithIds.put(R.id.adView, 10);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityCreatePackBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns an array of 11 views indexed by the slots
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCreatePackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CreatePackBinding's parameter order, not slot order. Slot 10 (adView)
        // comes first, and slot 1, the toolbar binding, comes last.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.facebook.ads.NativeAdLayout) bindings[8]
            , (com.lorrilio.stickercreator.nativeAdTemplates.TemplateView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[2]
            , (ToolbarBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag mapBindings read, freeing the root's view tag.
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 belongs to the included toolbar, so the whole-binding flag is bit 1.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a rebind also refreshes its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so every id is refused.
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
        // Runs the toolbar's pending bindings now, within this rebind.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
