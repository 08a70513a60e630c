package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.facebook.ads.NativeAdLayout;

/**
 * View holders for the video slider screen: the pager and its ad zone. It mixes platform views
 * with TemplateView and NativeAdLayout, and all fields are final and assigned once here.
 */
public abstract class NativeAdBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adZone;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final RelativeLayout rlAdZone;

  @NonNull
  public final View separator;

  @NonNull
  public final ViewPager2 vpVideoSlider;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed local fields. The generated
   * subclass passes 0 because the layout has no observables.
   */
  protected NativeAdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, NativeAdLayout nativeAdLayout, TemplateView templateView,
      RelativeLayout rlAdZone, View separator, ViewPager2 vpVideoSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.nativeAdLayout = nativeAdLayout;
    this.templateView = templateView;
    this.rlAdZone = rlAdZone;
    this.separator = separator;
    this.vpVideoSlider = vpVideoSlider;
  }
}
