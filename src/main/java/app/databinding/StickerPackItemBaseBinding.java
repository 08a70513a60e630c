package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View holders for one sticker pack row. Every field is final and is set only in this constructor,
 * from views the subclass has already mapped.
 */
public abstract class StickerPackItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddToWa;

  @NonNull
  public final LinearLayout llPackRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout llStickerContainer;

  @NonNull
  public final FrameLayout flPackInfo;

  @NonNull
  public final TextView tvPackTitle;

  @NonNull
  public final TextView tvPackPublisher;

  @NonNull
  public final View viewDivider;

  /**
   * Three LinearLayout and two TextView parameters share types. An order mistake between them
   * would compile and bind the wrong view, so callers must keep this order.
   */
  protected StickerPackItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddToWa, LinearLayout llPackRoot, ProgressBar pbLoading,
      LinearLayout llStickerContainer, FrameLayout flPackInfo, TextView tvPackTitle,
      TextView tvPackPublisher, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddToWa = ivAddToWa;
    this.llPackRoot = llPackRoot;
    this.pbLoading = pbLoading;
    this.llStickerContainer = llStickerContainer;
    this.flPackInfo = flPackInfo;
    this.tvPackTitle = tvPackTitle;
    this.tvPackPublisher = tvPackPublisher;
    this.viewDivider = viewDivider;
  }
}
