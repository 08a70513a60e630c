/*
 * Holds typed references to the text editor overlay: seven colour cards, each with its own
 * selector layout, the palette layout, an edit text inside a constraint wrapper, four floating
 * buttons and the root layout. TextEditorBinding supplies every view once. The fields are final,
 * so they keep pointing at the same views. Colour n uses the pair cvColorN and llColorNSel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TextEditorBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvColor1;

  @NonNull
  public final MaterialCardView cvColor2;

  @NonNull
  public final MaterialCardView cvColor3;

  @NonNull
  public final MaterialCardView cvColor4;

  @NonNull
  public final MaterialCardView cvColor5;

  @NonNull
  public final MaterialCardView cvColor6;

  @NonNull
  public final MaterialCardView cvColor7;

  @NonNull
  public final ConstraintLayout clEditor;

  @NonNull
  public final EditText etAddText;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final FloatingActionButton fabFontBg;

  @NonNull
  public final FloatingActionButton fabFontStyle;

  @NonNull
  public final LinearLayout llColor1Sel;

  @NonNull
  public final LinearLayout llColor2Sel;

  @NonNull
  public final LinearLayout llColor3Sel;

  @NonNull
  public final LinearLayout llColor4Sel;

  @NonNull
  public final LinearLayout llColor5Sel;

  @NonNull
  public final LinearLayout llColor6Sel;

  @NonNull
  public final LinearLayout llColor7Sel;

  @NonNull
  public final LinearLayout llColorPalette;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Parameters are grouped by type: cards first, then the wrapper, the edit text, the buttons, the
   * selectors, the palette and the root. The subclass must pass slots in exactly this order. The
   * seven cards share one type, the four buttons another, and the eight linear layouts a third, so
   * a swap within a group still compiles and wires the wrong view.
   */
  protected TextEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvColor1, MaterialCardView cvColor2, MaterialCardView cvColor3,
      MaterialCardView cvColor4, MaterialCardView cvColor5, MaterialCardView cvColor6,
      MaterialCardView cvColor7, ConstraintLayout clEditor, EditText etAddText,
      FloatingActionButton fabClose, FloatingActionButton fabDone, FloatingActionButton fabFontBg,
      FloatingActionButton fabFontStyle, LinearLayout llColor1Sel, LinearLayout llColor2Sel,
      LinearLayout llColor3Sel, LinearLayout llColor4Sel, LinearLayout llColor5Sel,
      LinearLayout llColor6Sel, LinearLayout llColor7Sel, LinearLayout llColorPalette,
      RelativeLayout rootLayout) {
    // The local field count sizes ViewDataBinding's listener slots for observables, and
    // TextEditorBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvColor1 = cvColor1;
    this.cvColor2 = cvColor2;
    this.cvColor3 = cvColor3;
    this.cvColor4 = cvColor4;
    this.cvColor5 = cvColor5;
    this.cvColor6 = cvColor6;
    this.cvColor7 = cvColor7;
    this.clEditor = clEditor;
    this.etAddText = etAddText;
    this.fabClose = fabClose;
    this.fabDone = fabDone;
    this.fabFontBg = fabFontBg;
    this.fabFontStyle = fabFontStyle;
    this.llColor1Sel = llColor1Sel;
    this.llColor2Sel = llColor2Sel;
    this.llColor3Sel = llColor3Sel;
    this.llColor4Sel = llColor4Sel;
    this.llColor5Sel = llColor5Sel;
    this.llColor6Sel = llColor6Sel;
    this.llColor7Sel = llColor7Sel;
    this.llColorPalette = llColorPalette;
    // rootLayout is the top-level view. TextEditorBinding clears its tag through this field right
    // after construction.
    this.rootLayout = rootLayout;
  }
}
