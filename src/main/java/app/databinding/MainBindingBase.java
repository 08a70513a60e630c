/*
 * Holds the thirty-seven views of the main screen as public final fields, each assigned exactly
 * once by the constructor. MainActivityBinding maps the inflated tree and passes the views in
 * positionally, in this class's parameter order. ViewDataBinding receives the component, root and
 * local field count first.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the main screen binding. Several field names do not match their types: llUpdate is a
 * CardView, tvViewAll and progressNewStory are LinearLayouts and llAppSelector is a
 * HorizontalScrollView. Go by the declared type, not the prefix.
 */
public abstract class MainBindingBase extends ViewDataBinding {

    /**
     * Filled from id adView, which is slot 34 in MainActivityBinding.
     */
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final AppCompatButton btDownloading;
    public final AppCompatButton btnRestart;
    public final AppCompatButton btnUpdate;
    public final CardView cvAddStickerPack;
    public final CardView cvCreateSticker;
    /**
     * Filled from id cv_go_wa (slot 20), not from an id of the same name.
     */
    public final CardView btnOpenWhatsApp;
    public final CardView cvGrantScopeStoragePermission;
    /**
     * Filled from cvGrantStoragePermission (slot 22).
     */
    public final CardView btnAllowAccess;
    public final CardView cvStatusDownloader;
    public final FloatingActionButton fab;
    public final ImageView ivNewThumb;
    /**
     * Filled from id layout_warning (slot 26).
     */
    public final LinearLayout llNoPacks;
    public final LinearLayout llBWhatsApp;
    public final LinearLayout llGBWhatsApp;
    public final CardView llUpdate;
    public final LinearLayout llNoStatus;
    public final LinearLayout llScopeStoragePermission;
    /**
     * Filled from llStoragePermission (slot 21).
     */
    public final LinearLayout llAllowAccess;
    public final LinearLayout llWhatsApp;
    /**
     * Filled from loadingshimmerDownloadLayout (slot 16).
     */
    public final ShimmerFrameLayout loadingShimmerLayout;
    /**
     * Filled from native_banner_ad_container (slot 36); templateView below comes from
     * nativeTemplate (slot 35).
     */
    public final NativeAdLayout llNativeBanner;
    public final TemplateView templateView;
    public final ProgressBar pbLoading;
    public final LinearLayout progressNewStory;
    /**
     * Filled from rvStatussaver (slot 18).
     */
    public final RecyclerView rvStatus;
    public final View separator;
    /**
     * Filled from status_bar (slot 1), although it is the thirtieth constructor argument.
     */
    public final FrameLayout statusBarView;
    /**
     * Filled from sticker_pack_list (slot 25).
     */
    public final RecyclerView rvStickerPacks;
    /**
     * Filled from toolbar_home (slot 2).
     */
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    /**
     * Filled from tvUpdateInfo (slot 5).
     */
    public final TextView tvUpdate;
    public final LinearLayout tvViewAll;
    /**
     * Filled from waSelection (slot 11).
     */
    public final HorizontalScrollView llAppSelector;
    public final TextView tvMyPacks;

    /**
     * Arguments are positional and many share a type: there are seven CardView and eleven
     * LinearLayout parameters. Swapping two of the same type still compiles but binds the wrong
     * view. Keep this order in step with the field list and with MainActivityBinding's casts.
     */
    protected MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AdView adView
            , LinearLayout adZone
            , LinearLayout bannerContainer
            , AppCompatButton btDownloading
            , AppCompatButton btnRestart
            , AppCompatButton btnUpdate
            , CardView cvAddStickerPack
            , CardView cvCreateSticker
            , CardView btnOpenWhatsApp
            , CardView cvGrantScopeStoragePermission
            , CardView btnAllowAccess
            , CardView cvStatusDownloader
            , FloatingActionButton fab
            , ImageView ivNewThumb
            , LinearLayout llNoPacks
            , LinearLayout llBWhatsApp
            , LinearLayout llGBWhatsApp
            , CardView llUpdate
            , LinearLayout llNoStatus
            , LinearLayout llScopeStoragePermission
            , LinearLayout llAllowAccess
            , LinearLayout llWhatsApp
            , ShimmerFrameLayout loadingShimmerLayout
            , NativeAdLayout llNativeBanner
            , TemplateView templateView
            , ProgressBar pbLoading
            , LinearLayout progressNewStory
            , RecyclerView rvStatus
            , View separator
            , FrameLayout statusBarView
            , RecyclerView rvStickerPacks
            , Toolbar toolbar
            , TextView toolbarTitle
            , TextView tvUpdate
            , LinearLayout tvViewAll
            , HorizontalScrollView llAppSelector
            , TextView tvMyPacks
    ) {
        // Must come first, as Java requires. The count is the number of observable local fields,
        // and MainActivityBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.adZone = adZone;
        this.bannerContainer = bannerContainer;
        this.btDownloading = btDownloading;
        this.btnRestart = btnRestart;
        this.btnUpdate = btnUpdate;
        this.cvAddStickerPack = cvAddStickerPack;
        this.cvCreateSticker = cvCreateSticker;
        this.btnOpenWhatsApp = btnOpenWhatsApp;
        this.cvGrantScopeStoragePermission = cvGrantScopeStoragePermission;
        this.btnAllowAccess = btnAllowAccess;
        this.cvStatusDownloader = cvStatusDownloader;
        this.fab = fab;
        this.ivNewThumb = ivNewThumb;
        this.llNoPacks = llNoPacks;
        this.llBWhatsApp = llBWhatsApp;
        this.llGBWhatsApp = llGBWhatsApp;
        this.llUpdate = llUpdate;
        this.llNoStatus = llNoStatus;
        this.llScopeStoragePermission = llScopeStoragePermission;
        this.llAllowAccess = llAllowAccess;
        this.llWhatsApp = llWhatsApp;
        this.loadingShimmerLayout = loadingShimmerLayout;
        this.llNativeBanner = llNativeBanner;
        this.templateView = templateView;
        this.pbLoading = pbLoading;
        this.progressNewStory = progressNewStory;
        this.rvStatus = rvStatus;
        this.separator = separator;
        this.statusBarView = statusBarView;
        this.rvStickerPacks = rvStickerPacks;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvUpdate = tvUpdate;
        this.tvViewAll = tvViewAll;
        this.llAppSelector = llAppSelector;
        this.tvMyPacks = tvMyPacks;
    }
}
