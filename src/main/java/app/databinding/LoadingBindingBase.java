/*
 * Keeps the loading layout's indicator, FrameLayout root, container and two text views as public
 * final fields, each filled once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingBindingBase extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avOader;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final LinearLayout viewExit;

  @NonNull
  public final TextView tvExitText;

  @NonNull
  public final TextView tvLoading;

  /**
   * The root arrives second as frameRoot, and the two TextViews come last, exit text before
   * loading text, matching LoadingBinding's casts.
   */
  protected LoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avOader, FrameLayout frameRoot, LinearLayout viewExit,
      TextView tvExitText, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avOader = avOader;
    this.frameRoot = frameRoot;
    this.viewExit = viewExit;
    this.tvExitText = tvExitText;
    this.tvLoading = tvLoading;
  }
}
