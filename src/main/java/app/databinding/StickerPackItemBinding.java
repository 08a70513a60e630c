/*
 * Binds a sticker pack row layout to StickerPackItemBaseBinding by mapping the inflated tree into
 * an eight-slot array and casting the slots into the base fields. No variables or observables are
 * declared, so the only state is the dirty flag. The invalidateAll call at the end of construction
 * schedules the first executeBindings pass, which does nothing but clear that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class StickerPackItemBinding extends StickerPackItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids do not share names with the fields they feed. R.id.sticker_container fills slot 4, which
   * is cast to LinearLayout as previewContainer, and R.id.iv_add_to_wa fills slot 5, which is
   * passed as addButton.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_pack_info, 1);
    sViewsWithIds.put(R.id.tv_pack_title, 2);
    sViewsWithIds.put(R.id.tv_pack_publisher, 3);
    sViewsWithIds.put(R.id.sticker_container, 4);
    sViewsWithIds.put(R.id.iv_add_to_wa, 5);
    sViewsWithIds.put(R.id.loading_progress, 6);
    sViewsWithIds.put(R.id.view, 7);
  }

  private long mDirtyFlags = -1L;

  public StickerPackItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the seven mapped ids plus the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private StickerPackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If a view's class differs from its cast, the constructor throws ClassCastException here,
    // before any tag is touched.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[0]
        , (ProgressBar) bindings[6]
        , (LinearLayout) bindings[4]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[7]
        );
    // The root is bindings[0] and is exposed as itemContainer, so this class keeps no separate root
    // field. Its tag is cleared after mapping.
    this.itemContainer.setTag(null);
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
