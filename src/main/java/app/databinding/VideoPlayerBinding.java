/*
 * Binds the media viewer layout to VideoPlayerBaseBinding. mapBindings walks the inflated tree
 * into an 18-slot array, slots 1 to 17 are cast into the base fields, and slot 0 is held as the
 * private RelativeLayout root. The layout has no variables or observables, so the binding keeps
 * only a dirty flag. invalidateAll sets that flag and requests a rebind, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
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

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class VideoPlayerBinding extends VideoPlayerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * For example, R.id.exo_player_view takes slot 1 and is cast to JZVideoPlayerStandard, and
   * R.id.playerView takes slot 5 and is cast to PlayerView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.exo_player_view, 1);
    sViewsWithIds.put(R.id.cvExoPlayer, 2);
    sViewsWithIds.put(R.id.imageViewMain, 3);
    sViewsWithIds.put(R.id.clPlayer, 4);
    sViewsWithIds.put(R.id.playerView, 5);
    sViewsWithIds.put(R.id.llEmptyView, 6);
    sViewsWithIds.put(R.id.ivPlay, 7);
    sViewsWithIds.put(R.id.pbMain, 8);
    sViewsWithIds.put(R.id.iv_slider_image, 9);
    sViewsWithIds.put(R.id.rltoolbar, 10);
    sViewsWithIds.put(R.id.ib_back_button, 11);
    sViewsWithIds.put(R.id.llbottom, 12);
    sViewsWithIds.put(R.id.ib_repost_item, 13);
    sViewsWithIds.put(R.id.ib_copy_caption, 14);
    sViewsWithIds.put(R.id.ib_delete_item, 15);
    sViewsWithIds.put(R.id.ib_share_item, 16);
    sViewsWithIds.put(R.id.ib_save_item, 17);
  }

  // views
  @NonNull
  private final RelativeLayout rlRoot;

  private long mDirtyFlags = -1L;

  public VideoPlayerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 18 is the seventeen mapped ids plus the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base parameters are in field order, not slot order, so the back, copy, delete, repost, save
    // and share buttons arrive as slots 11, 14, 15, 13, 17 and 16. When adding a view, check its
    // slot number against the id map.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (JZVideoPlayerStandard) bindings[1]
        , (ImageView) bindings[11]
        , (ImageView) bindings[14]
        , (ImageView) bindings[15]
        , (ImageView) bindings[13]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[12]
        , (ProgressBar) bindings[8]
        , (PlayerView) bindings[5]
        , (RelativeLayout) bindings[10]
        );
    this.rlRoot = (RelativeLayout) bindings[0];
    // Clears the root's tag once mapping has read it. setRootTag then tags the root view with this
    // binding.
    this.rlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Asks the library to schedule executeBindings. Here that pass only resets the flag set just
    // above.
    requestRebind();
  }

}
