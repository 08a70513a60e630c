/*
 * Robolectric tests that drive the crop screen end to end on a real image, a 200 x 100 PNG, red on
 * the left and green on the right, written to the cache by setUp. Each test opens
 * CropImageActivityNew with the intent CropHelper builds, switches modes by clicking its buttons,
 * then checks two things: the request started for CroppedResultActivity, and the bitmap left in
 * the static StickerUtils.cutBitmap, which is the state the screens share. Loading and cropping
 * finish later on the main looper, so the helpers poll, sleeping and idling the looper in turn.
 * openCropper must run before crop or stroke.
 */
package com.lorrilio.stickercreator.imageCropView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.google.firebase.provider.FirebaseInitProvider;
import com.lorrilio.stickercreator.activity.CroppedResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.sticker.StickerUtils;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * NATIVE graphics give Bitmap real pixel storage and real PNG encoding and decoding, which every
 * colour assertion depends on; the Config installs DecodingMedia for every test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CropImageTest.DecodingMedia.class)
public class CropImageTest {

    /** Robolectric's MediaStore shadow hands out a blank bitmap; this decodes the file as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Runs whenever code under test calls MediaStore.Images.Media.getBitmap. It reads the uri
         * through the resolver, so the file uri made in setUp gives back the red and green
         * picture; BitmapFactory gives null for bytes it cannot decode.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * File uri of the test picture, made again by setUp before each test.
     */
    private Uri image;

    @Before
    public void setUp() throws Exception {
        // Registers FirebaseInitProvider before any activity is built, so FirebaseApp is
        // initialised the way the provider does it on a device.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // 200 x 100: red left half, green right half
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Columns 0 to 99 end up red and 100 to 199 green, so any pixel's colour shows which half
        // of the source it came from.
        bitmap.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) bitmap.setPixel(x, y, Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back exactly; PNG ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file);
        // cutBitmap is static and outlives a test, so it is cleared so that no test reads the
        // previous test's result.
        StickerUtils.cutBitmap = null;
    }

    /**
     * Runs every task queued on the main looper; a Robolectric test never reaches them otherwise.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the cropper with the intent CropHelper sends for the image, and waits for the load. */
    private CropImageActivityNew openCropper() throws Exception {
        // A blank activity plays the caller, so its shadow records the intent CropHelper starts.
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        CropHelper.fromUri(image).start(gallery);
        // The intent is captured rather than launched and is reused to build the cropper, so the
        // cropper sees exactly the extras CropHelper sets.
        Intent intent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        CropImageActivityNew cropper = Robolectric.buildActivity(CropImageActivityNew.class, intent).setup().get();
        CropImageView view = cropper.findViewById(R.id.cropImageView);
        // Waits up to 500 x 10 ms, about 5 s, for the view to report a crop rectangle. If it never
        // does, the method still returns and the later assertions fail.
        for (int i = 0; i < 500 && view.getCropRect() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return cropper;
    }

    /** Taps the crop button and returns the result screen's request once the crop is done. */
    private static ShadowActivity.IntentForResult crop(CropImageActivityNew cropper) throws Exception {
        // Polls the same way until the cropper has started an activity for result; assertNotNull
        // fails the test after about 5 s with none.
        cropper.findViewById(R.id.ib_crop).performClick();
        ShadowActivity.IntentForResult next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            idle();
            next = shadowOf(cropper).getNextStartedActivityForResult();
        }
        assertNotNull(next);
        assertEquals(CroppedResultActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        return next;
    }

    @Test
    public void circleCropIsTheCentredSquareTransparentOutsideTheCircle() throws Exception {
        CropImageActivityNew cropper = openCropper();
        ShadowActivity.IntentForResult result = crop(cropper);
        // Circle is the mode used when no mode button is clicked; the flag is the string "true",
        // not a boolean extra.
        assertEquals("true", result.intent.getStringExtra("isOval"));
        Bitmap cut = StickerUtils.cutBitmap;
        // the window is 80% of the shorter side, centred
        assertEquals(80, cut.getWidth());
        assertEquals(80, cut.getHeight());
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals(0, Color.alpha(cut.getPixel(78, 78)));
        assertEquals(Color.RED, cut.getPixel(20, 40));
        assertEquals(Color.GREEN, cut.getPixel(60, 40));
    }

    @Test
    public void squareCropKeepsTheWholeWindow() throws Exception {
        CropImageActivityNew cropper = openCropper();
        cropper.findViewById(R.id.ll_square).performClick();
        ShadowActivity.IntentForResult result = crop(cropper);
        assertEquals("true", result.intent.getStringExtra("isRect"));
        Bitmap cut = StickerUtils.cutBitmap;
        assertEquals(80, cut.getWidth());
        assertEquals(80, cut.getHeight());
        // The same 80 x 80 window, now with corners kept: (1,1) is image (61,11), red, and (78,78)
        // is image (138,88), green.
        assertEquals(Color.RED, cut.getPixel(1, 1));
        assertEquals(Color.GREEN, cut.getPixel(78, 78));
    }

    @Test
    public void rotatedImageIsCroppedTurned() throws Exception {
        CropImageActivityNew cropper = openCropper();
        cropper.findViewById(R.id.ll_square).performClick();
        cropper.findViewById(R.id.cv_rotate).performClick();
        crop(cropper);
        // turned clockwise the picture is 100 x 200, red on top, green below
        Bitmap cut = StickerUtils.cutBitmap;
        // Turned, the window is x 10..90, y 60..140. Crop (40,1) is image row 61, in the red top
        // half, and (40,78) is row 138, in the green lower half.
        assertEquals(80, cut.getWidth());
        assertEquals(Color.RED, cut.getPixel(40, 1));
        assertEquals(Color.GREEN, cut.getPixel(40, 78));
    }

    @Test
    public void fullImageModeHandsOverTheWholePicture() throws Exception {
        CropImageActivityNew cropper = openCropper();
        cropper.findViewById(R.id.ll_full_image).performClick();
        // The request is read straight after the click with no polling, so full image mode must
        // start CroppedResultActivity synchronously.
        cropper.findViewById(R.id.ib_crop).performClick();
        ShadowActivity.IntentForResult result = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals("true", result.intent.getStringExtra("isFullScreen"));
        Bitmap whole = StickerUtils.cutBitmap;
        // Only the 2:1 shape is asserted, not the pixel size, so the sample points are fractions
        // of the bitmap: a quarter across is red, three quarters across is green.
        assertEquals(2 * whole.getHeight(), whole.getWidth());
        assertEquals(Color.RED, whole.getPixel(whole.getWidth() / 4, whole.getHeight() / 2));
        assertEquals(Color.GREEN, whole.getPixel(3 * whole.getWidth() / 4, whole.getHeight() / 2));
    }

    /** Touches down at the first corner, moves along each side in 5 steps and lifts at the last corner. */
    private static void stroke(ImageCutView view, float[]... corners) {
        // Every event uses the same down and event time.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corners[0][0], corners[0][1], 0));
        // Corners are joined by moves only as far as the next to last one; the final corner gets
        // just the ACTION_UP, so callers repeat their last point to close the path. Example: from
        // (10,10) to (40,10) the moves go through x 16, 22, 28, 34 and 40.
        for (int c = 0; c < corners.length - 2; c++) {
            for (int s = 1; s <= 5; s++) {
                float x = corners[c][0] + (corners[c + 1][0] - corners[c][0]) * s / 5;
                float y = corners[c][1] + (corners[c + 1][1] - corners[c][1]) * s / 5;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        float[] last = corners[corners.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last[0], last[1], 0));
    }

    @Test
    public void freeHandLassoCutsItsOutlineAndAShortStrokeIsDropped() throws Exception {
        CropImageActivityNew cropper = openCropper();
        cropper.findViewById(R.id.ll_free_crop).performClick();
        ImageCutView cutView = cropper.findViewById(R.id.icv_crop_screen);
        // Touch points are taken in the shown bitmap's pixel size; the test treats that as the
        // view's coordinate space.
        int w = StickerUtils.cutBitmap.getWidth(), h = StickerUtils.cutBitmap.getHeight();
        // A 30 px stroke lifted at (40,20) must start nothing.
        stroke(cutView, new float[]{10, 10}, new float[]{40, 10}, new float[]{40, 20});
        assertNull(shadowOf(cropper).getNextStartedActivityForResult());

        // a rectangle from (w/4, h/4) to (3w/4, 3h/4), lifted short of the start
        float l = w / 4f, t = h / 4f, r = 3 * w / 4f, b = 3 * h / 4f;
        // For a 200 x 100 bitmap this is (50,25), (150,25), (150,75), (50,75), and it lifts at
        // (50,35), 10 px short of the start.
        stroke(cutView, new float[]{l, t}, new float[]{r, t}, new float[]{r, b}, new float[]{l, b}, new float[]{l, t + 10}, new float[]{l, t + 10});
        ShadowActivity.IntentForResult result = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals("true", result.intent.getStringExtra("isFreeHand"));
        Bitmap cut = StickerUtils.cutBitmap;
        // The four samples lie halfway between the lasso and each edge, all outside the lasso, so
        // they must be transparent.
        assertEquals(0, Color.alpha(cut.getPixel(w / 8, h / 2)));
        assertEquals(0, Color.alpha(cut.getPixel(7 * w / 8, h / 2)));
        assertEquals(0, Color.alpha(cut.getPixel(w / 2, h / 8)));
        assertEquals(0, Color.alpha(cut.getPixel(w / 2, 7 * h / 8)));
        // 3 px inside the left and right sides, the source colour shows through.
        assertEquals(Color.RED, cut.getPixel(w / 4 + 3, h / 2));
        assertEquals(Color.GREEN, cut.getPixel(3 * w / 4 - 3, h / 2));
    }

    @Test
    public void anImagePickedInTheCropperReachesTheFreeHandView() throws Exception {
        // Handed no image (a files app may answer without a uri), the cropper asks the picker for one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        // A null image makes CropHelper build an intent with no uri.
        CropHelper.activity(null).start(gallery);
        Intent intent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        CropImageActivityNew cropper = Robolectric.buildActivity(CropImageActivityNew.class, intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        // The cropper's first request must be the picker, under
        // CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE.
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, pick.requestCode);

        // Answers the picker as if it returned the test picture's uri.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        cropper.findViewById(R.id.ll_free_crop).performClick();
        Bitmap shown = StickerUtils.cutBitmap;
        assertNotNull(shown);
        // Sampled 1 px from the left edge and 2 px from the right edge at mid height, the colours
        // show the whole picked picture reached the free-hand view.
        assertEquals(Color.RED, shown.getPixel(1, shown.getHeight() / 2));
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() - 2, shown.getHeight() / 2));
    }

    @Test
    public void aDoneResultFinishesTheCropperWithCroppedResultDone() throws Exception {
        CropImageActivityNew cropper = openCropper();
        ShadowActivity.IntentForResult result = crop(cropper);
        // Stands in for CroppedResultActivity returning onCroppedDone "true".
        shadowOf(cropper).receiveResult(result.intent, Activity.RESULT_OK, new Intent().putExtra("onCroppedDone", "true"));
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper must pass the outcome on to its own caller, as the string extra
        // CroppedResultDone.
        assertEquals("true", shadowOf(cropper).getResultIntent().getStringExtra("CroppedResultDone"));
    }
}
