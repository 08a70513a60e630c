/*
 * Holds the dialog's root FrameLayout, its CardViews, text views, close icon and ad containers as
 * public final fields. The constructor assigns each once from YesNoDialogBinding's casts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class YesNoDialogBindingBase extends ViewDataBinding {
  /**
   * flGoogleNative and rootFrame are both FrameLayouts, and cvNo, cvYes and cvDialog are all
   * CardViews, so only the constructor's argument order decides which view each field gets.
   */
  @NonNull
  public final FrameLayout flGoogleNative;

  @NonNull
  public final LinearLayout admobNativeContainer;

  @NonNull
  public final CardView cvNo;

  @NonNull
  public final CardView cvYes;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CardView cvDialog;

  /**
   * Typed as NativeAdLayout despite its ll prefix.
   */
  @NonNull
  public final NativeAdLayout llFbNative;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final ImageView ivClose;

  protected YesNoDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGoogleNative, LinearLayout admobNativeContainer, CardView cvNo, CardView cvYes,
      FrameLayout rootFrame, CardView cvDialog, NativeAdLayout llFbNative,
      TextView tvNo, TextView tvYes, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGoogleNative = flGoogleNative;
    this.admobNativeContainer = admobNativeContainer;
    this.cvNo = cvNo;
    this.cvYes = cvYes;
    this.rootFrame = rootFrame;
    this.cvDialog = cvDialog;
    this.llFbNative = llFbNative;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
    this.ivClose = ivClose;
  }
}
