/*
 * Binds the crop screen layout to ImageCropBaseBinding. The constructor has the data binding
 * library walk the inflated tree once into an eight-slot array, casts each slot into a base field,
 * and then schedules a first rebind. The layout declares no variables or observable fields, so the
 * only state is one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.stickercreator.imageCropView.CropImageView;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class ImageCropBinding extends ImageCropBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, with slot 0 left for the root. For
   * example, R.id.cropImageView maps to 7, which the constructor casts to CropImageView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_crop, 1);
    sViewsWithIds.put(R.id.ib_back, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.ib_rotate, 4);
    sViewsWithIds.put(R.id.ib_crop_shape, 5);
    sViewsWithIds.put(R.id.ib_crop, 6);
    sViewsWithIds.put(R.id.cropImageView, 7);
  }

  // views
  @NonNull
  private final LinearLayout llRoot;

  private long mDirtyFlags = -1L;

  public ImageCropBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is the seven mapped ids plus the root at slot 0, so adding an id to the map
    // means raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ImageCropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so ibCrop takes
    // slot 6 and ibCropShape takes slot 5.
    super(bindingComponent, root, 0
        , (CropImageView) bindings[7]
        , (ImageView) bindings[2]
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (Toolbar) bindings[1]
        , (TextView) bindings[3]
        );
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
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
