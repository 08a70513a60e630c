/*
 * Gives final references to the views of a native ad layout: two com.facebook.ads MediaView
 * widgets for icon and media, text views, a button and container layouts. The subclass supplies
 * all ten views, and the constructor stores each after initialising ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;

public abstract class FbNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout adUnit;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final MediaView icon;

  @NonNull
  public final MediaView media;

  @NonNull
  public final TextView socialContext;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Parameters are positional. title, body, socialContext and sponsoredLabel are all TextView, and
   * icon and media are both MediaView, so a swapped argument compiles and exchanges those fields.
   */
  protected FbNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, LinearLayout adUnit, TextView body, Button callToAction,
      MediaView icon, MediaView media, TextView socialContext, TextView sponsoredLabel,
      TextView title, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.adUnit = adUnit;
    this.body = body;
    this.callToAction = callToAction;
    this.icon = icon;
    this.media = media;
    this.socialContext = socialContext;
    this.sponsoredLabel = sponsoredLabel;
    this.title = title;
    this.rootLayout = rootLayout;
  }
}
