/*
 * Declares the public view fields of a two-button dialog layout: two CardView buttons and four
 * TextViews. The constructor passes the component, root and local field count to ViewDataBinding
 * and then stores each view it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView btnCancel;
    @NonNull
    public final androidx.cardview.widget.CardView btnOk;
    @NonNull
    public final android.widget.TextView tvNo;
    @NonNull
    public final android.widget.TextView tvText1;
    @NonNull
    public final android.widget.TextView tvText2;
    @NonNull
    public final android.widget.TextView tvYes;

    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView btnCancel
        , androidx.cardview.widget.CardView btnOk
        , android.widget.TextView tvNo
        , android.widget.TextView tvText1
        , android.widget.TextView tvText2
        , android.widget.TextView tvYes
    ) {
        // The ViewDataBinding constructor has to run first. Each final field below is set exactly
        // once, so callers must supply non-null views to honor the @NonNull marks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvNo = tvNo;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvYes = tvYes;
    }
}
