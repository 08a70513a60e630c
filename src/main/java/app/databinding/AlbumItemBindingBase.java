/*
 * Holds final, non-null references to the album item's image, root layout and two text views, set
 * once by the subclass constructor in the order of its parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AlbumItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; AlbumItemBinding passes 0 because it
   * observes no fields.
   */
  protected AlbumItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbum, LinearLayout rootLayout, TextView tvCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.rootLayout = rootLayout;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }
}
