/*
 * Binds the story list layout to StoryListBaseBinding. mapBindings walks the inflated tree into a
 * seven-slot array, slots 1 to 6 are cast into the base fields, and slot 0 is kept as the private
 * RelativeLayout root. Because the layout has no variables or observables, setVariable and
 * onFieldChange report nothing handled, and the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class StoryListBinding extends StoryListBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * R.id.rv_new_images_videos fills slot 1, which the constructor casts to RecyclerView as
   * rvNewImagesVideos. R.id.cv_go_wa fills slot 6 and becomes the CardView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rv_new_images_videos, 1);
    sViewsWithIds.put(R.id.progress_new_story, 2);
    sViewsWithIds.put(R.id.fab, 3);
    sViewsWithIds.put(R.id.llNoStatus, 4);
    sViewsWithIds.put(R.id.tv_connection_prob, 5);
    sViewsWithIds.put(R.id.cv_go_wa, 6);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1, which is nonzero, so hasPendingBindings is true until executeBindings first
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public StoryListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the six mapped ids plus the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private StoryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in base parameter order, so slot 6 comes first. A view whose class differs
    // from its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (CardView) bindings[6]
        , (FloatingActionButton) bindings[3]
        , (LinearLayout) bindings[4]
        , (ProgressBar) bindings[2]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    requestRebind();
  }

}
