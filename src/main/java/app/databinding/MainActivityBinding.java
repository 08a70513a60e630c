/*
 * Turns an inflated main-screen view tree into typed view references for MainBindingBase. The
 * public constructor has mapBindings walk the tree into a slot array, using sViewsWithIds to route
 * each id to its slot. The private constructor casts those slots into the base constructor, claims
 * the root from slot 0, records this binding on it and marks everything dirty. mDirtyFlags is the
 * only mutable state: invalidateAll sets it and executeBindings clears it, each under the instance
 * lock, and hasPendingBindings reports it. setVariable and onFieldChange return false for every
 * call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the main activity layout: a LinearLayout root plus thirty-seven id-mapped views, with
 * no variables or expressions.
 */
public class MainActivityBinding extends MainBindingBase {

    /**
     * Null because nothing is included from other layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to its slot in the bindings array. The static block fills it once, before
     * any constructor can run.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The outermost LinearLayout comes from slot 0 rather than from an id.
     */
    private final LinearLayout mRootView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Takes a root that is already inflated and does no inflation itself. mapBindings builds the
     * array once, and the private constructor does all the casting.
     */
    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 38 is the root at index 0 plus the thirty-seven ids in sViewsWithIds (slots 1
        // to 37). A new id needs this count raised to stay in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    /**
     * If a layout edit changes a view's class, say so that slot 20 holds something other than a
     * CardView, the cast throws ClassCastException when the binding is built. Change the cast and
     * the base field together.
     */
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example, adView
        // comes first but reads slot 34, and statusBarView reads slot 1. Keep each index paired with
        // the id registered for it below.
        super(bindingComponent, root, 0
                , (AdView) bindings[34]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[33]
                , (AppCompatButton) bindings[7]
                , (AppCompatButton) bindings[8]
                , (AppCompatButton) bindings[6]
                , (CardView) bindings[30]
                , (CardView) bindings[27]
                , (CardView) bindings[20]
                , (CardView) bindings[24]
                , (CardView) bindings[22]
                , (CardView) bindings[9]
                , (FloatingActionButton) bindings[29]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (CardView) bindings[4]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[12]
                , (ShimmerFrameLayout) bindings[16]
                , (NativeAdLayout) bindings[36]
                , (TemplateView) bindings[35]
                , (ProgressBar) bindings[28]
                , (LinearLayout) bindings[15]
                , (RecyclerView) bindings[18]
                , (View) bindings[32]
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[25]
                , (Toolbar) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[10]
                , (HorizontalScrollView) bindings[11]
                , (TextView) bindings[37]
        );
        // mapBindings places the root in slot 0 through the layout tag on the root view, not
        // through sViewsWithIds.
        this.mRootView = (LinearLayout) bindings[0];
        // Clears that layout tag once the root is mapped, freeing the tag for app use.
        this.mRootView.setTag(null);
        // Stores this binding on the root view so it can be recovered from the view, as
        // DataBindingUtil.getBinding does.
        this.setRootTag(root);
        // Runs last, after every field is assigned. It marks the binding dirty and schedules a
        // pass, so hasPendingBindings reads true until that pass runs.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // Receives 37 entries, one per slot from 1 to 37, and no slot is used twice.
        sViewsWithIds = new SparseIntArray();
        // status_bar fills statusBarView, the FrameLayout passed as the thirtieth base argument.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.status_bar, 1);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.toolbar_home, 2);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.toolbar_title, 3);
        // llNewUpdate fills the llUpdate field and is cast to CardView, so this view must stay a
        // CardView in the layout.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.llNewUpdate, 4);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tvUpdateInfo, 5);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.btUpdate, 6);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.btDownloading, 7);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.btRestart, 8);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cvstatusdownloader, 9);
        // Slot 10 feeds the tvViewAll field, a LinearLayout. A rename on either side must keep the
        // pairing.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tvseell, 10);
        // waSelection fills llAppSelector, cast to HorizontalScrollView.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.waSelection, 11);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.llWhatsApp, 12);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.llBWhatsApp, 13);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.llGBWhatsApp, 14);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.progressNewStory, 15);
        // loadingshimmerDownloadLayout fills loadingShimmerLayout, cast to ShimmerFrameLayout.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.loadingshimmerDownloadLayout, 16);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.iv_new_thumb, 17);
        // rvStatussaver fills rvStatus. sticker_pack_list at slot 25 fills the other RecyclerView,
        // rvStickerPacks.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.rvStatussaver, 18);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.llNoStatus, 19);
        // cv_go_wa fills btnOpenWhatsApp, a CardView despite the btn prefix.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cv_go_wa, 20);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.llStoragePermission, 21);
        // cvGrantStoragePermission fills btnAllowAccess, while llStoragePermission at slot 21
        // fills llAllowAccess.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cvGrantStoragePermission, 22);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.llScopeStoragePermission, 23);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cvGrantScopeStoragePermission, 24);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.sticker_pack_list, 25);
        // layout_warning fills llNoPacks.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.layout_warning, 26);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cv_create_sticker, 27);
        // pb_loading fills pbLoading, the only ProgressBar here; progressNewStory at slot 15 is a
        // LinearLayout.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.pb_loading, 28);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.fab, 29);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.cv_add_stickerpack, 30);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.adZone, 31);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.separator, 32);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.banner_container, 33);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.adView, 34);
        // nativeTemplate fills templateView, and native_banner_ad_container at slot 36 fills
        // llNativeBanner.
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.nativeTemplate, 35);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.native_banner_ad_container, 36);
        sViewsWithIds.put(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.id.tvMyPacks, 37);
    }

    @Override
    public void invalidateAll() {
        // Sets the one flag bit this binding uses, replacing any earlier value instead of OR-ing
        // into it.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called after the lock is released. It schedules a pass that ends in executeBindings.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from construction and after each invalidateAll, until executeBindings runs. The
        // base class checks it before running a pass.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, since there is no variable to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (local field count 0), so a change callback never
        // triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        // Only clears the flag. No expression writes to a view, so a pass costs one lock and one
        // store.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

}
