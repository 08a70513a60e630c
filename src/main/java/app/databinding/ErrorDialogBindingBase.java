/*
 * Holds two CardViews and four TextViews as public final fields, each assigned once in the
 * constructor. ErrorDialogBinding passes the views in this parameter order, casting them from its
 * mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorDialogBindingBase extends ViewDataBinding {

    public final CardView cvNo;
    public final CardView cvYes;
    public final TextView tvErrorMessage;
    public final TextView tvErrorTitle;
    public final TextView tvNo;
    public final TextView tvYes;

    protected ErrorDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cvNo
            , CardView cvYes
            , TextView tvErrorMessage
            , TextView tvErrorTitle
            , TextView tvNo
            , TextView tvYes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvNo = cvNo;
        this.cvYes = cvYes;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }
}
