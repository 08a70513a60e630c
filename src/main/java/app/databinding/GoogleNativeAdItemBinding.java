/*
 * Gives final references to the views of a native ad item built on
 * com.google.android.gms.ads.nativead. These are a NativeAdView, a MediaView, a
 * RoundRectCornerImageView icon, headline, body, advertiser, price and store text, a RatingBar, a
 * call-to-action button, the layouts grouping them and a separate noAdView. The subclass passes
 * all eighteen views, and the constructor stores each after initialising ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.stickercreator.utils.RoundRectCornerImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class GoogleNativeAdItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final RoundRectCornerImageView icon;

  @NonNull
  public final MediaView media;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBar stars;

  @NonNull
  public final TextView store;

  /**
   * Only stored here; nothing in this class links the other ad views to this NativeAdView.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CardView videoThumbCard;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The layout root, supplied from slot 0 rather than from an id entry.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RelativeLayout profile;

  @NonNull
  public final RelativeLayout noAdView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout adTextContainer;

  /**
   * Eighteen positional views; five TextView, four RelativeLayout and three LinearLayout
   * parameters share types. A swap between, say, price and store compiles and exchanges them.
   */
  protected GoogleNativeAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advertiser, TextView body, Button callToAction, TextView headline,
      RoundRectCornerImageView icon, MediaView media, TextView price, RatingBar stars,
      TextView store, NativeAdView adView, CardView videoThumbCard, LinearLayout bottomLayout,
      LinearLayout rootLayout, LinearLayout priceLayout, RelativeLayout profile,
      RelativeLayout noAdView, RelativeLayout adContainer, RelativeLayout adTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertiser = advertiser;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.icon = icon;
    this.media = media;
    this.price = price;
    this.stars = stars;
    this.store = store;
    this.adView = adView;
    this.videoThumbCard = videoThumbCard;
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.priceLayout = priceLayout;
    this.profile = profile;
    this.noAdView = noAdView;
    this.adContainer = adContainer;
    this.adTextContainer = adTextContainer;
  }
}
