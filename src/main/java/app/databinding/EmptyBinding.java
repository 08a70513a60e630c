/*
 * Declares the two cards and the root of the native ad row as public final fields. Its static
 * inflate yields the concrete binding, so callers can hold the base type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Base binding for the Google native ad row (layout row_gallery_native_google): an empty
 * placeholder card and the card an ad is put into. RowGalleryNativeGoogleBinding fills its fields.
 */
public abstract class EmptyBinding extends ViewDataBinding {

    public final CardView cvLoadingAd;
    public final CardView cvVideoThumb;
    public final RelativeLayout rootLayout;

    protected EmptyBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cvLoadingAd
        , CardView cvVideoThumb
        , RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cvLoadingAd = cvLoadingAd;
        this.cvVideoThumb = cvVideoThumb;
        this.rootLayout = rootLayout;
    }

    /**
     * Uses the default binding component. The row is inflated with no parent and is not attached.
     */
    public static EmptyBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout's root layout params are not applied, and the caller adds
        // getRoot() to a container itself. The binding class comes from the mapper by layout id.
        return inflateInternal(inflater, R.layout.row_gallery_native_google, null, false, DataBindingUtil.getDefaultComponent());
    }
}
