/*
 * Holds the row's single ImageView and offers static inflation of
 * R.layout.row_layout_gallery_images through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public abstract class GalleryImageRowBindingBase extends ViewDataBinding {

    public final ImageView ivImage;

    protected GalleryImageRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    public static GalleryImageRowBindingBase inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GalleryImageRowBindingBase inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and no attach, so the caller must add getRoot() to a parent.
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_layout_gallery_images, null, false, bindingComponent);
    }
}
