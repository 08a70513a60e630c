package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorrilio.stickercreator.utils.KeyboardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.provider.FirebaseInitProvider;

import app.sticker.StickerUtils;
import imaging.ImageSaver;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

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
    }

    /** Leaves a square crop as CropImageActivityNew.onCropImageComplete does and opens the result screen. */
    private CroppedResultActivity openSquareResult() {
        Bitmap crop = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.BLUE);
        Activity host = Robolectric.buildActivity(Activity.class).get();
        StickerUtils.enabled = false;
        StickerUtils.cutBitmap = ImageSaver.saveToCache(host, crop);
        Intent intent = new Intent(host, CroppedResultActivity.class).putExtra(KeyboardUtils.RECT_KEY, "true");
        CroppedResultActivity activity = Robolectric.buildActivity(CroppedResultActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap pressDone(CroppedResultActivity activity) {
        activity.findViewById(R.id.fabDoneImageCrop).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("true", shadowOf(activity).getResultIntent().getStringExtra("onCroppedDone"));
        assertTrue(StickerUtils.loading);
        return StickerUtils.cutBitmap;
    }

    @Test
    public void textAddedInTheEditorIsDrawnIntoTheSticker() {
        Bitmap plain = pressDone(openSquareResult());

        CroppedResultActivity activity = openSquareResult();
        activity.findViewById(R.id.fabAddText).performClick();
        idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        EditText text = editor.findViewById(R.id.etAddText);
        text.setText("Hello");
        idle();
        System.out.println("DBG text " + text.getWidth() + "x" + text.getHeight() + " shown=" + editor.isShowing());
        editor.findViewById(R.id.fabDone).performClick();
        idle();
        com.xiaopo.flying.sticker.StickerView sv = activity.findViewById(R.id.svCropResult);
        System.out.println("DBG sv " + sv.getWidth() + "x" + sv.getHeight() + " cur=" + sv.getCurrentSticker() + " container " + activity.binding.cropContainer.getWidth()+"x"+activity.binding.cropContainer.getHeight() + " img " + activity.binding.resultImage.getWidth()+"x"+activity.binding.resultImage.getHeight());
        if (sv.getCurrentSticker()!=null) System.out.println("DBG st " + sv.getCurrentSticker().getWidth()+"x"+sv.getCurrentSticker().getHeight() + " " + sv.getCurrentSticker().getMatrix());
        Bitmap withText = pressDone(activity);

        assertEquals(512, withText.getWidth());
        assertEquals(512, withText.getHeight());
        int changed = 0;
        for (int x = 0; x < 512; x++) {
            for (int y = 0; y < 512; y++) {
                if (plain.getPixel(x, y) != withText.getPixel(x, y)) changed++;
            }
        }
        try { withText.compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream("/tmp/wr_text.png")); plain.compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream("/tmp/wr_plain.png")); } catch (Exception e) {}
        assertTrue("pixels changed by the text: " + changed, changed > 500);
    }

    @Test
    public void doneAfterSquareCropAddsOne512WebpStickerToThePackBeingEdited() throws Exception {
        ActivityController<CreatePackActivity> editor = Robolectric.buildActivity(CreatePackActivity.class).setup();
        idle();
        androidx.recyclerview.widget.RecyclerView list = editor.get().findViewById(R.id.rv_stickers);
        int before = list.getAdapter().getItemCount();
        editor.pause();

        CroppedResultActivity activity = openSquareResult();
        activity.findViewById(R.id.fabOutLine).performClick();
        idle();
        DialogFragment outline = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        outline.getDialog().findViewById(R.id.llColor2Sel).performClick();
        idle();
        pressDone(activity);

        editor.resume();
        idle();
        java.io.File[] saved = editor.get().getFilesDir().listFiles((d, n) -> n.endsWith("_sticker.webp"));
        assertEquals(1, saved.length);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        byte[] head = new byte[12];
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved[0])) { in.read(head); }
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WEBP", new String(head, 8, 4, "US-ASCII"));
        Bitmap sticker = android.graphics.BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        System.out.println("DBG border " + Integer.toHexString(sticker.getPixel(8, 256)) + " centre " + Integer.toHexString(sticker.getPixel(256, 256)));
    }
}
