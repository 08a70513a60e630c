/*
 * Binds the slider-and-ad layout to NativeAdBaseBinding. mapBindings fills a seven-slot array from
 * the view tree, slots 1 to 6 are cast into the base fields, and slot 0 becomes the private root.
 * The layout has no variables or observables, so the binding tracks only a dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrilio.stickercreator.nativeAdTemplates.TemplateView;
import com.facebook.ads.NativeAdLayout;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class NativeAdBinding extends NativeAdBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table. For example, R.id.nativeTemplate goes to 5 and is cast to TemplateView, and
   * R.id.native_banner_ad_container goes to 6 and is cast to NativeAdLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vp_video_slider, 1);
    sViewsWithIds.put(R.id.separator, 2);
    sViewsWithIds.put(R.id.rladzone, 3);
    sViewsWithIds.put(R.id.adZone, 4);
    sViewsWithIds.put(R.id.nativeTemplate, 5);
    sViewsWithIds.put(R.id.native_banner_ad_container, 6);
  }

  // views
  @NonNull
  private final LinearLayout llNativeRoot;

  /**
   * Starts nonzero, so hasPendingBindings reports true until the first executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public NativeAdBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the six mapped ids plus the root slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NativeAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class's adZone comes from bindings[4]; the root is held privately below.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (NativeAdLayout) bindings[6]
        , (TemplateView) bindings[5]
        , (RelativeLayout) bindings[3]
        , (View) bindings[2]
        , (ViewPager2) bindings[1]
        );
    this.llNativeRoot = (LinearLayout) bindings[0];
    // Clears the root's tag once mapping has read it, and setRootTag then tags the root view with
    // this binding.
    this.llNativeRoot.setTag(null);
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
