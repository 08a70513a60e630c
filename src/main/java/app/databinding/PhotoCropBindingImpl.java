/*
 * Binds a screen layout that holds a crop view, a bottom navigation bar and several ad containers
 * to the MainScreenBinding fields. mapBindings gathers the seven listed views and the root into an
 * eight-slot array. The constructor casts each slot to the type its superclass parameter expects
 * and keeps the root in a private field. Rebinding does no view work: invalidateAll sets a dirty
 * flag and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class PhotoCropBindingImpl extends MainScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table fills slots 1 to 7 and slot 0 holds the root, hence the count of 8. A view's slot
     * number decides which superclass parameter receives it; its order in this table does not.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 1);
        sViewsWithIds.put(R.id.bottom_navigation, 2);
        sViewsWithIds.put(R.id.lladzone, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.adZone, 5);
        sViewsWithIds.put(R.id.nativeTemplate, 6);
        sViewsWithIds.put(R.id.native_banner_ad_container, 7);
    }
    // views
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public PhotoCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhotoCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (com.lorrilio.stickercreator.imageCropView.CropImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.ads.NativeAdLayout) bindings[7]
            , (com.lorrilio.stickercreator.nativeAdTemplates.TemplateView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }


}
