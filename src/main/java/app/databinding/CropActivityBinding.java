/*
 * Gives typed, final references to the views of a layout built around a CropImageView and an
 * ImageCutView, with a toolbar, card views and rows of image and text options, so callers use
 * fields instead of id lookups. A subclass collects every view and passes all 24 to the protected
 * constructor. That constructor hands the binding component, root view and observable-field count
 * to ViewDataBinding, then stores each view. The fields are final and marked @NonNull, so callers
 * can use them without null checks provided the subclass found each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.stickercreator.imageCropView.CropImageView;
import com.lorrilio.stickercreator.imageCropView.ImageCutView;

public abstract class CropActivityBinding extends ViewDataBinding {
  /**
   * Declared as CropImageView, so a view of another class in that slot fails at the subclass's
   * cast rather than here.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CardView cvBottomTabs;

  @NonNull
  public final CardView cvRotate;

  @NonNull
  public final CardView cvShowSelectedArea;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final ImageView ibCrop;

  @NonNull
  public final ImageCutView icvCropScreen;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivFreeCrop;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivShowSelectedArea;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final RelativeLayout layoutFreeCrop;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llFreeCrop;

  @NonNull
  public final LinearLayout llFreeCropInfo;

  @NonNull
  public final LinearLayout llFullImage;

  @NonNull
  public final LinearLayout llSquare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvFreeCrop;

  @NonNull
  public final TextView tvFullImage;

  @NonNull
  public final TextView tvSquare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive positionally after the three base arguments. There are seven ImageView, five
   * LinearLayout, five TextView and three CardView parameters, so a swapped pair still compiles
   * and silently exchanges two fields; the caller's order must match this list.
   */
  protected CropActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageView, CardView cvBottomTabs, CardView cvRotate,
      CardView cvShowSelectedArea, ImageView ibBack, ImageView ibCrop, ImageCutView icvCropScreen,
      ImageView ivCircle, ImageView ivFreeCrop, ImageView ivFullImage, ImageView ivShowSelectedArea,
      ImageView ivSquare, RelativeLayout layoutFreeCrop, LinearLayout llCircle,
      LinearLayout llFreeCrop, LinearLayout llFreeCropInfo, LinearLayout llFullImage,
      LinearLayout llSquare, Toolbar toolbar, TextView tvCircle, TextView tvFreeCrop,
      TextView tvFullImage, TextView tvSquare, TextView tvTitle) {
    // The base constructor runs first and records the root and the count of observable fields
    // tracked, which the implementation passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageView = cropImageView;
    this.cvBottomTabs = cvBottomTabs;
    this.cvRotate = cvRotate;
    this.cvShowSelectedArea = cvShowSelectedArea;
    this.ibBack = ibBack;
    this.ibCrop = ibCrop;
    this.icvCropScreen = icvCropScreen;
    this.ivCircle = ivCircle;
    this.ivFreeCrop = ivFreeCrop;
    this.ivFullImage = ivFullImage;
    this.ivShowSelectedArea = ivShowSelectedArea;
    this.ivSquare = ivSquare;
    this.layoutFreeCrop = layoutFreeCrop;
    this.llCircle = llCircle;
    this.llFreeCrop = llFreeCrop;
    this.llFreeCropInfo = llFreeCropInfo;
    this.llFullImage = llFullImage;
    this.llSquare = llSquare;
    this.toolbar = toolbar;
    this.tvCircle = tvCircle;
    this.tvFreeCrop = tvFreeCrop;
    this.tvFullImage = tvFullImage;
    this.tvSquare = tvSquare;
    this.tvTitle = tvTitle;
  }
}
