/*
 * Declares the crop result screen's views as public final fields, set together by one protected
 * constructor that the mapping subclass calls. The views fall into three groups. The floating
 * buttons handle text, outline, done and retry. The captured container holds its image and sticker
 * view. The delete-zone pieces are shown while dragging. Several field names differ from their
 * layout ids, so search by field name in code and by id in layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Views of the cropped-result screen, each assigned once in the constructor from the views
 * CropStickerBinding has mapped.
 */
public abstract class CropStickerBindingBase extends ViewDataBinding {
  /**
   * cvDeleteZone: the card a sticker is dragged onto to delete it.
   */
  @NonNull
  public final CardView deleteZone;

  @NonNull
  public final RelativeLayout dropLayout;

  /**
   * fabAddText and fabOutLine are extended buttons that carry labels. fabDone and fabTryAgain are
   * plain floating buttons.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabAddText;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final ExtendedFloatingActionButton fabOutLine;

  @NonNull
  public final FloatingActionButton fabTryAgain;

  /**
   * flStickerAndImgParent: holds the result image and the sticker view; it is what gets captured.
   */
  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ImageView resultImage;

  /**
   * iv_delete_zone: the delete icon shown while a sticker is dragged.
   */
  @NonNull
  public final ImageView ivDeleteZone;

  /**
   * llBottomContainer: the text and outline buttons, hidden while a sticker is dragged.
   */
  @NonNull
  public final LinearLayout llBottomContainer;

  /**
   * rlCropImageAndSticker: the area behind the captured container, drawn with the transparency
   * pattern.
   */
  @NonNull
  public final RelativeLayout canvasBackground;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The sticker layer inside cropContainer, captured together with resultImage.
   */
  @NonNull
  public final StickerView stickerView;

  /**
   * Arguments are matched by position. The three RelativeLayouts share a type, as do the two
   * extended buttons, so a swapped argument still compiles.
   */
  protected CropStickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView deleteZone, RelativeLayout dropLayout, ExtendedFloatingActionButton fabAddText,
      FloatingActionButton fabDone, ExtendedFloatingActionButton fabOutLine,
      FloatingActionButton fabTryAgain, FrameLayout cropContainer, ImageView resultImage,
      ImageView ivDeleteZone, LinearLayout llBottomContainer, RelativeLayout canvasBackground,
      RelativeLayout rootLayout, StickerView stickerView) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteZone = deleteZone;
    this.dropLayout = dropLayout;
    this.fabAddText = fabAddText;
    this.fabDone = fabDone;
    this.fabOutLine = fabOutLine;
    this.fabTryAgain = fabTryAgain;
    this.cropContainer = cropContainer;
    this.resultImage = resultImage;
    this.ivDeleteZone = ivDeleteZone;
    this.llBottomContainer = llBottomContainer;
    this.canvasBackground = canvasBackground;
    this.rootLayout = rootLayout;
    this.stickerView = stickerView;
  }
}
