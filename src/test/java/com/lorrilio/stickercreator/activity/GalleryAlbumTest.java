/*
 * Robolectric tests for the gallery screen that the pack editor's add cell opens. MediaProvider
 * stands in for the media store, and setUp fills it with three real JPEGs: two in the Camera
 * bucket and one in Screenshots, each with its own date_added. openGallery grants read permission,
 * opens the gallery through the editor's add cell, and polls until the scan's progress bar is
 * gone. The tests then check the album and image lists, paging, the camera and files tiles, and
 * the crop request the gallery sends.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.firebase.provider.FirebaseInitProvider;
import com.lorrilio.stickercreator.imageCropView.CropImageActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.databinding.AlbumItemBindingBase;
import app.databinding.ListScreenBindingBase;
import model.GalleryImage;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryAlbumTest {

    /** Stands for the device's media provider: keeps the rows inserted and returns them all. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Rows are kept in insert order and never removed within a test.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Selection, arguments and sort order are ignored and every row comes back, so any
         * filtering or newest-first order the gallery shows is its own work.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                // The projection must be non-null because its length sizes each row. A column a
                // row lacks comes back as null.
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Ids follow insert order, so the third image inserted is returned as the content uri
            // with id 3 appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;
    /**
     * Kept so tests can compare the uris the gallery hands to the cropper with the files behind
     * them.
     */
    private File camera1, camera2, screenshot;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric installs no manifest provider and has no media provider: the process start
        // and the device's media store are set up here.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // Registering under MediaStore.AUTHORITY sends the app's media queries and this test's
        // inserts to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The dates 100, 300 and 200 make the newest-first order c2, s1, c1.
        camera1 = addImage("Camera", "c1.jpg", 100);
        camera2 = addImage("Camera", "c2.jpg", 300);
        screenshot = addImage("Screenshots", "s1.jpg", 200);
    }

    /**
     * Writes a real 40x30 JPEG in the named bucket folder under the app's external files
     * directory, so the DATA path can be decoded, then inserts its row.
     */
    private File addImage(String bucket, String name, long dateAdded) throws Exception {
        File dir = new File(app.getExternalFilesDir(null), bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the gallery the way the pack editor's add cell does, and waits for the scan. */
    private GalleryAlbumActivity openGallery() throws Exception {
        // Read permission is granted first, or the gallery has no access to scan the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CreatePackActivity editor = Robolectric.buildActivity(CreatePackActivity.class).setup().get();
        idle();
        RecyclerView stickers = editor.findViewById(R.id.rv_stickers);
        // The add cell is the last item of the editor's sticker list.
        stickers.findViewHolderForAdapterPosition(stickers.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(GalleryAlbumActivity.class.getName(), intent.getComponent().getClassName());
        GalleryAlbumActivity gallery = Robolectric.buildActivity(GalleryAlbumActivity.class, intent).setup().get();
        // Waits at most 500 rounds of 10 ms, about 5 seconds, for the progress bar to go, draining
        // the looper each round to deliver the scan's results.
        for (int i = 0; i < 500 && screen(gallery).progressBar.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        return gallery;
    }

    private static ListScreenBindingBase screen(Activity gallery) {
        // The screen's binding is attached to the first child of the content frame.
        return DataBindingUtil.getBinding(((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static AlbumItemBindingBase album(RecyclerView albums, int position) {
        return DataBindingUtil.getBinding(albums.findViewHolderForAdapterPosition(position).itemView);
    }

    private static View tile(Activity gallery, int position) {
        return screen(gallery).rvPhotos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_image);
    }

    /** The image uri in the extras the cropper reads. */
    private static Uri cropSource(ShadowActivity.IntentForResult crop) {
        // The cropper's source uri sits inside a bundle extra, not directly in the intent.
        return crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE");
    }

    @Test
    public void listsAlbumsAndImagesNewestFirstAndOpensThePickedImageInTheCropper() throws Exception {
        GalleryAlbumActivity gallery = openGallery();
        // The three albums are All, Camera and Screenshots.
        assertEquals(3, screen(gallery).rvAlbums.getAdapter().getItemCount());
        assertEquals("All", screen(gallery).tvTitle.getText().toString());
        // camera tile, files tile, then the three images
        assertEquals(5, screen(gallery).rvPhotos.getAdapter().getItemCount());

        // Position 2 is the first image after the two tiles, which is c2, the newest by
        // date_added.
        tile(gallery, 2).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(CropImageActivityNew.class.getName(), crop.intent.getComponent().getClassName());
        // 203 is the request code the gallery's crop start is expected to use.
        assertEquals(203, crop.requestCode);
        assertEquals(Uri.fromFile(camera2), cropSource(crop));
        assertNotNull(crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_OPTIONS"));
    }

    @Test
    public void tappingAnAlbumShowsOnlyItsImages() throws Exception {
        GalleryAlbumActivity gallery = openGallery();
        ListScreenBindingBase screen = screen(gallery);
        screen.btnAlbum.performClick();
        assertEquals(View.VISIBLE, screen.layoutAlbums.getVisibility());
        idle();
        // Row 0 is the All album, counting all three images.
        assertEquals("All", album(screen.rvAlbums, 0).tvTitle.getText().toString());
        assertEquals("3", album(screen.rvAlbums, 0).tvCount.getText().toString());
        // The rows are searched by title, so the test does not depend on the order of the bucket
        // rows.
        for (int i = 0; i < screen.rvAlbums.getAdapter().getItemCount(); i++) {
            AlbumItemBindingBase row = album(screen.rvAlbums, i);
            if (row.tvTitle.getText().toString().equals("Screenshots")) {
                assertEquals("1", row.tvCount.getText().toString());
                row.rootLayout.performClick();
            }
        }
        idle();
        assertEquals(View.GONE, screen.layoutAlbums.getVisibility());
        assertEquals("Screenshots", screen.tvTitle.getText().toString());
        // The two tiles plus the single screenshot.
        assertEquals(3, screen(gallery).rvPhotos.getAdapter().getItemCount());
        tile(gallery, 2).performClick();
        assertEquals(Uri.fromFile(screenshot), cropSource(shadowOf(gallery).getNextStartedActivityForResult()));
    }

    @Test
    public void scrollingDownShowsEveryImageOfALargeAlbum() throws Exception {
        // 28 more Camera images dated 1000 to 1027, all newer than the first three, make 31
        // images. That is more than the first page can hold.
        for (int i = 0; i < 28; i++) addImage("Camera", "m" + i + ".jpg", 1000 + i);
        GalleryAlbumActivity gallery = openGallery();
        RecyclerView grid = screen(gallery).rvPhotos;
        // The next page is appended once the last tile comes into view.
        for (int i = 0; i < 5; i++) {
            // Each large scroll brings the last tile into view. Five rounds with the looper
            // drained allow several pages to be appended.
            grid.scrollBy(0, 100000);
            idle();
        }
        // displayItems is private, so it is read by reflection. Entries that are not images, or
        // have no path like the two tiles, are left out.
        Field items = GalleryAlbumActivity.class.getDeclaredField("displayItems");
        items.setAccessible(true);
        List<String> shown = new ArrayList<>();
        for (Object item : (List<?>) items.get(gallery)) {
            if (item instanceof GalleryImage && ((GalleryImage) item).getPath() != null) shown.add(((GalleryImage) item).getPath());
        }
        assertEquals(31, shown.size());
        // m1 and m2 are among the oldest of the added images, so they only show up on later pages.
        assertTrue(shown.contains(new File(camera1.getParentFile(), "m1.jpg").getAbsolutePath()));
        assertTrue(shown.contains(new File(camera1.getParentFile(), "m2.jpg").getAbsolutePath()));
    }

    @Test
    public void cameraAndFilesTilesAskForAnImageAndTheAnswerGoesToTheCropper() throws Exception {
        GalleryAlbumActivity gallery = openGallery();
        tile(gallery, 0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera tile starts ImagePickerActivity for result with request code 2404.
        assertEquals(2404, camera.requestCode);

        tile(gallery, 1).performClick();
        ShadowActivity.IntentForResult files = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, files.intent.getAction());
        assertEquals(999, files.requestCode);
        // The files tile starts a chooser with request code 999 that wraps an intent for any image
        // type.
        assertEquals("image/*", ((Intent) files.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Uri picked = Uri.fromFile(camera1);
        // An OK result from either tile's request is forwarded to the cropper with the same picked
        // uri.
        shadowOf(gallery).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, cropSource(shadowOf(gallery).getNextStartedActivityForResult()));
        shadowOf(gallery).receiveResult(files.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, cropSource(shadowOf(gallery).getNextStartedActivityForResult()));
    }

    @Test
    public void theGalleryClosesOnceTheCropIsDoneButNotWhenItIsLeft() throws Exception {
        GalleryAlbumActivity gallery = openGallery();
        tile(gallery, 2).performClick();
        Intent crop = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // A cancelled crop leaves the gallery open so another image can be picked.
        shadowOf(gallery).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertFalse(gallery.isFinishing());
        // Only an OK result with CroppedResultDone set to "true" finishes the gallery.
        shadowOf(gallery).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CroppedResultDone", "true"));
        assertTrue(gallery.isFinishing());
    }
}
