/*
 * Gives public final access to every view of a pack detail layout. These are a toolbar with back,
 * edit and delete icons, a tray icon, pack and publisher names, an add card and a RecyclerView of
 * stickers. It also holds ad containers from com.google.android.gms.ads and com.facebook.ads, plus
 * a TemplateView. The constructor forwards the component, root and local field count to
 * ViewDataBinding and then stores its 18 view arguments, one per field. Subclasses choose which
 * mapped slot feeds each parameter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PackDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    @NonNull
    public final android.widget.LinearLayout adZone;
    @NonNull
    public final android.widget.LinearLayout bannerContainer;
    @NonNull
    public final androidx.cardview.widget.CardView addToWhatsAppCard;
    @NonNull
    public final android.widget.ImageView ibBack;
    @NonNull
    public final android.widget.ImageView ibDelete;
    @NonNull
    public final android.widget.ImageView ibEdit;
    @NonNull
    public final android.widget.ImageView alreadyAddedIcon;
    @NonNull
    public final android.widget.ImageView trayIcon;
    @NonNull
    public final android.widget.LinearLayout endLayout;
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeBannerAdContainer;
    @NonNull
    public final com.lorrilio.stickercreator.nativeAdTemplates.TemplateView nativeTemplate;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView stickersList;
    /**
     * Declared as android.view.View rather than as a widget subclass, so any view type in the
     * layout fits it.
     */
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbarDetail;
    @NonNull
    public final android.widget.TextView packName;
    @NonNull
    public final android.widget.TextView publisherName;

    /**
     * Eighteen views follow the three standard arguments, and a subclass must pass them in exactly
     * this order. Neighbours of the same type, such as the five ImageViews, would be silently
     * swapped if reordered, because the compiler cannot tell them apart.
     */
    protected PackDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , android.widget.LinearLayout adZone
        , android.widget.LinearLayout bannerContainer
        , androidx.cardview.widget.CardView addToWhatsAppCard
        , android.widget.ImageView ibBack
        , android.widget.ImageView ibDelete
        , android.widget.ImageView ibEdit
        , android.widget.ImageView alreadyAddedIcon
        , android.widget.ImageView trayIcon
        , android.widget.LinearLayout endLayout
        , com.facebook.ads.NativeAdLayout nativeBannerAdContainer
        , com.lorrilio.stickercreator.nativeAdTemplates.TemplateView nativeTemplate
        , androidx.recyclerview.widget.RecyclerView stickersList
        , android.view.View separator
        , android.widget.FrameLayout statusBar
        , androidx.appcompat.widget.Toolbar toolbarDetail
        , android.widget.TextView packName
        , android.widget.TextView publisherName
    ) {
        // The ViewDataBinding constructor runs before any field is assigned. Each final field
        // below is set exactly once, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.adZone = adZone;
        this.bannerContainer = bannerContainer;
        this.addToWhatsAppCard = addToWhatsAppCard;
        this.ibBack = ibBack;
        this.ibDelete = ibDelete;
        this.ibEdit = ibEdit;
        this.alreadyAddedIcon = alreadyAddedIcon;
        this.trayIcon = trayIcon;
        this.endLayout = endLayout;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.stickersList = stickersList;
        this.separator = separator;
        this.statusBar = statusBar;
        this.toolbarDetail = toolbarDetail;
        this.packName = packName;
        this.publisherName = publisherName;
    }
}
