package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.lorrilio.stickercreator.imageCropView.CropImageView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View references for the second crop screen (layout crop_image_activity_sec). divider is typed as
 * a plain View, so only View methods apply to it without a cast.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adZone;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CropImageView photosCropView;

  @NonNull
  public final LinearLayout lladzone;

  @NonNull
  public final NativeAdLayout nativeAdContainer;

  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final View divider;

  /**
   * Seven views are passed positionally. adZone and lladzone are both LinearLayout, so
   * swapping them compiles but exchanges the two references.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, BottomNavigationView bottomNavigation,
      CropImageView photosCropView, LinearLayout lladzone,
      NativeAdLayout nativeAdContainer, TemplateView templateView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.bottomNavigation = bottomNavigation;
    this.photosCropView = photosCropView;
    this.lladzone = lladzone;
    this.nativeAdContainer = nativeAdContainer;
    this.templateView = templateView;
    this.divider = divider;
  }
}
