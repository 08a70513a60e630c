/*
 * Exposes the views of a dialog layout with a title, a message, yes and no buttons and a close
 * icon as public final fields, so callers reach them without looking them up by id. A subclass
 * locates each view in the inflated tree and passes it to the protected constructor, which only
 * stores it. Nothing here observes data or evaluates binding expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AlertDialogBinding extends ViewDataBinding {

    public final CardView buttonNoCard;
    public final CardView buttonYesCard;
    public final ImageView closeIcon;
    public final FrameLayout rootLayout;
    public final CardView alertCard;
    public final TextView alertMessage;
    public final TextView noText;
    public final TextView titleText;
    public final TextView yesText;

    
    /**
     * The views arrive already located and cast by the subclass, and localFieldCount is passed
     * unchanged to ViewDataBinding.
     */
    protected AlertDialogBinding(Object bindingComponent, View root, int localFieldCount
        , CardView buttonNoCard
        , CardView buttonYesCard
        , ImageView closeIcon
        , FrameLayout rootLayout
        , CardView alertCard
        , TextView alertMessage
        , TextView noText
        , TextView titleText
        , TextView yesText) {
        super(bindingComponent, root, localFieldCount);
        this.buttonNoCard = buttonNoCard;
        this.buttonYesCard = buttonYesCard;
        this.closeIcon = closeIcon;
        this.rootLayout = rootLayout;
        this.alertCard = alertCard;
        this.alertMessage = alertMessage;
        this.noText = noText;
        this.titleText = titleText;
        this.yesText = yesText;
    }

}
