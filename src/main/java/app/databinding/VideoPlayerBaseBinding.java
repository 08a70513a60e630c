/*
 * Holds typed references to the media viewer screen: two player views from different libraries, a
 * main image and a slider image, a play icon, a progress bar, an empty-state layout, a toolbar row
 * with a back button, a bottom layout and five more image buttons. VideoPlayerBinding fills all
 * seventeen fields once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPlayer;

  @NonNull
  public final ConstraintLayout cvExoPlayer;

  /**
   * This field is typed as JZVideoPlayerStandard. The ExoPlayer PlayerView is the separate
   * playerView field.
   */
  @NonNull
  public final JZVideoPlayerStandard exoPlayerView;

  @NonNull
  public final ImageView ibBackButton;

  @NonNull
  public final ImageView ibCopyCaption;

  @NonNull
  public final ImageView ibDeleteItem;

  @NonNull
  public final ImageView ibRepostItem;

  @NonNull
  public final ImageView ibSaveItem;

  @NonNull
  public final ImageView ibShareItem;

  @NonNull
  public final ImageView imageViewMain;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSliderImage;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressBar pbMain;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Takes seventeen parameters in field order. Nine are ImageView and two are ConstraintLayout, so
   * swapping two of the same type still compiles and wires the wrong view.
   */
  protected VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPlayer, ConstraintLayout cvExoPlayer, JZVideoPlayerStandard exoPlayerView,
      ImageView ibBackButton, ImageView ibCopyCaption, ImageView ibDeleteItem,
      ImageView ibRepostItem, ImageView ibSaveItem, ImageView ibShareItem, ImageView imageViewMain,
      ImageView ivPlay, ImageView ivSliderImage, LinearLayout llEmptyView, LinearLayout llBottom,
      ProgressBar pbMain, PlayerView playerView, RelativeLayout rlToolbar) {
    // The local field count sizes ViewDataBinding's listener slots for observables, and
    // VideoPlayerBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPlayer = clPlayer;
    this.cvExoPlayer = cvExoPlayer;
    this.exoPlayerView = exoPlayerView;
    this.ibBackButton = ibBackButton;
    this.ibCopyCaption = ibCopyCaption;
    this.ibDeleteItem = ibDeleteItem;
    this.ibRepostItem = ibRepostItem;
    this.ibSaveItem = ibSaveItem;
    this.ibShareItem = ibShareItem;
    this.imageViewMain = imageViewMain;
    this.ivPlay = ivPlay;
    this.ivSliderImage = ivSliderImage;
    this.llEmptyView = llEmptyView;
    this.llBottom = llBottom;
    this.pbMain = pbMain;
    this.playerView = playerView;
    this.rlToolbar = rlToolbar;
  }
}
