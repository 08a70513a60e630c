/*
 * Holds typed references to the views of the image crop screen: the crop view, four image buttons,
 * and the toolbar with its title, so callers reach them without looking them up by id.
 * ImageCropBinding finds the views in the inflated layout and passes each one in once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.stickercreator.imageCropView.CropImageView;

public abstract class ImageCropBaseBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final ImageView ibCrop;

  @NonNull
  public final ImageView ibCropShape;

  @NonNull
  public final ImageView ibRotate;

  @NonNull
  public final Toolbar toolbarCrop;

  @NonNull
  public final TextView toolbarTitle;

  protected ImageCropBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageView, ImageView ibBack, ImageView ibCrop, ImageView ibCropShape,
      ImageView ibRotate, Toolbar toolbarCrop, TextView toolbarTitle) {
    // ViewDataBinding sizes its listener slots for observable fields from the local field count,
    // and ImageCropBinding passes 0 because the layout declares no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageView = cropImageView;
    this.ibBack = ibBack;
    this.ibCrop = ibCrop;
    this.ibCropShape = ibCropShape;
    this.ibRotate = ibRotate;
    this.toolbarCrop = toolbarCrop;
    this.toolbarTitle = toolbarTitle;
  }
}
