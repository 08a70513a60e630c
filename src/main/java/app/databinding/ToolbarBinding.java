/*
 * Exposes a toolbar's back button, the toolbar itself and its title as public final fields. A
 * subclass locates the views and passes them to the protected constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final Toolbar toolbar;
    public final TextView titleText;

    
    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView backButton
        , Toolbar toolbar
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
