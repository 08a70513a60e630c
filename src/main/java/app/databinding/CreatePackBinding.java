/*
 * Holds the create-pack screen's views as public final fields, assigned once by the constructor,
 * so screen code reaches them without lookups. ActivityCreatePackBinding passes the views it
 * mapped, and nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;

/**
 * Views of the create-pack screen (layout activity_create_pack); ActivityCreatePackBinding maps
 * them. toolbar is the binding of the included toolbar_main, not a view.
 */
public abstract class CreatePackBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final CardView btnSavePack;

  @NonNull
  public final EditText etPackName;

  @NonNull
  public final LinearLayout nativeAdHolder;

  @NonNull
  public final NativeAdLayout nativeBannerContainer;

  @NonNull
  public final TemplateView nativeTemplateView;

  @NonNull
  public final RecyclerView rvStickers;

  @NonNull
  public final View statusBarView;

  /**
   * A binding rather than a view. Its views are reached through its own fields, and
   * ActivityCreatePackBinding rebinds it together with itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Arguments are matched by position. bannerContainer and nativeAdHolder share a type, so only
   * their place in the call keeps them apart.
   */
  protected CreatePackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout bannerContainer, CardView btnSavePack, EditText etPackName,
      LinearLayout nativeAdHolder, NativeAdLayout nativeBannerContainer,
      TemplateView nativeTemplateView, RecyclerView rvStickers, View statusBarView,
      ToolbarBinding toolbar) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bannerContainer = bannerContainer;
    this.btnSavePack = btnSavePack;
    this.etPackName = etPackName;
    this.nativeAdHolder = nativeAdHolder;
    this.nativeBannerContainer = nativeBannerContainer;
    this.nativeTemplateView = nativeTemplateView;
    this.rvStickers = rvStickers;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
  }
}
