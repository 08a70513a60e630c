/*
 * Binds an already inflated layout to typed view fields, with no variables or expressions. The
 * public constructor has mapBindings fill an 18-slot array from the root view and from the
 * id-to-slot table built in the static block. The private constructor passes 17 of those slots to
 * ListScreenBindingBase and keeps slot 0 as the root. After construction, the only state that
 * changes is the dirty flag: invalidateAll sets it and executeBindings clears it, both under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class AlbumPickerBinding extends ListScreenBindingBase {

    /**
     * Null because the layout includes no other layouts, so mapBindings makes no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its index in the bindings array. The static block fills it once,
     * before any instance exists.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public AlbumPickerBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots hold the root at 0 plus the 17 ids registered at 1 to 17. An id mapped to
        // 18 or higher would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AlbumPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ListScreenBindingBase's parameter order, not slot order. The first
        // argument reads slot 15 (adZone), and the toolbar at slot 1 goes sixteenth. If a view's
        // class differs from its cast, ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[3]
                , (CardView) bindings[6]
                , (FloatingActionButton) bindings[10]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[14]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (NativeAdLayout) bindings[17]
                , (TemplateView) bindings[16]
                , (ProgressBar) bindings[9]
                , (RecyclerView) bindings[12]
                , (RecyclerView) bindings[8]
                , (View) bindings[13]
                , (Toolbar) bindings[1]
                , (TextView) bindings[4]
        );
        // Slot 0 is the root LinearLayout. mapBindings finds it through its layout tag, which is
        // why it has no entry in sViewsWithIds.
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the layout tag once the root is mapped, leaving the view tag free for app use.
        this.mRootView.setTag(null);
        // Records this binding on the root view so it can later be looked up from the view.
        this.setRootTag(root);
        // Runs last, after every field is set. It marks the binding dirty and schedules a binding
        // pass.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.btn_album, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.cv_done, 6);
        sViewsWithIds.put(R.id.layout_images, 7);
        sViewsWithIds.put(R.id.rv_photos, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.layout_albums, 11);
        sViewsWithIds.put(R.id.rv_albums, 12);
        sViewsWithIds.put(R.id.separator, 13);
        sViewsWithIds.put(R.id.layout_ad, 14);
        sViewsWithIds.put(R.id.adZone, 15);
        sViewsWithIds.put(R.id.nativeTemplate, 16);
        sViewsWithIds.put(R.id.native_banner_ad_container, 17);
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag bit in use and leaves the rest clear. requestRebind then runs after
        // the lock is released.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // Returns true from construction until a pass runs executeBindings, and again after each
        // invalidateAll.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused because this binding has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, because no expressions write to any view.
     */
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

}
