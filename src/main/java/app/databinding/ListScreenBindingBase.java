/*
 * Declares typed view references for a screen with two RecyclerViews, a toolbar, a floating action
 * button, a progress bar and native ad containers. Every field is public, final and annotated
 * @NonNull. The protected constructor sets each field exactly once, after passing the binding
 * component, root and local field count to ViewDataBinding. A subclass must supply all 17 views in
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adZone;

  /**
   * Typed as LinearLayout despite the btn prefix, so code that treats it as a Button would not
   * compile.
   */
  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final CardView cvDone;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  /**
   * layoutAd and adZone are separate containers of different types, RelativeLayout and
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayout layoutAlbums;

  @NonNull
  public final LinearLayout layoutImages;

  /**
   * nativeAdLayout and templateView are two ad views of different classes, one from
   * com.facebook.ads and one from the app's template package.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rvAlbums and rvPhotos share a type, so nothing but argument order keeps them apart.
   */
  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same-typed neighbours such as layoutAlbums and layoutImages also depend on argument order
   * alone.
   */
  protected ListScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, LinearLayout btnAlbum, CardView cvDone,
      FloatingActionButton fabAdd, ImageView ivArrow, ImageView ivBack,
      RelativeLayout layoutAd, LinearLayout layoutAlbums, LinearLayout layoutImages,
      NativeAdLayout nativeAdLayout, TemplateView templateView, ProgressBar progressBar,
      RecyclerView rvAlbums, RecyclerView rvPhotos, View separatorView, Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.btnAlbum = btnAlbum;
    this.cvDone = cvDone;
    this.fabAdd = fabAdd;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.layoutAd = layoutAd;
    this.layoutAlbums = layoutAlbums;
    this.layoutImages = layoutImages;
    this.nativeAdLayout = nativeAdLayout;
    this.templateView = templateView;
    this.progressBar = progressBar;
    this.rvAlbums = rvAlbums;
    this.rvPhotos = rvPhotos;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
