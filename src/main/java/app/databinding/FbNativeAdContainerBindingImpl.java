/*
 * Builds the native ad card binding: mapBindings fills 16 slots from the root using fifteen
 * id-to-slot entries. The private constructor casts each slot into FbNativeAdContainerBinding; the
 * root card's tag is then cleared, the binding is attached to the root and it is marked dirty. The
 * layout has no variables or observables, so rebinding only sets and clears a single flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class FbNativeAdContainerBindingImpl extends FbNativeAdContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 15; slot 0 is reserved for the root CardView, which has no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.native_ad_container, 1);
        sViewsWithIds.put(R.id.native_ad_unit, 2);
        sViewsWithIds.put(R.id.ad_unit, 3);
        sViewsWithIds.put(R.id.lltop, 4);
        sViewsWithIds.put(R.id.native_ad_icon, 5);
        sViewsWithIds.put(R.id.native_ad_title, 6);
        sViewsWithIds.put(R.id.native_ad_sponsored_label, 7);
        sViewsWithIds.put(R.id.ad_choices_container, 8);
        sViewsWithIds.put(R.id.native_ad_media, 9);
        sViewsWithIds.put(R.id.llbottombutton, 10);
        sViewsWithIds.put(R.id.native_ad_social_context, 11);
        sViewsWithIds.put(R.id.native_ad_body, 12);
        sViewsWithIds.put(R.id.llbottom, 13);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 14);
        sViewsWithIds.put(R.id.rlNoadView, 15);
    }
    /**
     * Nonzero while a rebind is pending; starts at -1, becomes 1 in the constructor and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public FbNativeAdContainerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FbNativeAdContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: slot 8 comes first as adChoicesContainer,
        // slot 0 third as rootCard, and slot 15 last as noAdView. A view of another class in any
        // slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[14]
            , (com.facebook.ads.NativeAdLayout) bindings[1]
            , (com.facebook.ads.MediaView) bindings[5]
            , (com.facebook.ads.MediaView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // rootCard was set by super, so its tag can be cleared before setRootTag stores this
        // binding on the root.
        this.rootCard.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
