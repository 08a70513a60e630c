/*
 * Binds the text editor layout to TextEditorBaseBinding. mapBindings walks the tree into a 22-slot
 * array, and each slot, including the root at 0, is cast and passed to the base constructor, so
 * this class keeps no view fields of its own. No variables or observables are declared. The dirty
 * flag, set by invalidateAll and cleared by executeBindings, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class TextEditorBinding extends TextEditorBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots alternate by colour: selector layouts take the odd slots 3 to 15, and each card takes
   * the even slot after its selector. So colour 3 uses llColor3Sel at 7 and cvColor3Circle at 8.
   * R.id.llColorPellete at slot 2 becomes llColorPalette.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fabClose, 1);
    sViewsWithIds.put(R.id.llColorPellete, 2);
    sViewsWithIds.put(R.id.llColor1Sel, 3);
    sViewsWithIds.put(R.id.cvColor1Circle, 4);
    sViewsWithIds.put(R.id.llColor2Sel, 5);
    sViewsWithIds.put(R.id.cvColor2Circle, 6);
    sViewsWithIds.put(R.id.llColor3Sel, 7);
    sViewsWithIds.put(R.id.cvColor3Circle, 8);
    sViewsWithIds.put(R.id.llColor4Sel, 9);
    sViewsWithIds.put(R.id.cvColor4Circle, 10);
    sViewsWithIds.put(R.id.llColor5Sel, 11);
    sViewsWithIds.put(R.id.cvColor5Circle, 12);
    sViewsWithIds.put(R.id.llColor6Sel, 13);
    sViewsWithIds.put(R.id.cvColor6Circle, 14);
    sViewsWithIds.put(R.id.llColor7Sel, 15);
    sViewsWithIds.put(R.id.cvColor7Circle, 16);
    sViewsWithIds.put(R.id.fabDone, 17);
    sViewsWithIds.put(R.id.editTextWrapper, 18);
    sViewsWithIds.put(R.id.etAddText, 19);
    sViewsWithIds.put(R.id.fabFontBg, 20);
    sViewsWithIds.put(R.id.fabFontStyle, 21);
  }

  private long mDirtyFlags = -1L;

  public TextEditorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 22 is the 21 mapped ids plus the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private TextEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A worked cast: slot 18, R.id.editTextWrapper, is cast to ConstraintLayout and becomes
    // clEditor, and slot 19 is the EditText. Arguments follow the base parameter order, not slot
    // order.
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[4]
        , (MaterialCardView) bindings[6]
        , (MaterialCardView) bindings[8]
        , (MaterialCardView) bindings[10]
        , (MaterialCardView) bindings[12]
        , (MaterialCardView) bindings[14]
        , (MaterialCardView) bindings[16]
        , (ConstraintLayout) bindings[18]
        , (EditText) bindings[19]
        , (FloatingActionButton) bindings[1]
        , (FloatingActionButton) bindings[17]
        , (FloatingActionButton) bindings[20]
        , (FloatingActionButton) bindings[21]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[0]
        );
    // The base constructor sets rootLayout from slot 0, so its tag can only be cleared after super
    // returns. setRootTag then tags the root with this binding.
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
