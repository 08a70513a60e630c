/*
 * Holds a CardView and a TextView as public final fields. The constructor assigns them once, after
 * ViewDataBinding is set up with the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBindingBase extends ViewDataBinding {

    public final CardView cvOk;
    public final TextView textLabel;

    protected CardTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cvOk
            , TextView textLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvOk = cvOk;
        this.textLabel = textLabel;
    }
}
