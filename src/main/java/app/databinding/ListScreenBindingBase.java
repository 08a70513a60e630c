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

/**
 * Holds the views of a list screen with two recycler lists, each assigned once in the constructor.
 */
public abstract class ListScreenBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final RelativeLayout relativeMain;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * recyclerFirst and recyclerSecond share a type, so nothing but argument order keeps them apart.
   */
  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  /**
   * Typed as plain View, so any view class fits.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  protected ListScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearRoot, LinearLayout linearContent, CardView cardView,
      FloatingActionButton fabAdd, ImageView ivFirst, ImageView ivSecond,
      RelativeLayout relativeMain, LinearLayout linearBottom, LinearLayout linearTop,
      NativeAdLayout nativeAdLayout, TemplateView templateView, ProgressBar progressBar,
      RecyclerView recyclerFirst, RecyclerView recyclerSecond, View separatorView, Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearRoot = linearRoot;
    this.linearContent = linearContent;
    this.cardView = cardView;
    this.fabAdd = fabAdd;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.relativeMain = relativeMain;
    this.linearBottom = linearBottom;
    this.linearTop = linearTop;
    this.nativeAdLayout = nativeAdLayout;
    this.templateView = templateView;
    this.progressBar = progressBar;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
