/*
 * Declares the dashboard's 25 view references as public final fields, so screens can reach each
 * widget directly. These include a com.facebook.ads NativeAdLayout, a TemplateView from the app's
 * ad template package and a ViewPager. All fields are assigned once in the constructor, and
 * @NonNull marks each as required. The casts in DashboardBinding supply them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.facebook.ads.NativeAdLayout;

public abstract class DashboardBindingBase extends ViewDataBinding {
  /**
   * Comes from the adZone id (slot 23); lladzone below comes from a different id at slot 21, and
   * the two names are easy to mix up.
   */
  @NonNull
  public final LinearLayout adZone;

  @NonNull
  public final ImageView ibBackButton;

  @NonNull
  public final ImageView ibDelete;

  @NonNull
  public final ImageView ibHelp;

  @NonNull
  public final ImageView ibRefresh;

  @NonNull
  public final ImageView ibSave;

  @NonNull
  public final ImageView ibSelectAll;

  @NonNull
  public final ImageView ibShare;

  @NonNull
  public final ImageView ibWAType;

  @NonNull
  public final ImageView ivSaved;

  @NonNull
  public final ImageView ivStatus;

  /**
   * lView is filled from the l_view id at slot 4.
   */
  @NonNull
  public final LinearLayout lView;

  @NonNull
  public final LinearLayout llSaved;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout lladzone;

  @NonNull
  public final LinearLayout menuLayoutSelect;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final TemplateView nativeTemplate;

  @NonNull
  public final View separator;

  /**
   * Filled from toolbar_dashboard_sd, so the field name does not follow the id exactly.
   */
  @NonNull
  public final Toolbar toolbarDashboard;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvSaved;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ViewPager vpDash;

  /**
   * Takes the binding component as Object and passes it, with the root and local field count, to
   * ViewDataBinding. The 25 views must arrive in exactly this order, because the compiler cannot
   * tell apart adjacent parameters of the same type.
   */
  protected DashboardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, ImageView ibBackButton, ImageView ibDelete, ImageView ibHelp,
      ImageView ibRefresh, ImageView ibSave, ImageView ibSelectAll, ImageView ibShare,
      ImageView ibWAType, ImageView ivSaved, ImageView ivStatus, LinearLayout lView,
      LinearLayout llSaved, LinearLayout llStatus, LinearLayout lladzone,
      LinearLayout menuLayoutSelect, NativeAdLayout nativeBannerAdContainer,
      TemplateView nativeTemplate, View separator, Toolbar toolbarDashboard, TextView tvAppTitle,
      TextView tvSaved, TextView tvSelectedCount, TextView tvStatus, ViewPager vpDash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.ibBackButton = ibBackButton;
    this.ibDelete = ibDelete;
    this.ibHelp = ibHelp;
    this.ibRefresh = ibRefresh;
    this.ibSave = ibSave;
    this.ibSelectAll = ibSelectAll;
    this.ibShare = ibShare;
    this.ibWAType = ibWAType;
    this.ivSaved = ivSaved;
    this.ivStatus = ivStatus;
    this.lView = lView;
    this.llSaved = llSaved;
    this.llStatus = llStatus;
    this.lladzone = lladzone;
    this.menuLayoutSelect = menuLayoutSelect;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.nativeTemplate = nativeTemplate;
    this.separator = separator;
    this.toolbarDashboard = toolbarDashboard;
    this.tvAppTitle = tvAppTitle;
    this.tvSaved = tvSaved;
    this.tvSelectedCount = tvSelectedCount;
    this.tvStatus = tvStatus;
    this.vpDash = vpDash;
  }
}
