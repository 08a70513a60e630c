/*
 * Binds a layout whose views include cv_yes and cv_no CardViews, their text views, a close icon
 * and native ad containers to typed fields, with no data variables. mapBindings fills a 10-slot
 * array with the FrameLayout root in slot 0 and nine id-tagged views after it. The private
 * constructor casts them into the base class, whose field names differ from several ids. As in the
 * other bindings, invalidateAll sets a dirty flag that executeBindings clears without writing to
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class YesNoDialogBinding extends YesNoDialogBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their index in the bindings array
    static {
        // Here layout_main is a CardView stored as cvDialog, ad_section becomes flGoogleNative and
        // native_ad_container becomes llFbNative.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.cv_no, 2);
        sViewsWithIds.put(R.id.tv_no, 3);
        sViewsWithIds.put(R.id.cv_yes, 4);
        sViewsWithIds.put(R.id.tv_yes, 5);
        sViewsWithIds.put(R.id.ad_section, 6);
        sViewsWithIds.put(R.id.admob_native_container, 7);
        sViewsWithIds.put(R.id.native_ad_container, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
    }

    /**
     * The root must be a FrameLayout, because slot 0 is cast to FrameLayout below; any other root
     * class fails with ClassCastException.
     */
    public YesNoDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the 9 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private YesNoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor, so the root (slot 0) is fifth. cvNo and cvYes take
        // slots 2 and 4, and their text views follow the same pairing at slots 3 and 5.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.facebook.ads.NativeAdLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            );
        this.rootFrame.setTag(null);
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
