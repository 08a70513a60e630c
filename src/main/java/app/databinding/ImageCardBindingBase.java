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
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout comes first in the parameters although it is declared last. A subclass must pass
     * views in this parameter order, not field order.
     */
    protected ImageCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , CardView cardContainer
            , ImageView imageFirst
            , ImageView imageSecond
            , ImageView imageThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardContainer = cardContainer;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
    }

}
