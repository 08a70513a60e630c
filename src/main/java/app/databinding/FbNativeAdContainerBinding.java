/*
 * Gives final references to the views of a native ad card. These are a com.facebook.ads
 * NativeAdLayout, MediaView widgets for icon and media, title, body, label and social-context
 * text, a call-to-action button, several grouping layouts and a separate noAdView. All sixteen
 * views pass through the protected constructor, which initialises ViewDataBinding and then stores
 * each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public abstract class FbNativeAdContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final RelativeLayout adUnit;

  /**
   * The card at the layout root; the subclass fills it from slot 0 rather than from an id entry.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final NativeAdLayout nativeAdContainer;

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
  public final LinearLayout nativeAdUnit;

  @NonNull
  public final RelativeLayout noAdView;

  /**
   * Sixteen positional views; four LinearLayout and three RelativeLayout parameters share types.
   * Swapping, for example, adUnit and bottomContainer compiles and exchanges the two references.
   */
  protected FbNativeAdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, RelativeLayout adUnit, CardView rootCard,
      RelativeLayout bottomContainer, LinearLayout bottomButtons, LinearLayout topLayout,
      TextView body, Button callToAction, NativeAdLayout nativeAdContainer, MediaView icon,
      MediaView media, TextView socialContext, TextView sponsoredLabel, TextView title,
      LinearLayout nativeAdUnit, RelativeLayout noAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.adUnit = adUnit;
    this.rootCard = rootCard;
    this.bottomContainer = bottomContainer;
    this.bottomButtons = bottomButtons;
    this.topLayout = topLayout;
    this.body = body;
    this.callToAction = callToAction;
    this.nativeAdContainer = nativeAdContainer;
    this.icon = icon;
    this.media = media;
    this.socialContext = socialContext;
    this.sponsoredLabel = sponsoredLabel;
    this.title = title;
    this.nativeAdUnit = nativeAdUnit;
    this.noAdView = noAdView;
  }
}
