/*
 * Holds typed references to one sticker pack row: the add button with its progress bar, the
 * preview container, the title and subtitle, an info frame, a divider and the row container.
 * StickerPackItemBinding supplies these views from its layout. Each field is final, so a binding
 * keeps the same views for its whole lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StickerPackItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ProgressBar addProgress;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final FrameLayout flPackInfo;

  @NonNull
  public final TextView stickerPackTitle;

  @NonNull
  public final TextView stickerPackSubtitle;

  @NonNull
  public final View viewDivider;

  /**
   * Takes the views in field order, and the subclass decides which layout slot feeds each one, so
   * its argument list must follow this parameter order exactly.
   */
  protected StickerPackItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addButton, LinearLayout itemContainer, ProgressBar addProgress,
      LinearLayout previewContainer, FrameLayout flPackInfo, TextView stickerPackTitle,
      TextView stickerPackSubtitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.itemContainer = itemContainer;
    this.addProgress = addProgress;
    this.previewContainer = previewContainer;
    this.flPackInfo = flPackInfo;
    this.stickerPackTitle = stickerPackTitle;
    this.stickerPackSubtitle = stickerPackSubtitle;
    this.viewDivider = viewDivider;
  }
}
