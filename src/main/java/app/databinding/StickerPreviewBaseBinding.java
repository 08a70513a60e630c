/*
 * Holds public references to a sticker preview's delete ImageView, its SquareLayout container and
 * the preview ImageView. The constructor hands the component, root and local field count to
 * ViewDataBinding, then stores the three views in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StickerPreviewBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView deleteStickerButton;
    @NonNull
    public final com.lorrilio.stickercreator.utils.SquareLayout stickerContainer;
    @NonNull
    public final android.widget.ImageView stickerPreview;

    protected StickerPreviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView deleteStickerButton
        , com.lorrilio.stickercreator.utils.SquareLayout stickerContainer
        , android.widget.ImageView stickerPreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteStickerButton = deleteStickerButton;
        this.stickerContainer = stickerContainer;
        this.stickerPreview = stickerPreview;
    }
}
