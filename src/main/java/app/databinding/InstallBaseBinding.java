/*
 * Holds three public references for an install layout: a CardView, a status-bar FrameLayout and
 * the binding of an included toolbar. All three are assigned once, after the ViewDataBinding
 * constructor runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InstallBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView installCard;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final ToolbarBinding toolbarMain;

    protected InstallBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView installCard
        , android.widget.FrameLayout statusBar
        , ToolbarBinding toolbarMain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.installCard = installCard;
        this.statusBar = statusBar;
        this.toolbarMain = toolbarMain;
    }
}
