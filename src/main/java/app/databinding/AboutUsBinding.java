/*
 * Holds direct references to the views of a layout whose root is a LinearLayout and which includes
 * a toolbar_main layout, a WebView, a progress bar, a retry card and an ad area. The public
 * constructor calls mapBindings to collect the views into an 11-slot array. The private
 * constructor casts each slot and passes it to the WebAdBindingBase constructor. The only binding
 * state is one dirty-flag long: invalidateAll sets it and requestRebind schedules executeBindings,
 * which clears it and forwards to the included toolbar binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AboutUsBinding extends WebAdBindingBase {

    /**
     * Declares one include on the root (slot 0): the toolbar_main layout, whose binding is placed
     * in slot 1. The 11 matches the array size later passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0,
            new String[] {"toolbar_main"},
            new int[] {1},
            new int[] {wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.layout.toolbar_main});
        // Pairs each view id with its slot in the bindings array, so slots 2 to 10 come from these
        // ids, slot 0 is the root and slot 1 is the included toolbar.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.status_bar, 2);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.wv_about, 3);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.progress_about_us, 4);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.layout_try_again, 5);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tv_connection_prob, 6);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cv_try_again, 7);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.adZone, 8);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.banner_container, 9);
        viewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.adView, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AboutUsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array of 11 entries,
        // indexed as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private AboutUsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The casts pick slots in the base constructor's parameter
        // order, not in slot order, so adding a view needs both a viewsWithIds entry and a
        // matching cast here.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.webkit.WebView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognize the root view.
        this.rootLayout.setTag(null);
        // Registers the included toolbar binding as a child of this one. It must come after
        // super() so that toolbar is already assigned.
        setContainedBinding(this.toolbar);
        // Stores this binding as the root view's tag so it can be looked up from the view.
        setRootTag(root);
        // Schedules the first bind. mDirtyFlags has already been initialized here, because field
        // initializers run right after super().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sets bit 1, one above the single local field counted by the 1 passed to
                // super().
                mDirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated as well, so both rebind on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writes it. If the flag is clear, the answer
        // falls back to the included toolbar.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id, ignores the value and always returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the toolbar binds, so an invalidateAll arriving during
            // that step stays set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
