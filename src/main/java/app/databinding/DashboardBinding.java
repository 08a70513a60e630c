/*
 * Gives the dashboard screen typed access to its toolbar buttons, status and saved sections, view
 * pager and ad containers, with no data variables. mapBindings fills a 26-slot array from the root
 * and the 25 ids registered in the static block. The private constructor casts 25 of those slots
 * into the base class and keeps the root, slot 0, in its own private field because the base has no
 * field for it. The dirty-flag methods only track whether a rebind is pending; executeBindings
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class DashboardBinding extends DashboardBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root RelativeLayout from slot 0; it is used only in the constructor to clear its tag.
     */
    private final RelativeLayout rootLayout;

    // view ids and their index in the bindings array
    static {
        // Index 0 is left for the root, so the 25 ids fill slots 1 to 25 and the array size is 26.
        sViewsWithIds.put(R.id.toolbar_dashboard_sd, 1);
        sViewsWithIds.put(R.id.ib_back_button, 2);
        sViewsWithIds.put(R.id.tv_app_title, 3);
        sViewsWithIds.put(R.id.l_view, 4);
        sViewsWithIds.put(R.id.ib_help, 5);
        sViewsWithIds.put(R.id.ibRefresh, 6);
        sViewsWithIds.put(R.id.ibWAType, 7);
        sViewsWithIds.put(R.id.menu_layout_select, 8);
        sViewsWithIds.put(R.id.tv_selected_count, 9);
        sViewsWithIds.put(R.id.ib_save, 10);
        sViewsWithIds.put(R.id.ib_delete, 11);
        sViewsWithIds.put(R.id.ib_share, 12);
        sViewsWithIds.put(R.id.ib_select_all, 13);
        sViewsWithIds.put(R.id.llStatus, 14);
        sViewsWithIds.put(R.id.ivStatus, 15);
        sViewsWithIds.put(R.id.tvStatus, 16);
        sViewsWithIds.put(R.id.llSaved, 17);
        sViewsWithIds.put(R.id.ivSaved, 18);
        sViewsWithIds.put(R.id.tvSaved, 19);
        sViewsWithIds.put(R.id.vp_dash, 20);
        sViewsWithIds.put(R.id.lladzone, 21);
        sViewsWithIds.put(R.id.separator, 22);
        sViewsWithIds.put(R.id.adZone, 23);
        sViewsWithIds.put(R.id.nativeTemplate, 24);
        sViewsWithIds.put(R.id.native_banner_ad_container, 25);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in the base constructor's parameter order, not slot order: adZone (slot 23)
        // comes first and vpDash (slot 20) last. Many ImageViews and LinearLayouts sit side by
        // side here, so a wrong slot number would compile and silently bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (com.facebook.ads.NativeAdLayout) bindings[25]
            , (com.lorrilio.stickercreator.nativeAdTemplates.TemplateView) bindings[24]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            );
        // Assigned after super because the base class has no field for the root, and it must be
        // set before its tag is cleared on the next line.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false, since the class has no variables to store.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag and writes no view, so executePendingBindings does nothing visible
        // beyond making hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
