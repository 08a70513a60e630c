/*
 * Declares public references to a list layout's floating action button, empty-state layout,
 * progress bar, RecyclerView and connection-problem TextView. The constructor passes the
 * component, root and local field count to ViewDataBinding and then stores each view in its final
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StickerListBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final android.widget.LinearLayout noStatusLayout;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView downloadedList;
    @NonNull
    public final android.widget.TextView connectionProblemText;

    protected StickerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.LinearLayout noStatusLayout
        , android.widget.ProgressBar loadingProgress
        , androidx.recyclerview.widget.RecyclerView downloadedList
        , android.widget.TextView connectionProblemText
    ) {
        // The fields are assigned once, in parameter order, so a subclass must pass its views in
        // this same order.
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.noStatusLayout = noStatusLayout;
        this.loadingProgress = loadingProgress;
        this.downloadedList = downloadedList;
        this.connectionProblemText = connectionProblemText;
    }
}
