/*
 * Holds the views of a native ad row and offers static factories that inflate that row into a
 * binding. The one-argument inflate supplies the default binding component. The two-argument form
 * then inflates R.layout.row_gallery_native_fb with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public abstract class NativeAdRowBinding extends ViewDataBinding {

    public final CardView cvLoadingAd;
    public final CardView cvVideoThumb;
    public final RelativeLayout rootLayout;

    
    protected NativeAdRowBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cvLoadingAd
        , CardView cvVideoThumb
        , RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cvLoadingAd = cvLoadingAd;
        this.cvVideoThumb = cvVideoThumb;
        this.rootLayout = rootLayout;
    }

    public static NativeAdRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NativeAdRowBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToParent false gives a detached binding, so the caller must add
        // its root to a container.
        return inflateInternal(inflater, R.layout.row_gallery_native_fb, null, false, component);
    }

}
