/*
 * Holds one public ImageView reference, set once in the constructor after the ViewDataBinding
 * constructor receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpDetailsBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView spDetailsImage;

    protected SpDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView spDetailsImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spDetailsImage = spDetailsImage;
    }
}
