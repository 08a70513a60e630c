package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a card showing three images.
 */
public abstract class ImageCardBindingBase extends ViewDataBinding {

    public final CardView cardContainer;
    public final ImageView ivNewSelected;
    public final ImageView ivNewThumb;
    public final ImageView ivPlayNewThumb;
    public final ConstraintLayout clNew;

    /**
     * clNew comes first in the parameters although it is declared last. A subclass must pass
     * views in this parameter order, not field order.
     */
    protected ImageCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clNew
            , CardView cardContainer
            , ImageView ivNewSelected
            , ImageView ivNewThumb
            , ImageView ivPlayNewThumb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clNew = clNew;
        this.cardContainer = cardContainer;
        this.ivNewSelected = ivNewSelected;
        this.ivNewThumb = ivNewThumb;
        this.ivPlayNewThumb = ivPlayNewThumb;
    }

}
