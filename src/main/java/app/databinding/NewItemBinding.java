/*
 * Gives final references to the five views of an item layout: a root CardView, an inner
 * RelativeLayout and three ImageViews. The constructor stores them after ViewDataBinding is
 * initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class NewItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout newItemLayout;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView playIcon;

  /**
   * selectedIcon, thumbnail and playIcon are all ImageView, so swapping them compiles but
   * exchanges the references.
   */
  protected NewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout newItemLayout, CardView rootCard, ImageView selectedIcon, ImageView thumbnail,
      ImageView playIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newItemLayout = newItemLayout;
    this.rootCard = rootCard;
    this.selectedIcon = selectedIcon;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
  }
}
