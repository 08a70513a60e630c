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
 * Base for the main screen binding. Several field names do not match their types: llNewUpdate is a
 * CardView and tvSeeAll is a LinearLayout. Go by the declared type, not the prefix.
 */
public abstract class MainBindingBase extends ViewDataBinding {

    public final AdView adView;
    public final LinearLayout adZoneLayout;
    public final LinearLayout bannerContainer;
    public final AppCompatButton btDownloading;
    public final AppCompatButton btRestart;
    public final AppCompatButton btUpdate;
    public final CardView cvAddStickerpack;
    public final CardView cvCreateSticker;
    public final CardView cvGoWa;
    public final CardView cvGrantScopeStoragePermission;
    public final CardView cvGrantStoragePermission;
    public final CardView cvStatusDownloader;
    public final FloatingActionButton fab;
    public final ImageView ivNewThumb;
    public final LinearLayout layoutWarning;
    public final LinearLayout llBWhatsApp;
    public final LinearLayout llGBWhatsApp;
    public final CardView llNewUpdate;
    public final LinearLayout llNoStatus;
    public final LinearLayout llScopeStoragePermission;
    public final LinearLayout llStoragePermission;
    public final LinearLayout llWhatsApp;
    public final ShimmerFrameLayout loadingShimmerLayout;
    public final NativeAdLayout nativeBannerAdContainer;
    public final TemplateView nativeTemplate;
    public final ProgressBar pbLoading;
    public final LinearLayout progressNewStory;
    public final RecyclerView rvStatusSaver;
    public final View separator;
    public final FrameLayout statusBar;
    public final RecyclerView stickerPackList;
    public final Toolbar toolbarHome;
    public final TextView toolbarTitle;
    public final TextView tvUpdateInfo;
    public final LinearLayout tvSeeAll;
    public final HorizontalScrollView waSelection;

    /**
     * This parameter order is the contract with the subclass's cast list. Many parameters share a
     * type (LinearLayout, CardView), so reordering only here would put the wrong view into a field
     * with no exception. Where types differ, construction throws instead.
     */
    protected MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AdView adView
            , LinearLayout adZoneLayout
            , LinearLayout bannerContainer
            , AppCompatButton btDownloading
            , AppCompatButton btRestart
            , AppCompatButton btUpdate
            , CardView cvAddStickerpack
            , CardView cvCreateSticker
            , CardView cvGoWa
            , CardView cvGrantScopeStoragePermission
            , CardView cvGrantStoragePermission
            , CardView cvStatusDownloader
            , FloatingActionButton fab
            , ImageView ivNewThumb
            , LinearLayout layoutWarning
            , LinearLayout llBWhatsApp
            , LinearLayout llGBWhatsApp
            , CardView llNewUpdate
            , LinearLayout llNoStatus
            , LinearLayout llScopeStoragePermission
            , LinearLayout llStoragePermission
            , LinearLayout llWhatsApp
            , ShimmerFrameLayout loadingShimmerLayout
            , NativeAdLayout nativeBannerAdContainer
            , TemplateView nativeTemplate
            , ProgressBar pbLoading
            , LinearLayout progressNewStory
            , RecyclerView rvStatusSaver
            , View separator
            , FrameLayout statusBar
            , RecyclerView stickerPackList
            , Toolbar toolbarHome
            , TextView toolbarTitle
            , TextView tvUpdateInfo
            , LinearLayout tvSeeAll
            , HorizontalScrollView waSelection
    ) {
        // Fields are final, so each one must be assigned here after the superclass is constructed.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.adZoneLayout = adZoneLayout;
        this.bannerContainer = bannerContainer;
        this.btDownloading = btDownloading;
        this.btRestart = btRestart;
        this.btUpdate = btUpdate;
        this.cvAddStickerpack = cvAddStickerpack;
        this.cvCreateSticker = cvCreateSticker;
        this.cvGoWa = cvGoWa;
        this.cvGrantScopeStoragePermission = cvGrantScopeStoragePermission;
        this.cvGrantStoragePermission = cvGrantStoragePermission;
        this.cvStatusDownloader = cvStatusDownloader;
        this.fab = fab;
        this.ivNewThumb = ivNewThumb;
        this.layoutWarning = layoutWarning;
        this.llBWhatsApp = llBWhatsApp;
        this.llGBWhatsApp = llGBWhatsApp;
        this.llNewUpdate = llNewUpdate;
        this.llNoStatus = llNoStatus;
        this.llScopeStoragePermission = llScopeStoragePermission;
        this.llStoragePermission = llStoragePermission;
        this.llWhatsApp = llWhatsApp;
        this.loadingShimmerLayout = loadingShimmerLayout;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.pbLoading = pbLoading;
        this.progressNewStory = progressNewStory;
        this.rvStatusSaver = rvStatusSaver;
        this.separator = separator;
        this.statusBar = statusBar;
        this.stickerPackList = stickerPackList;
        this.toolbarHome = toolbarHome;
        this.toolbarTitle = toolbarTitle;
        this.tvUpdateInfo = tvUpdateInfo;
        this.tvSeeAll = tvSeeAll;
        this.waSelection = waSelection;
    }
}
