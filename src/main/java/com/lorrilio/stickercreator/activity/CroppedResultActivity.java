/*
 * Shows the image cut earlier in the app, read from the static StickerUtils.cutBitmap, as a
 * preview whose shape and border depend on which crop-mode extra started the activity, and lets
 * the user lay text stickers over it before exporting. Text is typed in a full-screen dialog whose
 * style, font and color state lives in activity fields. It is snapshotted into a bitmap sticker
 * and mirrored in textItems at the same index as that sticker in the StickerView. On done, the
 * crop container is captured, trimmed and scaled to a 512 square, written back to
 * StickerUtils.cutBitmap together with the crop-mode flags, and the activity finishes with
 * RESULT_OK. The last chosen text style is saved through ConfigPrefs so the next new text opens
 * with it. onCreate must run before the other handlers, since it builds the binding, fonts and
 * crop mode, and showTextEditor must run before any palette, font or style handler, since those
 * act on the editor binding it inflates.
 */
package com.lorrilio.stickercreator.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.stickercreator.imageCropView.CropHelper;
import com.lorrilio.stickercreator.imageCropView.ImageCutView;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.lorrilio.stickercreator.utils.BitmapUtils;
import com.lorrilio.stickercreator.utils.KeyboardUtils;
import com.lorrilio.stickercreator.utils.PatternDrawable;
import com.lorrilio.stickercreator.utils.PrideGradientSpan;
import com.lorrilio.stickercreator.utils.RoundedBackgroundSpan;
import com.lorrilio.stickercreator.utils.PerLineRoundedBackgroundSpan;
import com.lorrilio.stickercreator.utils.SolidLineBackgroundSpan;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.xiaopo.flying.sticker.StickerView;

import app.databinding.CropStickerBindingBase;
import app.databinding.TextEditorBaseBinding;
import app.status.fragments.OutlineColorDialog;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import imaging.ImageSaver;

import java.util.ArrayList;
import java.util.Arrays;

import model.TextItem;
import app.sticker.StickerUtils;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * The activity is its own click listener for the main-screen buttons that onCreate registers, and
 * onClick tells them apart by view id.
 */
public class CroppedResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Side length of the exported sticker.
     */
    public final int outputSize = 512;
    /**
     * Data-bound views of the main layout, set in onCreate and read by the click and sticker
     * handlers, so none of those may run before setContentView.
     */
    public CropStickerBindingBase binding;
    /**
     * deleteHitRect is refilled by getHitRect on each sticker move, so a single instance allocated
     * in onCreate is reused instead of one being created per touch event.
     */
    Rect deleteHitRect, tempRect;
    /**
     * Set when a dragged sticker enters the delete zone and cleared when it leaves;
     * onStickerDragFinished removes the sticker only while it is true.
     */
    boolean deleteReady = false;
    private Activity activity;
    /**
     * One TextItem per text sticker, kept in the same order as the StickerView's stickers so that
     * getCurrentStickerIndex() addresses both.
     */
    private ArrayList<TextItem> textItems;
    /**
     * selectedColor is the swatch color as an ARGB int. spanIndex is the next step of
     * cycleSpanStyle (0 to 4, wrapping at 5), and fontIndex is the next step of cycleFont (0 to 9,
     * wrapping at 10).
     */
    private int selectedColor, spanIndex = 0, fontIndex = 0;
    /**
     * Loaded once in onCreate; cycleFont and applyFont switch the editor text among these and the
     * default bold face.
     */
    private Typeface fontAlfaSlab, fontComicNeue, fontCutiveMono, fontFreckleFace, fontFredokaOne, fontImpact, fontNunito, fontLato, fontSedgwick;
    /**
     * spanType and fontKey hold the string keys that applyTextColor, applyFont, the TextWatcher
     * and TextItem use to describe the current style. colorName names the chosen swatch and
     * decides the contrast colors in applyTextColor.
     */
    private String spanType, fontKey, colorName, stickerText;
    /**
     * These span objects are rebuilt each time showTextEditor opens, so cycleSpanStyle and the
     * watcher add and remove the instances that belong to the current dialog.
     */
    private PrideGradientSpan prideSpan;
    private PerLineRoundedBackgroundSpan roundedSpan;
    private SolidLineBackgroundSpan outlineSpan;
    private RoundedBackgroundSpan backgroundSpan;
    /**
     * deleteHovered remembers whether the previous move event was inside the delete zone, so the
     * grow and shrink animations run only on entering and leaving. editingExisting tells the
     * editor and saveTextSticker to change the current sticker instead of adding a new one.
     */
    private boolean roundedActive = false, outlineActive = false, prideActive = false, backgroundActive = false, transparentActive = false, deleteHovered, editingExisting = false, blackSelected = false, redSelected = false, blueSelected = false, whiteSelected = false, purpleSelected = false, yellowSelected = false, greenSelected = false;
    /**
     * Replaced by a fresh dialog and binding on every showTextEditor call; the palette, font and
     * style handlers act on whichever binding was inflated last.
     */
    private Dialog editorDialog;
    private TextEditorBaseBinding editorBinding;
    private TextWatcher textWatcher;

    /**
     * Used to redraw the free-hand cut. strokePaint draws the outline along strokePath, and
     * maskPaint uses SRC_IN, so a draw with it keeps source pixels only where the destination
     * already has alpha.
     */
    private Paint maskPaint, strokePaint;

    private Path strokePath;
    /**
     * Current preview bitmap shown in resultImage, rebuilt by onCreate and updateCropPreview.
     */
    private Bitmap resultBitmap;
    private ImageSaver bitmapHelper;
    /**
     * A fresh ImageCutView made in onCreate; it is only asked to resetCrop when the user leaves by
     * retry or back.
     */
    private ImageCutView cropView;
    /**
     * Wraps StickerUtils.cutBitmap directly, so strokes drawn through it change the shared bitmap
     * itself.
     */
    private Canvas drawCanvas;
    /**
     * At most one of these is set, by onCreate from the intent extras; onClick and
     * updateCropPreview branch on them.
     */
    private boolean squareCrop = false, circleCrop = false, outlineCrop = false, fullCrop = false;

    /**
     * Pads the source to a transparent square of side max(width, height), with the source
     * centered. For 300x200, d is 300, dx is 0 and dy is 100, so the image is drawn at (0, 50).
     * Any exception, including a null source failing at getWidth, is printed and null is returned.
     */
    private static Bitmap createSquareBitmap(Bitmap srcBitmap) {
        Bitmap dest = null;
        try {
            // The key records whether the source was null before its size is read, so a crash
            // report carries that fact.
            FirebaseCrashlytics.getInstance().setCustomKey("create_square_bitmap_crop_result_activity", srcBitmap == null ? "false" : "true");

            int d = Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
            dest = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dest);
            canvas.drawColor(Color.TRANSPARENT);
            int dx = d - (srcBitmap.getWidth());
            int dy = d - (srcBitmap.getHeight());
            // Shifting right by one halves each padding. With an odd padding the extra pixel falls
            // on the right or bottom: dy 101 gives a top offset of 50 and leaves 51 pixels below.
            canvas.drawBitmap(srcBitmap, (dx) >> 1, (dy) >> 1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fabAddText) {
                // Opens a new text only when no editor is showing, so repeated taps do not stack
                // dialogs. The position 0 is read only when editingExisting is true.
                if (editorDialog == null || !editorDialog.isShowing()) {
                    showTextEditor(0);
                }
        } else if (id == R.id.fabOutLine) {
                showOutlineColorDialog();
        } else if (id == R.id.fabTryAgainImageCrop) {
                // Leaves without setResult, so the caller receives the default canceled result and
                // StickerUtils.cutBitmap is not replaced.
                cropView.resetCrop();
                finish();
        } else if (id == R.id.fabDoneImageCrop) {
                        // Set before the capture and scaling below, which all run on the UI thread
                        // within this click.
                        StickerUtils.loading = true;
                        binding.fabAddText.setVisibility(View.GONE);
                        binding.fabOutLine.setVisibility(View.GONE);
                        binding.stickerView.setIcons(new ArrayList<>());
                        // Icons are cleared and the two fabs hidden before captureView runs, so
                        // anything of theirs inside cropContainer is left out of the capture. The
                        // capture is trimmed of transparent edges and fitted, and scaleToFit
                        // recycles the trimmed bitmap it is given. createScaledBitmap then forces
                        // exactly outputSize x outputSize whatever size scaleToFit returned,
                        // stretching a non-square result. The image goes back through the static
                        // StickerUtils.cutBitmap, not through the Intent.
                        StickerUtils.cutBitmap = Bitmap.createScaledBitmap(BitmapUtils.scaleToFit(BitmapUtils.trimTransparent(bitmapHelper.captureView(binding.cropContainer)), outputSize, outputSize, true), outputSize, outputSize, false);

                        Intent intent = new Intent();
                        // signal cropping done
                        intent.putExtra("onCroppedDone", "true");
                        // Each crop mode turns on exactly one StickerUtils flag and clears the
                        // other three: full sets fullImageMode, circle sets circleCropped, outline
                        // sets cropping, and square sets enabled. If no crop mode is set, none of the
                        // four is written and they keep their previous values.
                        if (fullCrop) {
                            StickerUtils.fullImageMode = true;
                            StickerUtils.enabled = false;
                            StickerUtils.circleCropped = false;
                            StickerUtils.cropping = false;
                        } else if (!squareCrop) {
                            if (circleCrop) {
                                StickerUtils.fullImageMode = false;
                                StickerUtils.enabled = false;
                                StickerUtils.circleCropped = true;
                                StickerUtils.cropping = false;
                            } else if (outlineCrop) {
                                StickerUtils.fullImageMode = false;
                                StickerUtils.enabled = false;
                                StickerUtils.circleCropped = false;
                                StickerUtils.cropping = true;
                            }
                        } else {
                            StickerUtils.fullImageMode = false;
                            StickerUtils.enabled = true;
                            StickerUtils.circleCropped = false;
                            StickerUtils.cropping = false;
                        }
                        // RESULT_OK is set even when no crop mode was chosen; in that case only
                        // cutBitmap has changed.
                        setResult(RESULT_OK, intent);
                    finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes without setResult, so the caller gets a canceled result;
        // resetCrop then runs on the activity's ImageCutView.
        super.onBackPressed();
        cropView.resetCrop();
    }

    /**
     * Each of the seven swatch handlers rings the tapped swatch, clears the ring on the others,
     * sets the flags, selectedColor and colorName, then calls applyTextColor. The text color set
     * inside the loop is only provisional. With backgroundColorSpan active, applyTextColor
     * replaces it, so a tap here ends with the span in color1 and the text in color4.
     */
    private void selectBlackColor(View view) {
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            // Views are compared by identity, so only the child that is llColor1Sel itself gets
            // the ring.
            if (editorBinding.llColorPalette.getChildAt(i).equals(editorBinding.llColor1Sel)) {
                editorBinding.llColorPalette.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.white_ring));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color1));
            } else {
                editorBinding.llColorPalette.getChildAt(i).setBackground(null);
            }
        }
        blackSelected = true;
        redSelected = false;
        blueSelected = false;
        whiteSelected = false;
        purpleSelected = false;
        yellowSelected = false;
        greenSelected = false;
        selectedColor = getResources().getColor(R.color.color1);
        // applyTextColor chooses its contrast colors by this name, not by the int in
        // selectedColor.
        colorName = "isBlackColor";
        applyTextColor(getResources().getColor(R.color.color1));
    }

    /**
     * Same steps as selectBlackColor for the second swatch, with color2 and the name isRedColor.
     */
    private void selectRedColor(View view) {
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            if (editorBinding.llColorPalette.getChildAt(i).equals(editorBinding.llColor2Sel)) {
                editorBinding.llColorPalette.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.white_ring));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color2));
            } else {
                editorBinding.llColorPalette.getChildAt(i).setBackground(null);
            }
        }
        blackSelected = false;
        redSelected = true;
        blueSelected = false;
        whiteSelected = false;
        purpleSelected = false;
        yellowSelected = false;
        greenSelected = false;
        selectedColor = getResources().getColor(R.color.color2);
        colorName = "isRedColor";
        applyTextColor(getResources().getColor(R.color.color2));
    }

    /**
     * Same steps as selectBlackColor for the third swatch, with color3 and the name isBlueColor.
     */
    private void selectBlueColor(View view) {
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            if (editorBinding.llColorPalette.getChildAt(i).equals(editorBinding.llColor3Sel)) {
                editorBinding.llColorPalette.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.white_ring));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color3));
            } else {
                editorBinding.llColorPalette.getChildAt(i).setBackground(null);
            }
        }
        blackSelected = false;
        redSelected = false;
        blueSelected = true;
        whiteSelected = false;
        purpleSelected = false;
        yellowSelected = false;
        greenSelected = false;
        selectedColor = getResources().getColor(R.color.color3);
        colorName = "isBlueColor";
        applyTextColor(getResources().getColor(R.color.color3));
    }

    /**
     * Same steps as selectBlackColor for the fourth swatch, with color4 and the name isWhiteColor.
     * In background style this is one of the two swatches whose text ends in color1 rather than
     * color4.
     */
    private void selectWhiteColor(View view) {
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            if (editorBinding.llColorPalette.getChildAt(i).equals(editorBinding.llColor4Sel)) {
                editorBinding.llColorPalette.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.white_ring));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            } else {
                editorBinding.llColorPalette.getChildAt(i).setBackground(null);
            }
        }
        blackSelected = false;
        redSelected = false;
        blueSelected = false;
        whiteSelected = true;
        purpleSelected = false;
        yellowSelected = false;
        greenSelected = false;
        selectedColor = getResources().getColor(R.color.color4);
        colorName = "isWhiteColor";
        applyTextColor(getResources().getColor(R.color.color4));
    }

    /**
     * Same steps as selectBlackColor for the fifth swatch, with color5 and the name isPurpleColor.
     */
    private void selectPurpleColor(View view) {
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            if (editorBinding.llColorPalette.getChildAt(i).equals(editorBinding.llColor5Sel)) {
                editorBinding.llColorPalette.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.white_ring));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color5));
            } else {
                editorBinding.llColorPalette.getChildAt(i).setBackground(null);
            }
        }
        blackSelected = false;
        redSelected = false;
        blueSelected = false;
        whiteSelected = false;
        purpleSelected = true;
        yellowSelected = false;
        greenSelected = false;
        selectedColor = getResources().getColor(R.color.color5);
        colorName = "isPurpleColor";
        applyTextColor(getResources().getColor(R.color.color5));
    }

    /**
     * Same steps as selectBlackColor for the sixth swatch, with color6 and the name isYellowColor.
     * Like white, it gets color1 text in background style.
     */
    private void selectYellowColor(View view) {
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            if (editorBinding.llColorPalette.getChildAt(i).equals(editorBinding.llColor6Sel)) {
                editorBinding.llColorPalette.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.white_ring));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color6));
            } else {
                editorBinding.llColorPalette.getChildAt(i).setBackground(null);
            }
        }
        blackSelected = false;
        redSelected = false;
        blueSelected = false;
        whiteSelected = false;
        purpleSelected = false;
        yellowSelected = true;
        greenSelected = false;
        selectedColor = getResources().getColor(R.color.color6);
        colorName = "isYellowColor";
        applyTextColor(getResources().getColor(R.color.color6));
    }

    /**
     * Same steps as selectBlackColor for the seventh swatch, with color7 and the name
     * isGreenColor.
     */
    private void selectGreenColor(View view) {
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            if (editorBinding.llColorPalette.getChildAt(i).equals(editorBinding.llColor7Sel)) {
                editorBinding.llColorPalette.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.white_ring));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color7));
            } else {
                editorBinding.llColorPalette.getChildAt(i).setBackground(null);
            }
        }
        blackSelected = false;
        redSelected = false;
        blueSelected = false;
        whiteSelected = false;
        purpleSelected = false;
        yellowSelected = false;
        greenSelected = true;
        selectedColor = getResources().getColor(R.color.color7);
        colorName = "isGreenColor";
        applyTextColor(getResources().getColor(R.color.color7));
    }

    /**
     * Hides the editor without saving. onStickerClicked made the sticker being edited transparent,
     * so its alpha is restored here. onEditorDismissed does the same when the dismissal arrives,
     * and because editingExisting is cleared first, that second pass is skipped.
     */
    private void closeEditor(View view) {
        if (editorDialog.isShowing()) {
            editorDialog.dismiss();
        }
        if (binding.stickerView.getCurrentSticker() != null) {
            binding.stickerView.getCurrentSticker().getDrawable().setAlpha(255);
            binding.stickerView.invalidate();
        }
        editingExisting = false;
    }

    /**
     * Applies the font at fontIndex and then advances the index, so after each tap fontIndex names
     * the next font. From 9, Sedgwick is applied and the index becomes 10; the next tap wraps to
     * 0, the bold default face.
     */
    private void cycleFont(View view) {
        if (fontIndex == 10) fontIndex = 0;

        switch (fontIndex) {
            case 0:
                // The two-argument setTypeface asks for bold style on top of the normal default
                // face.
                editorBinding.etAddText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.BOLD);
                fontKey = "fontReg";
                break;
            case 1:
                editorBinding.etAddText.setTypeface(fontLato);
                fontKey = "font";
                break;
            case 2:
                editorBinding.etAddText.setTypeface(fontAlfaSlab);
                fontKey = "font1";
                break;
            case 3:
                editorBinding.etAddText.setTypeface(fontComicNeue);
                fontKey = "font2";
                break;
            case 4:
                editorBinding.etAddText.setTypeface(fontCutiveMono);
                fontKey = "font3";
                break;
            case 5:
                editorBinding.etAddText.setTypeface(fontFreckleFace);
                fontKey = "font4";
                break;
            case 6:
                editorBinding.etAddText.setTypeface(fontFredokaOne);
                fontKey = "font5";
                break;
            case 7:
                editorBinding.etAddText.setTypeface(fontImpact);
                fontKey = "font6";
                break;
            case 8:
                editorBinding.etAddText.setTypeface(fontNunito);
                fontKey = "font7";
                break;
            case 9:
                editorBinding.etAddText.setTypeface(fontSedgwick);
                fontKey = "font8";
                break;
            default:
                return;
        }
        fontIndex++;
    }

    /**
     * Moves the editor text to the next of five styles, in the order outline, pride, rounded,
     * background, transparent. Each step removes only the span added by the step before it and
     * sets the new one over the whole current text. The watcher then keeps that span covering the
     * text as it changes. From spanIndex 3, the rounded span is swapped for backgroundSpan and the
     * index becomes 4.
     */
    private void cycleSpanStyle(View view) {
        if (spanIndex == 5) spanIndex = 0;

        switch (spanIndex) {
            case 0:
                editorBinding.etAddText.getEditableText().removeSpan(backgroundSpan);
                // Every step resets the EditText's own background to transparent, so only the
                // spans color it.
                editorBinding.etAddText.setBackgroundColor(getResources().getColor(R.color.transparent));
                editorBinding.etAddText.getEditableText().setSpan(outlineSpan, 0, editorBinding.etAddText.getEditableText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                outlineActive = true;
                backgroundActive = false;
                roundedActive = false;
                prideActive = false;
                transparentActive = false;
                spanType = "outlineBackgroundSpan";
                break;
            case 1:
                editorBinding.etAddText.getEditableText().removeSpan(outlineSpan);
                editorBinding.etAddText.setBackgroundColor(getResources().getColor(R.color.transparent));
                editorBinding.etAddText.getEditableText().setSpan(prideSpan, 0, editorBinding.etAddText.getEditableText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                prideActive = true;
                backgroundActive = false;
                roundedActive = false;
                outlineActive = false;
                transparentActive = false;
                spanType = "prideOutLineSpan";
                break;
            case 2:
                editorBinding.etAddText.getEditableText().removeSpan(prideSpan);
                editorBinding.etAddText.setBackgroundColor(getResources().getColor(R.color.transparent));
                editorBinding.etAddText.getEditableText().setSpan(roundedSpan, 0, editorBinding.etAddText.getEditableText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                roundedActive = true;
                outlineActive = false;
                backgroundActive = false;
                prideActive = false;
                transparentActive = false;
                spanType = "roundedBackgroundSpan";
                break;
            case 3:
                editorBinding.etAddText.getEditableText().removeSpan(roundedSpan);
                editorBinding.etAddText.setBackgroundColor(getResources().getColor(R.color.transparent));
                editorBinding.etAddText.getEditableText().setSpan(backgroundSpan, 0, editorBinding.etAddText.getEditableText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                backgroundActive = true;
                outlineActive = false;
                prideActive = false;
                roundedActive = false;
                transparentActive = false;
                spanType = "backgroundColorSpan";
                break;
            case 4:
                // The transparent style applies no span, so the watcher leaves the text plain and
                // applyTextColor only sets the text color.
                editorBinding.etAddText.getEditableText().removeSpan(backgroundSpan);
                editorBinding.etAddText.setBackgroundColor(getResources().getColor(R.color.transparent));
                transparentActive = true;
                roundedActive = false;
                backgroundActive = false;
                outlineActive = false;
                prideActive = false;
                spanType = "transparentColorSpan";
                break;
            default:
                return;
        }
        // The new style changes which colors fit the chosen swatch, so the colors are reapplied
        // before the index advances.
        applyTextColor(selectedColor);
        spanIndex++;
    }

    /**
     * Rejects empty text with a toast and leaves the editor open. Otherwise the EditText is
     * snapshotted into a bitmap drawable that either replaces the current sticker or is added as a
     * new one, and textItems gets the matching entry at the same index.
     */
    private void saveTextSticker(View view) {
        if (editorBinding.etAddText.getText().length() == 0) {
            Toast.makeText(activity, "Please Enter Some Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dialog delivers its dismiss listener through a posted message, so onEditorDismissed has
        // not yet cleared editingExisting when the branch below reads it.
        editorDialog.dismiss();
        // Reinstalls the handles and listener, bringing back icons that a click toggle or the done
        // button removed.
        setupStickerIcons();
        if (editingExisting) {
            binding.stickerView.replace(new DrawableSticker(bitmapHelper.createStickerDrawable(activity, captureTextBitmap())), true);
            stickerText = editorBinding.etAddText.getText().toString();
            // Overwrites the slot at the current sticker's index, keeping textItems aligned with
            // the stickers.
            textItems.set(binding.stickerView.getCurrentStickerIndex(), new TextItem(spanType, stickerText, selectedColor, fontKey, colorName));
            // The sticker was hidden with alpha 0 while editing, and alpha 255 makes the current
            // sticker visible again.
            binding.stickerView.getCurrentSticker().getDrawable().setAlpha(255);
        } else {
            binding.stickerView.addSticker(new DrawableSticker(bitmapHelper.createStickerDrawable(activity, captureTextBitmap())));
            stickerText = editorBinding.etAddText.getText().toString();
            // Appended in step with the sticker just added.
            textItems.add(new TextItem(spanType, stickerText, selectedColor, fontKey, colorName));
        }
        binding.stickerView.invalidate();
        // These five values seed the next new text in showTextEditor. The color is stored as its
        // decimal string and read back with Integer.parseInt.
        ConfigPrefs.setEditBgSpan(activity, spanType);
        ConfigPrefs.setEditTextStyle(activity, fontKey);
        ConfigPrefs.setEditTextSpanColor(activity, String.valueOf(selectedColor));
        ConfigPrefs.setEditTextSpanColorName(activity, colorName);
        ConfigPrefs.setEditTextSpanCount(activity, spanIndex);
        editingExisting = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupStickerIcons() {
        BitmapStickerIcon delete =
                new BitmapStickerIcon(ContextCompat.getDrawable(CroppedResultActivity.this, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        delete.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoom =
                new BitmapStickerIcon(ContextCompat.getDrawable(CroppedResultActivity.this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
        zoom.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flip =
                new BitmapStickerIcon(ContextCompat.getDrawable(CroppedResultActivity.this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        flip.setIconEvent(new FlipHorizontallyEvent());
        binding.stickerView.setIcons(Arrays.asList(delete, zoom, flip));
        binding.stickerView.setLocked(false);
        binding.stickerView.setConstrained(true);
        binding.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerDragFinished(Sticker sticker) {
                binding.fabTryAgain.setVisibility(View.VISIBLE);
                binding.fabDone.setVisibility(View.VISIBLE);
                binding.deleteZone.setVisibility(View.GONE);
                binding.ivDeleteZone.setVisibility(View.GONE);
                binding.llBottomContainer.setVisibility(View.VISIBLE);

                // deleteReady is cleared once the sticker is removed, so a later drag deletes only
                // when it enters the delete zone itself.
                if (deleteReady) {

                    // The index is read before stickerView.removeCurrentSticker() runs. textItems
                    // has to stay index-aligned with the stickers in the view, because saveTextSticker and
                    // showTextEditor address it through getCurrentStickerIndex().
                    textItems.remove(binding.stickerView.getCurrentStickerIndex());
                    binding.stickerView.removeCurrentSticker();
                    deleteReady = false;
                }
            }

            @Override
            public void onStickerMoved(Sticker sticker, float eventX, float eventY) {
                // Convert float to int coordinates
                int x = (int) eventX;
                int y = (int) eventY;

                // Any movement switches to the drag layout, hiding the bottom bar and the retry
                // and done buttons.
                binding.llBottomContainer.setVisibility(View.GONE);
                binding.deleteZone.setVisibility(View.VISIBLE);
                binding.ivDeleteZone.setVisibility(View.VISIBLE);
                binding.fabTryAgain.setVisibility(View.GONE);
                binding.fabDone.setVisibility(View.GONE);

                // Get the hit rect of the delete zone
                binding.deleteZone.getHitRect(deleteHitRect);

                // State changes only when the sticker crosses into or out of the zone. The first
                // move inside sets both flags, grows the zone and vibrates; further moves inside
                // do nothing; the first move outside clears both flags and shrinks the zone back.
                if (deleteHitRect.contains(x, y) && !deleteHovered) {
                    deleteHovered = true;
                    deleteReady = true;
                    dragDeleteAnimation(binding.deleteZone);
                } else if (!deleteHitRect.contains(x, y) && deleteHovered) {
                    deleteReady = false;
                    deleteHovered = false;
                    dragAnimationRestore(binding.deleteZone);
                }
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Set before showTextEditor so that it loads this sticker's TextItem instead of
                // the saved defaults.
                editingExisting = true;
                binding.deleteZone.setVisibility(View.GONE);
                binding.ivDeleteZone.setVisibility(View.GONE);
                binding.llBottomContainer.setVisibility(View.VISIBLE);

                binding.fabTryAgain.setVisibility(View.VISIBLE);
                binding.fabDone.setVisibility(View.VISIBLE);
                if (!editorDialog.isShowing()) {
                    // The sticker is made invisible while its text is edited in the dialog;
                    // closing or saving restores alpha 255.
                    binding.stickerView.getCurrentSticker().getDrawable().setAlpha(0);
                    showTextEditor(binding.stickerView.getCurrentStickerIndex());
                }
                // Toggles the handles: an empty icon list is refilled with delete, zoom and
                // flip, and a non-empty one is cleared.
                if (binding.stickerView.getIcons().size() == 0) {
                    binding.stickerView.setIcons(Arrays.asList(delete, zoom, flip));
                } else {
                    binding.stickerView.setIcons(new ArrayList<BitmapStickerIcon>());
                }
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                // A touch alone already shows the drag layout; a drag finish, zoom finish or click
                // switches back.
                binding.fabTryAgain.setVisibility(View.GONE);
                binding.fabDone.setVisibility(View.GONE);
                binding.llBottomContainer.setVisibility(View.GONE);
                binding.ivDeleteZone.setVisibility(View.VISIBLE);
                binding.deleteZone.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                binding.fabTryAgain.setVisibility(View.VISIBLE);
                binding.fabDone.setVisibility(View.VISIBLE);
                binding.llBottomContainer.setVisibility(View.VISIBLE);
                binding.ivDeleteZone.setVisibility(View.GONE);
                binding.deleteZone.setVisibility(View.GONE);
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                // Only the retry and done buttons are shown again here; the bottom bar and delete
                // zone are left as they are.
                binding.fabTryAgain.setVisibility(View.VISIBLE);
                binding.fabDone.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        });
    }

    /**
     * Opens the outline color picker as a fragment dialog on the support fragment manager. The tag
     * passed is the new fragment's own tag, which is null until the fragment has been added.
     */
    private void showOutlineColorDialog() {
        OutlineColorDialog outlineColorDialog = new OutlineColorDialog();
        outlineColorDialog.show(getSupportFragmentManager(), outlineColorDialog.getTag());
    }

    /**
     * Derives the editor's text color and the active span's color from spanType and colorName. The
     * argument is used only for backgroundSpan: it is formatted as #RRGGBB with alpha dropped, so
     * 0xFF1E88E5 becomes "#1E88E5", and parsed back as an opaque color. The other styles take
     * fixed resource colors chosen by swatch. An unknown spanType or colorName changes nothing.
     */
    public void applyTextColor(int color) {
        String colorHex = String.format("#%06X", color & 0xFFFFFF);

        if (spanType.equalsIgnoreCase("backgroundColorSpan")) {
            // Background style: the span takes the swatch color, and the text becomes color4, or
            // color1 for the white and yellow swatches.
            if (colorName.equalsIgnoreCase("isBlackColor")) {
                backgroundSpan.setColor(Color.parseColor(colorHex));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isRedColor")) {
                backgroundSpan.setColor(Color.parseColor(colorHex));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isBlueColor")) {
                backgroundSpan.setColor(Color.parseColor(colorHex));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isWhiteColor")) {
                backgroundSpan.setColor(Color.parseColor(colorHex));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color1));
            }
            if (colorName.equalsIgnoreCase("isPurpleColor")) {
                backgroundSpan.setColor(Color.parseColor(colorHex));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isYellowColor")) {
                backgroundSpan.setColor(Color.parseColor(colorHex));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color1));
            }
            if (colorName.equalsIgnoreCase("isGreenColor")) {
                backgroundSpan.setColor(Color.parseColor(colorHex));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
        } else if (spanType.equalsIgnoreCase("outlineBackgroundSpan")) {
            // Outline style: the text takes the swatch's own color, and the outline becomes white,
            // color1 or color4 depending on the swatch.
            if (colorName.equalsIgnoreCase("isBlackColor")) {
                outlineSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color1));
            }
            if (colorName.equalsIgnoreCase("isRedColor")) {
                outlineSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color2));
            }
            if (colorName.equalsIgnoreCase("isBlueColor")) {
                outlineSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color3));
            }
            if (colorName.equalsIgnoreCase("isWhiteColor")) {
                outlineSpan.setColor(getResources().getColor(R.color.color1));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isPurpleColor")) {
                outlineSpan.setColor(getResources().getColor(R.color.color4));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color5));
            }
            if (colorName.equalsIgnoreCase("isYellowColor")) {
                outlineSpan.setColor(getResources().getColor(R.color.color1));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color6));
            }
            if (colorName.equalsIgnoreCase("isGreenColor")) {
                outlineSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color7));
            }
        } else if (spanType.equalsIgnoreCase("prideOutLineSpan")) {
            // Pride style follows the outline mapping, except that the black swatch gets a color4
            // outline instead of white.
            if (colorName.equalsIgnoreCase("isBlackColor")) {
                prideSpan.setColor(getResources().getColor(R.color.color4));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color1));
            }
            if (colorName.equalsIgnoreCase("isRedColor")) {
                prideSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color2));
            }
            if (colorName.equalsIgnoreCase("isBlueColor")) {
                prideSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color3));
            }
            if (colorName.equalsIgnoreCase("isWhiteColor")) {
                prideSpan.setColor(getResources().getColor(R.color.color1));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isPurpleColor")) {
                prideSpan.setColor(getResources().getColor(R.color.color4));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color5));
            }
            if (colorName.equalsIgnoreCase("isYellowColor")) {
                prideSpan.setColor(getResources().getColor(R.color.color1));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color6));
            }
            if (colorName.equalsIgnoreCase("isGreenColor")) {
                prideSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color7));
            }
        } else if (spanType.equalsIgnoreCase("roundedBackgroundSpan")) {
            // Rounded style uses the same mapping as pride, applied to roundedSpan.
            if (colorName.equalsIgnoreCase("isBlackColor")) {
                roundedSpan.setColor(getResources().getColor(R.color.color4));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color1));
            }
            if (colorName.equalsIgnoreCase("isRedColor")) {
                roundedSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color2));
            }
            if (colorName.equalsIgnoreCase("isBlueColor")) {
                roundedSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color3));
            }
            if (colorName.equalsIgnoreCase("isWhiteColor")) {
                roundedSpan.setColor(getResources().getColor(R.color.color1));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isPurpleColor")) {
                roundedSpan.setColor(getResources().getColor(R.color.color4));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color5));
            }
            if (colorName.equalsIgnoreCase("isYellowColor")) {
                roundedSpan.setColor(getResources().getColor(R.color.color1));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color6));
            }
            if (colorName.equalsIgnoreCase("isGreenColor")) {
                roundedSpan.setColor(getResources().getColor(R.color.white));
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color7));
            }
        } else if (spanType.equalsIgnoreCase("transparentColorSpan")) {
            // Transparent style has no span, so only the text takes the swatch's color.
            if (colorName.equalsIgnoreCase("isBlackColor")) {
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color1));
            }
            if (colorName.equalsIgnoreCase("isRedColor")) {
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color2));
            }
            if (colorName.equalsIgnoreCase("isBlueColor")) {
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color3));
            }
            if (colorName.equalsIgnoreCase("isWhiteColor")) {
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color4));
            }
            if (colorName.equalsIgnoreCase("isPurpleColor")) {
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color5));
            }
            if (colorName.equalsIgnoreCase("isYellowColor")) {
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color6));
            }
            if (colorName.equalsIgnoreCase("isGreenColor")) {
                editorBinding.etAddText.setTextColor(getResources().getColor(R.color.color7));
            }
        }
    }

    /**
     * Sets the typeface for fontKey with the same key-to-font table as cycleFont, but leaves
     * fontIndex unchanged. An unknown key keeps the current typeface.
     */
    public void applyFont() {
        if (fontKey.equalsIgnoreCase("fontReg")) {
            editorBinding.etAddText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.BOLD);
        } else if (fontKey.equalsIgnoreCase("font")) {
            editorBinding.etAddText.setTypeface(fontLato);
        } else if (fontKey.equalsIgnoreCase("font1")) {
            editorBinding.etAddText.setTypeface(fontAlfaSlab);
        } else if (fontKey.equalsIgnoreCase("font2")) {
            editorBinding.etAddText.setTypeface(fontComicNeue);
        } else if (fontKey.equalsIgnoreCase("font3")) {
            editorBinding.etAddText.setTypeface(fontCutiveMono);
        } else if (fontKey.equalsIgnoreCase("font4")) {
            editorBinding.etAddText.setTypeface(fontFreckleFace);
        } else if (fontKey.equalsIgnoreCase("font5")) {
            editorBinding.etAddText.setTypeface(fontFredokaOne);
        } else if (fontKey.equalsIgnoreCase("font6")) {
            editorBinding.etAddText.setTypeface(fontImpact);
        } else if (fontKey.equalsIgnoreCase("font7")) {
            editorBinding.etAddText.setTypeface(fontNunito);
        } else if (fontKey.equalsIgnoreCase("font8")) {
            editorBinding.etAddText.setTypeface(fontSedgwick);
        }
    }

    @SuppressLint({"RestrictedApi", "UseCompatLoadingForDrawables"})
    public void showTextEditor(int pos) {
        editorBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.image_editing_dialogue, null, false);
        editorDialog = new Dialog(activity, R.style.FullScreenDialog2);
        editorDialog.setContentView(editorBinding.getRoot());
        // setSoftInputMode replaces the whole mode, so the second call wins and the window resizes
        // for the keyboard.
        editorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        editorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        editorBinding.etAddText.requestFocus();
        editorBinding.etAddText.setBackgroundResource(android.R.color.transparent);
        // After every edit, the current style's span is set again over the whole text so that
        // characters typed at either end are covered. The transparent style sets none.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (spanType.equalsIgnoreCase("outlineBackgroundSpan")) {
                    s.setSpan(outlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else if (spanType.equalsIgnoreCase("backgroundColorSpan")) {
                    s.setSpan(backgroundSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else if (spanType.equalsIgnoreCase("prideOutLineSpan")) {
                    s.setSpan(prideSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else if (spanType.equalsIgnoreCase("roundedBackgroundSpan")) {
                    s.setSpan(roundedSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        };
        editorBinding.etAddText.addTextChangedListener(textWatcher);
        // Rebuilt for each dialog. roundedSpan starts in color7 and backgroundSpan in black until
        // applyTextColor recolors them.
        outlineSpan = new SolidLineBackgroundSpan(getResources().getColor(R.color.white), 30.0f);
        prideSpan = new PrideGradientSpan(getResources().getColor(R.color.white), 30.0f);
        backgroundSpan = new RoundedBackgroundSpan(Color.BLACK, 20.0f, 15.0f);
        roundedSpan = new PerLineRoundedBackgroundSpan(false, false, 18f);
        roundedSpan.setColor(getResources().getColor(R.color.color7));
        outlineSpan.setStrokeWidth(getResources().getDimension(R.dimen.text_ouline_width));
        backgroundSpan.setPadding(getResources().getDimension(R.dimen.text_ouline_width));
        // editingExisting is set by onStickerClicked before this runs. spanType is assigned before
        // setText so that the watcher attaches the item's own span instance to the loaded text,
        // which lets cycleSpanStyle remove it later.
        if (textItems != null && textItems.size() > 0 && editingExisting) {
            spanType = textItems.get(pos).getSpanType();
            colorName = textItems.get(pos).getColorName();
            selectedColor = textItems.get(pos).getColor();
            editorBinding.etAddText.setText(textItems.get(pos).getText());
            editorBinding.etAddText.setSelection(editorBinding.etAddText.getText().length());
            fontKey = textItems.get(pos).getFontKey();
            // The style cycle goes on from the item's own style, so its next step removes that
            // span. A transparent item starts the cycle again.
            spanIndex = Math.max(0, Arrays.asList("backgroundColorSpan", "outlineBackgroundSpan",
                    "prideOutLineSpan", "roundedBackgroundSpan").indexOf(spanType));
            applyTextColor(selectedColor);
            applyFont();
        } else if (ConfigPrefs.getEditBgSpan(activity).equals("")) {
            spanIndex = 0;
            fontIndex = 1;
            roundedActive = false;
            backgroundActive = true;
            outlineActive = false;
            prideActive = false;
            blackSelected = true;
            spanType = "backgroundColorSpan";
            colorName = "isBlackColor";
            selectedColor = getResources().getColor(R.color.black);
            fontKey = "fontReg";

        } else if (!ConfigPrefs.getEditTextStyle(activity).equals("")) {
            fontKey = ConfigPrefs.getEditTextStyle(activity);
            selectedColor = Integer.parseInt(ConfigPrefs.getEditTextSpanColor(activity));
            spanType = ConfigPrefs.getEditBgSpan(activity);
            colorName = ConfigPrefs.getEditTextSpanColorName(activity);
            spanIndex = ConfigPrefs.getEditTextSpanCount(activity);
            applyTextColor(selectedColor);
            applyFont();
        }
        // Rings the swatch whose card color equals selectedColor exactly, alpha included; when
        // none matches, no swatch is ringed. Each palette child must be a ViewGroup whose first
        // child is a MaterialCardView, or the casts fail.
        for (int i = 0; i < editorBinding.llColorPalette.getChildCount(); i++) {
            View colorItem = editorBinding.llColorPalette.getChildAt(i);
            MaterialCardView cardView = (MaterialCardView) ((ViewGroup) colorItem).getChildAt(0);
            int currentColor = cardView.getCardBackgroundColor().getDefaultColor();
            if (currentColor == selectedColor) {
                colorItem.setBackground(getResources().getDrawable(R.drawable.white_ring));
            } else {
                colorItem.setBackground(null);
            }
        }
        editorBinding.llColor1Sel.setOnClickListener(this::selectBlackColor);
        editorBinding.llColor2Sel.setOnClickListener(this::selectRedColor);
        editorBinding.llColor3Sel.setOnClickListener(this::selectBlueColor);
        editorBinding.llColor4Sel.setOnClickListener(this::selectWhiteColor);
        editorBinding.llColor5Sel.setOnClickListener(this::selectPurpleColor);
        editorBinding.llColor6Sel.setOnClickListener(this::selectYellowColor);
        editorBinding.llColor7Sel.setOnClickListener(this::selectGreenColor);
        editorBinding.fabClose.setOnClickListener(this::closeEditor);
        editorBinding.fabDone.setOnClickListener(this::saveTextSticker);
        editorBinding.fabFontBg.setOnClickListener(this::cycleSpanStyle);
        editorBinding.fabFontStyle.setOnClickListener(this::cycleFont);
        // The one dismiss listener covers close, save and back alike, so a hidden sticker is shown
        // again however the editor closes.
        editorDialog.setOnDismissListener(this::onEditorDismissed);
        if (!editorDialog.isShowing()) {
            editorDialog.show();
        }
    }

    /**
     * Runs after every dismissal. Only when an existing sticker was being edited does it make the
     * current sticker visible again and clear the flag.
     */
    private void onEditorDismissed(DialogInterface dialogInterface) {
        if (editingExisting) {
            if (binding.stickerView.getCurrentSticker() != null) {
                binding.stickerView.getCurrentSticker().getDrawable().setAlpha(255);
                binding.stickerView.invalidate();
            }
            editingExisting = false;
        }
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cropped_result);
        activity = this;
        bitmapHelper = new ImageSaver();
        cropView = new ImageCutView(this);
        deleteHitRect = new Rect();
        tempRect = new Rect();
        textItems = new ArrayList<>();
        Intent intent = getIntent();
        setupStickerIcons();
        fontLato = ResourcesCompat.getFont(activity, R.font.lato_regular);
        fontAlfaSlab = ResourcesCompat.getFont(activity, R.font.alfaslab0ne);
        fontComicNeue = ResourcesCompat.getFont(activity, R.font.comicneue);
        fontCutiveMono = ResourcesCompat.getFont(activity, R.font.cutivemono);
        fontFreckleFace = ResourcesCompat.getFont(activity, R.font.freckleface);
        fontFredokaOne = ResourcesCompat.getFont(activity, R.font.fredokaone);
        fontImpact = ResourcesCompat.getFont(activity, R.font.impact);
        fontNunito = ResourcesCompat.getFont(activity, R.font.nunito);
        fontSedgwick = ResourcesCompat.getFont(activity, R.font.sedgwickavedisplay);
        binding.canvasBackground.setBackground(PatternDrawable.create());
        binding.fabAddText.setOnClickListener(this);
        binding.fabOutLine.setOnClickListener(this);
        binding.fabTryAgain.setOnClickListener(this);
        // The first matching extra decides the crop mode. OVAL_KEY sets circleCrop and RECT_KEY
        // sets squareCrop. With none of these extras, all four modes stay false.
        if (intent.hasExtra(KeyboardUtils.FREE_HAND_KEY)) {
            outlineCrop = true;
        } else if (intent.hasExtra(KeyboardUtils.OVAL_KEY)) {
            circleCrop = true;
        } else if (intent.hasExtra(KeyboardUtils.RECT_KEY)) {
            squareCrop = true;
        } else if (intent.hasExtra(KeyboardUtils.FULL_SCREEN_KEY)) {
            fullCrop = true;
        }
        if (intent.hasExtra(KeyboardUtils.FREE_HAND_KEY)) {
            // The free-hand preview needs the bitmap, at least one recorded point and a non-empty
            // path; without them no preview bitmap is set.
            if (StickerUtils.cutBitmap != null && StickerUtils.cutImages != null && StickerUtils.cutPath != null) {
                if (StickerUtils.cutImages.size() > 0 && !StickerUtils.cutPath.isEmpty()) {
                    maskPaint = new Paint();
                    maskPaint.setAntiAlias(true);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    strokePaint = new Paint();
                    strokePaint.setAntiAlias(true);
                    strokePaint.setColor(Color.WHITE);
                    // A 6 dp white stroke, converted to pixels by StickerUtils.dpToPx.
                    strokePaint.setStrokeWidth(StickerUtils.dpToPx(6.0));
                    strokePaint.setStyle(Paint.Style.STROKE);
                    // A Canvas can only wrap a mutable bitmap, so cutBitmap must be mutable here.
                    // The stroke and the self-draw below alter the shared bitmap in place.
                    drawCanvas = new Canvas(StickerUtils.cutBitmap);
                    strokePath = StickerUtils.cutPath;
                    // Appends a segment back to the first recorded point so the outline closes.
                    // strokePath is the same object as StickerUtils.cutPath, so the segment stays
                    // on the shared path.
                    strokePath.lineTo(StickerUtils.cutImages.get(0).pointX, StickerUtils.cutImages.get(0).pointY);
                    drawCanvas.drawPath(strokePath, strokePaint);
                    drawCanvas.drawBitmap(StickerUtils.cutBitmap, 0f, 0f, maskPaint);
                    // The edges are trimmed to the visible pixels, and the result is padded to a
                    // centered square.
                    resultBitmap = BitmapUtils.trimTransparent(StickerUtils.cutBitmap);
                    resultBitmap = createSquareBitmap(resultBitmap);
                    binding.resultImage.setImageBitmap(resultBitmap);
                }
            }
        } else if (intent.hasExtra(KeyboardUtils.RECT_KEY)) {
            if (StickerUtils.cutBitmap != null) {
                // Square mode frames the cut with a 6 dp white border through CropHelper.
                resultBitmap =
                        CropHelper.squareWithBorder(StickerUtils.cutBitmap, StickerUtils.dpToPx(6.0), getResources().getColor(R.color.white));
                binding.resultImage.setImageBitmap(resultBitmap);
            }
        } else if (intent.hasExtra(KeyboardUtils.OVAL_KEY)) {
            if (StickerUtils.cutBitmap != null) {
                // Oval mode frames the cut the same way, with a circular 6 dp white border.
                resultBitmap =
                        CropHelper.circleWithBorder(StickerUtils.cutBitmap, StickerUtils.dpToPx(6.0), getResources().getColor(R.color.white));
                binding.resultImage.setImageBitmap(resultBitmap);
            }
        } else if (intent.hasExtra(KeyboardUtils.FULL_SCREEN_KEY)) {
            // Full-screen mode shows the cut bitmap as it is, with no border.
            binding.resultImage.setImageBitmap(StickerUtils.cutBitmap);
        }
        binding.fabDone.setOnClickListener(this);
    }

    /**
     * Redraws the preview with a border of the given color for the current crop mode. Full-screen
     * mode and the no-mode case return early and leave the preview unchanged.
     */
    public void updateCropPreview(int color) {
        // The free-hand branch repeats onCreate's drawing with the new color on cutBitmap, which
        // already carries the earlier stroke. It also appends another closing segment to the
        // shared path each time it runs.
        if (outlineCrop) {
            // Alpha is dropped and the color is parsed back as opaque, so 0x801E88E5 becomes
            // "#1E88E5" and draws fully opaque.
            String colorHex = String.format("#%06X", color & 0xFFFFFF);
            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.parseColor(colorHex));
            strokePaint.setStrokeWidth(StickerUtils.dpToPx(6.0));
            strokePaint.setStyle(Paint.Style.STROKE);
            drawCanvas = new Canvas(StickerUtils.cutBitmap);
            strokePath = StickerUtils.cutPath;
            strokePath.lineTo(StickerUtils.cutImages.get(0).pointX, StickerUtils.cutImages.get(0).pointY);
            drawCanvas.drawPath(strokePath, strokePaint);
            drawCanvas.drawBitmap(StickerUtils.cutBitmap, 0f, 0f, maskPaint);
            resultBitmap = BitmapUtils.trimTransparent(StickerUtils.cutBitmap);
            resultBitmap = createSquareBitmap(resultBitmap);
        } else if (circleCrop) {
            resultBitmap = CropHelper.circleWithBorder(StickerUtils.cutBitmap, StickerUtils.dpToPx(6.0), color);
        } else {
            if (!squareCrop) return;
            if (StickerUtils.cutBitmap == null) return;
            resultBitmap = CropHelper.squareWithBorder(StickerUtils.cutBitmap, StickerUtils.dpToPx(6.0), color);
        }
        binding.resultImage.setImageBitmap(resultBitmap);
    }

    /**
     * Snapshots the editor's text view as it is drawn, spans included. The cursor and composing
     * underline are removed first so they are not part of the image. The cache bitmap is copied,
     * then copied again into an immutable ARGB_8888 bitmap, and the sticker drawable is built from
     * that copy.
     */
    public Bitmap captureTextBitmap() {
        editorBinding.etAddText.setCursorVisible(false);
        editorBinding.etAddText.clearComposingText();
        editorBinding.etAddText.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(editorBinding.etAddText.getDrawingCache());
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * A 100 ms one-shot vibration, using VibrationEffect from API 26 and the older long overload
     * below it. Any exception is printed and ignored.
     */
    public final void vibrate() {
        try {
            Object service = getSystemService(VIBRATOR_SERVICE);
            if (service != null) {
                Vibrator v = (Vibrator) service;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(100);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the given view to zero scale with an anticipate interpolator, which pulls back
     * slightly before collapsing. The attached listener does nothing on any event.
     */
    public final void deleteLabel(final View label) {
        final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };

        label.animate().scaleX(0).scaleY(0).setInterpolator(new AnticipateInterpolator()).setListener(listener).start();
    }

    /**
     * Returns binding.deleteZone to normal size when a dragged sticker leaves it.
     */
    public void dragAnimationRestore(View label) {
        binding.deleteZone.animate().scaleX(1).scaleY(1).setInterpolator(new AnticipateOvershootInterpolator()).start();
    }

    /**
     * Grows binding.deleteZone to 1.4 times its size and vibrates once; onStickerMoved calls it
     * only on entering the zone.
     */
    public void dragDeleteAnimation(View label) {
        binding.deleteZone.animate().scaleX(1.4f).scaleY(1.4f).setInterpolator(new AnticipateOvershootInterpolator()).start();
        vibrate();

    }
}
