/*
 * Holds the downloaded item's CardView root, a ConstraintLayout and three ImageViews as public
 * final fields. The constructor sets each one once from DownloadedItemBinding's casts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadedItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDownloaded;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView ivDownloadedSelected;

  @NonNull
  public final ImageView ivDownloadedThumb;

  @NonNull
  public final ImageView ivPlayDownloadedThumb;

  /**
   * Three ImageView parameters in a row mean a wrong argument order still compiles; the order here
   * is selected, thumb, then play.
   */
  protected DownloadedItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDownloaded, CardView cardRoot, ImageView ivDownloadedSelected,
      ImageView ivDownloadedThumb, ImageView ivPlayDownloadedThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDownloaded = clDownloaded;
    this.cardRoot = cardRoot;
    this.ivDownloadedSelected = ivDownloadedSelected;
    this.ivDownloadedThumb = ivDownloadedThumb;
    this.ivPlayDownloadedThumb = ivPlayDownloadedThumb;
  }
}
