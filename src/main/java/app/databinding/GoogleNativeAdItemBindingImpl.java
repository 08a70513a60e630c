/*
 * Builds the native ad item binding: mapBindings fills 18 slots from the root using seventeen
 * id-to-slot entries. The private constructor casts each slot into GoogleNativeAdItemBinding; the
 * root's tag is then cleared, the root is tagged with this binding and the binding is marked
 * dirty. No variables or observables exist, so a rebind only sets and clears one flag and leaves
 * the views as inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class GoogleNativeAdItemBindingImpl extends GoogleNativeAdItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 17; slot 0 is the root LinearLayout, which has no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_video_thumb, 1);
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.rladView, 3);
        sViewsWithIds.put(R.id.rladtext, 4);
        sViewsWithIds.put(R.id.ad_media, 5);
        sViewsWithIds.put(R.id.llbottom, 6);
        sViewsWithIds.put(R.id.llprice, 7);
        sViewsWithIds.put(R.id.ad_price, 8);
        sViewsWithIds.put(R.id.ad_store, 9);
        sViewsWithIds.put(R.id.ad_body, 10);
        sViewsWithIds.put(R.id.profile, 11);
        sViewsWithIds.put(R.id.ad_icon, 12);
        sViewsWithIds.put(R.id.ad_headline, 13);
        sViewsWithIds.put(R.id.ad_advertiser, 14);
        sViewsWithIds.put(R.id.ad_stars, 15);
        sViewsWithIds.put(R.id.ad_call_to_action, 16);
        sViewsWithIds.put(R.id.rlNoadView, 17);
    }
    /**
     * Nonzero while a rebind is pending: -1 at field initialisation, 1 after the constructor's
     * invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    public GoogleNativeAdItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private GoogleNativeAdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: slot 14 goes first as advertiser,
        // slot 0 becomes rootLayout and slot 4 is last as adTextContainer. A view of the wrong
        // class in a slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (com.lorrilio.stickercreator.utils.RoundRectCornerImageView) bindings[12]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RatingBar) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // rootLayout was set by super; its tag is cleared before setRootTag attaches this binding.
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
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; the value is not stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }
}
