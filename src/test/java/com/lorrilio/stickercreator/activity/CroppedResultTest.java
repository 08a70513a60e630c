/*
 * Robolectric tests that drive the crop result screen through its buttons, dialogs and touches,
 * then check the bitmap it leaves in StickerUtils.cutBitmap or the WebP file the pack editor
 * writes from it. Each test starts from startProcess, which resets the hand-over statics and makes
 * AsyncTask work run at once. openResult then caches a solid blue crop and starts
 * CroppedResultActivity the way the cropper does. Helpers drain the main looper after every click
 * or touch, so posted work is finished before anything is asserted. Edits are judged by comparing
 * against a bitmap from an untouched screen that got the same crop.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.provider.FirebaseInitProvider;
import com.lorrilio.stickercreator.utils.BitmapUtils;
import com.lorrilio.stickercreator.utils.KeyboardUtils;
import com.lorrilio.stickercreator.utils.PrideGradientSpan;
import com.lorrilio.stickercreator.utils.RoundedBackgroundSpan;
import com.lorrilio.stickercreator.utils.PerLineRoundedBackgroundSpan;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

import app.sticker.StickerUtils;
import imaging.ImageSaver;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/** J7 steps 4-6: the crop result screen (text, outline, done) and the editor saving its sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppedResultTest {

    @Before
    public void startProcess() {
        // Robolectric installs no manifest provider; the app's process start creates this one.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // The hand-over statics start empty in a new process.
        StickerUtils.loading = false;
        StickerUtils.cutBitmap = null;
        // A direct executor runs each AsyncTask body on the thread that submits it, so saving and
        // loading finish before idle returns and no test has to wait on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
    }

    /**
     * Runs every message already queued on the main looper, including ones posted by the click or
     * touch just made.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the crop as CropImageActivityNew.onCropImageComplete does and opens the result screen as it does. */
    private static CroppedResultActivity openResult(String modeKey, int width, int height) {
        // A solid blue ARGB crop lets later checks tell crop pixels from frame, outline or text
        // pixels by colour alone.
        Bitmap crop = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.BLUE);
        Activity cropper = Robolectric.buildActivity(Activity.class).get();
        StickerUtils.enabled = false;
        StickerUtils.cutBitmap = ImageSaver.saveToCache(cropper, crop);
        // The mode key carries the value "true" and selects the crop shape: RECT_KEY for a square
        // crop, FULL_SCREEN_KEY for the whole image.
        Intent intent = new Intent(cropper, CroppedResultActivity.class).putExtra(modeKey, "true");
        // setup() takes the screen through create, start, resume and making it visible, so its
        // views are laid out and have sizes before the test touches them.
        CroppedResultActivity activity = Robolectric.buildActivity(CroppedResultActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** fabAddText, type the text, the dialog's done. */
    private static Dialog addText(CroppedResultActivity activity, String text) {
        activity.findViewById(R.id.fabAddText).performClick();
        idle();
        // The latest dialog is the text editor that the fabAddText click just opened.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAddText)).setText(text);
        editor.findViewById(R.id.fabDone).performClick();
        idle();
        return editor;
    }

    /**
     * Presses the screen's done button, checks that it replied RESULT_OK with onCroppedDone set to
     * "true", and returns the bitmap the screen left in cutBitmap.
     */
    private static Bitmap pressDone(CroppedResultActivity activity) {
        activity.findViewById(R.id.fabDoneImageCrop).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("true", shadowOf(activity).getResultIntent().getStringExtra("onCroppedDone"));
        return StickerUtils.cutBitmap;
    }

    private static int changedPixels(Bitmap a, Bitmap b) {
        int changed = 0;
        // Only the top-left 512x512 pixels are compared, so both bitmaps must be at least that
        // large. Two identical stickers give 0.
        for (int x = 0; x < 512; x++) for (int y = 0; y < 512; y++) if (a.getPixel(x, y) != b.getPixel(x, y)) changed++;
        return changed;
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same, and x and y are in the view's own coordinates
        // because the event goes straight to the view and not through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    private static File[] savedStickers(Activity editor) {
        // Only files ending in "_sticker.webp" in the editor's files directory are counted, so
        // other files kept there do not affect the counts the tests assert.
        return editor.getFilesDir().listFiles((dir, name) -> name.endsWith("_sticker.webp"));
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] webp = Files.readAllBytes(file.toPath());
        // A WebP file is a RIFF container: bytes 0 to 3 read "RIFF" and bytes 8 to 11 read "WEBP".
        // Checking both proves the format before the bytes are decoded.
        assertEquals("RIFF", new String(webp, 0, 4, "US-ASCII"));
        assertEquals("WEBP", new String(webp, 8, 4, "US-ASCII"));
        return BitmapFactory.decodeByteArray(webp, 0, webp.length);
    }

    @Test
    public void textAddedInTheEditorIsDrawnIntoTheSticker() {
        // The baseline is a screen with no edits that got the same 300x300 crop.
        Bitmap plain = pressDone(openResult(KeyboardUtils.RECT_KEY, 300, 300));
        CroppedResultActivity activity = openResult(KeyboardUtils.RECT_KEY, 300, 300);
        addText(activity, "Hello");
        Bitmap withText = pressDone(activity);
        // The 300x300 crop comes back scaled to the 512x512 sticker size.
        assertEquals(512, withText.getWidth());
        assertEquals(512, withText.getHeight());
        assertTrue(changedPixels(plain, withText) > 1000);
        // the letters themselves (white on the default black box), not just the box
        int letters = 0;
        // Blue crop pixels have a red value of 0, so only near-white pixels pass both the red and
        // the blue thresholds. This counts text pixels in the central 312x312 area.
        for (int x = 100; x < 412; x++) for (int y = 100; y < 412; y++) if (Color.blue(withText.getPixel(x, y)) > 200 && Color.red(withText.getPixel(x, y)) > 200) letters++;
        assertTrue(letters > 100);
    }

    @Test
    public void doneAfterSquareCropAddsOne512WebpStickerToThePackBeingEdited() throws Exception {
        // The editor that opened the gallery waits behind the crop screens.
        ActivityController<CreatePackActivity> editor = Robolectric.buildActivity(CreatePackActivity.class).setup();
        idle();
        RecyclerView list = editor.get().findViewById(R.id.rv_stickers);
        // The count before the crop shows that exactly one cell is added afterwards.
        int before = list.getAdapter().getItemCount();
        // The editor is paused while the crop screens cover it. Resuming it is when the test
        // expects the new sticker file and cell to appear.
        editor.pause();

        CroppedResultActivity activity = openResult(KeyboardUtils.RECT_KEY, 300, 300);
        activity.findViewById(R.id.fabOutLine).performClick();
        idle();
        // The outline picker is the only fragment of the result screen, so it is at index 0.
        DialogFragment outline = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The second colour swatch is chosen. Below, pixel (8, 256) on the sticker's left edge
        // must have exactly color2.
        outline.getDialog().findViewById(R.id.llColor2Sel).performClick();
        idle();
        pressDone(activity);
        editor.resume();
        idle();

        File[] saved = savedStickers(editor.get());
        assertEquals(1, saved.length);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        Bitmap sticker = decode(saved[0]);
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        // the square's frame in the outline colour picked, the crop inside it
        assertEquals(activity.getResources().getColor(R.color.color2), sticker.getPixel(8, 256));
        assertEquals(Color.BLUE, sticker.getPixel(256, 256));
    }

    @Test
    public void tappedTextIsReEditedInPlaceAndTextDraggedOntoTheDeleteZoneIsRemoved() {
        Bitmap plain = pressDone(openResult(KeyboardUtils.RECT_KEY, 300, 300));
        CroppedResultActivity activity = openResult(KeyboardUtils.RECT_KEY, 300, 300);
        Dialog first = addText(activity, "Hello");
        StickerView stickers = activity.findViewById(R.id.svCropResult);
        // The centre of the sticker view, where the text just added is expected to sit.
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;

        // A down and an up at the same point make a tap on the text sticker. The screen answers
        // with a new editor dialog that is filled with that sticker's text.
        touch(stickers, MotionEvent.ACTION_DOWN, cx, cy);
        touch(stickers, MotionEvent.ACTION_UP, cx, cy);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertNotSame(first, editor);
        EditText text = editor.findViewById(R.id.etAddText);
        assertEquals("Hello", text.getText().toString());
        text.setText("Bye");
        editor.findViewById(R.id.fabDone).performClick();
        idle();
        // The index is still 0, so the edited text replaced the sticker in place and added no
        // second one. Alpha 255 means it is shown fully opaque again.
        assertEquals(0, stickers.getCurrentStickerIndex());
        assertEquals(255, stickers.getCurrentSticker().getDrawable().getAlpha());

        // the finger goes to where the delete zone is shown on screen
        touch(stickers, MotionEvent.ACTION_DOWN, cx, cy);
        View zone = activity.binding.deleteZone;
        int[] zoneAt = new int[2], stickersAt = new int[2];
        zone.getLocationInWindow(zoneAt);
        stickers.getLocationInWindow(stickersAt);
        // Window positions are turned into the sticker view's own coordinates. For example, a
        // 100x100 zone at (400, 1600) with the sticker view at (0, 200) gives (450, 1450).
        float zx = zoneAt[0] - stickersAt[0] + zone.getWidth() / 2f, zy = zoneAt[1] - stickersAt[1] + zone.getHeight() / 2f;
        touch(stickers, MotionEvent.ACTION_MOVE, zx, zy);
        touch(stickers, MotionEvent.ACTION_UP, zx, zy);
        // No current sticker is left, and a sticker with 0 changed pixels against the baseline
        // shows the removed text left no trace.
        assertNull(stickers.getCurrentSticker());
        assertEquals(0, changedPixels(plain, pressDone(activity)));
    }

    @Test
    public void fullImageIsSquaredWithAWhiteFrameByTheEditor() throws Exception {
        ActivityController<CreatePackActivity> editor = Robolectric.buildActivity(CreatePackActivity.class).setup();
        idle();
        editor.pause();
        // A 300x150 crop is not square, so the editor has to pad it to 512x512.
        pressDone(openResult(KeyboardUtils.FULL_SCREEN_KEY, 300, 150));
        editor.resume();
        idle();

        File[] saved = savedStickers(editor.get());
        assertEquals(1, saved.length);
        Bitmap sticker = decode(saved[0]);
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        // A pixel at the left edge is the white frame and the centre pixel is the crop, as a solid
        // colour.
        assertEquals(Color.WHITE, sticker.getPixel(2, 256));
        assertEquals(Color.BLUE, sticker.getPixel(256, 256));
    }

    @Test
    public void reEditedTextGoesOnCyclingFromItsOwnStyle() {
        CroppedResultActivity activity = openResult(KeyboardUtils.RECT_KEY, 300, 300);
        activity.findViewById(R.id.fabAddText).performClick();
        idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAddText)).setText("Hello");
        // background, then outline, then pride
        editor.findViewById(R.id.fabFontBg).performClick();
        editor.findViewById(R.id.fabFontBg).performClick();
        editor.findViewById(R.id.fabDone).performClick();
        idle();
        // A second text opens in the saved pride style, is stepped on to rounded and closed unsaved.
        activity.findViewById(R.id.fabAddText).performClick();
        idle();
        Dialog other = ShadowDialog.getLatestDialog();
        other.findViewById(R.id.fabFontBg).performClick();
        other.findViewById(R.id.fabClose).performClick();
        idle();

        StickerView stickers = activity.findViewById(R.id.svCropResult);
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        touch(stickers, MotionEvent.ACTION_DOWN, cx, cy);
        touch(stickers, MotionEvent.ACTION_UP, cx, cy);
        Dialog reEdit = ShadowDialog.getLatestDialog();
        assertNotSame(other, reEdit);
        // One step from the re-edited text's own style must give a text that carries exactly one
        // PerLineRoundedBackgroundSpan and no PrideGradientSpan or RoundedBackgroundSpan. This
        // shows the unsaved step taken in the second dialog does not carry over.
        reEdit.findViewById(R.id.fabFontBg).performClick();
        Editable text = ((EditText) reEdit.findViewById(R.id.etAddText)).getText();
        assertEquals(0, text.getSpans(0, text.length(), PrideGradientSpan.class).length);
        assertEquals(0, text.getSpans(0, text.length(), RoundedBackgroundSpan.class).length);
        assertEquals(1, text.getSpans(0, text.length(), PerLineRoundedBackgroundSpan.class).length);
    }

    @Test
    public void trimmingKeepsTheLastColumnAndRowOfTheContent() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The content pixels at (5, 5) and (14, 9) set the bounds to columns 5 to 14 and rows 5 to
        // 9, both ends included. That gives 10x5, with GREEN at (9, 4) in the last column and row.
        bitmap.setPixel(5, 5, Color.RED);
        bitmap.setPixel(14, 9, Color.GREEN);
        Bitmap trimmed = BitmapUtils.trimTransparent(bitmap);
        assertEquals(10, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertEquals(Color.GREEN, trimmed.getPixel(9, 4));
    }
}
