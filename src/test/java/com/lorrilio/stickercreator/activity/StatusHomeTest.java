/*
 * Tests for the home screen's status strip: listing status files from a granted document tree,
 * opening DashboardSDActivity from "view all" or from an item, asking for storage permission
 * before the dashboard opens, and granting the folder through the document-tree picker.
 * StatusFolderFixture builds the device each test needs: a primary storage volume, a fake
 * external-storage documents provider, a status folder with two images, a video and .nomedia, and
 * the chat app installed. It also clears static state that would otherwise leak from one test to
 * the next. The status loaders run on background threads, so tests poll with waitFor. Native
 * graphics mode lets the fixture encode real JPEGs.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lorrilio.stickercreator.MyApplication;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.lorrilio.stickercreator.utils.WaStatusLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.adapters.DownloadedMediaAdapter;
import app.adapters.VideoListAdapter;
import app.sticker.StickerUtils;

/**
 * Home's status strip and the status-folder access it needs (issue 13). StatusFolderFixture, below,
 * is shared with StatusSaverTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusHomeTest extends StatusFolderFixture {

    @Test
    public void homeStripShowsTheGrantedFolderAndOpensTheDashboard() throws Exception {
        grant();
        HomeActivity home = openHome().get();
        // a.jpg, b.jpg and c.mp4 are listed; .nomedia is not.
        assertTrue(waitFor(() -> home.statusFiles.size() == 3));
        assertEquals(View.VISIBLE, home.binding.rvStatus.getVisibility());
        assertEquals(3, home.binding.rvStatus.getChildCount());
        assertEquals(View.VISIBLE, home.binding.tvViewAll.getVisibility());
        home.binding.tvViewAll.performClick();
        assertEquals(DashboardSDActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tapping an item in the strip also opens the dashboard.
        home.binding.rvStatus.getChildAt(0).performClick();
        assertEquals(DashboardSDActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewAllAsksForStoragePermissionAndOpensTheDashboardOnceGranted() throws Exception {
        grant();
        // Revokes the storage permissions granted in setUpDevice, so "view all" has to ask for
        // them.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openHome().get();
        assertTrue(waitFor(() -> home.statusFiles.size() == 3));
        home.binding.tvViewAll.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        // The grant is applied before the callback runs, so the permission state matches the
        // result the activity receives.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(1234, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(DashboardSDActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allowAccessKeepsThePickedTreeAndTheStripListsIt() throws Exception {
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        // Without grant(), no tree is stored, so the allow-access panel is shown.
        assertEquals(View.VISIBLE, home.binding.llAllowAccess.getVisibility());
        home.binding.btnAllowAccess.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(StickerUtils.storageRequestCode, picker.requestCode);
        // The decoded initial URI ends with the status folder path, so the picker opens at that
        // folder.
        assertTrue(Uri.decode(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()).endsWith(WA));
        // The result carries waTree, as if the user had picked the status folder.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(waTree));
        // Pausing and resuming runs onResume, which reloads the strip from the newly kept tree.
        controller.pause().resume();
        assertEquals(waTree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(waTree.toString(), ConfigPrefs.getWAUri(app));
        assertTrue(waitFor(() -> home.statusFiles.size() == 3));
        assertEquals(View.GONE, home.binding.llAllowAccess.getVisibility());
    }
}

/**
 * The device around the status saver: one storage root holding the chat app's status folder (a.jpg,
 * b.jpg, c.mp4 and .nomedia, oldest first), its documents provider, the chat app installed.
 */
abstract class StatusFolderFixture {

    /**
     * The authority that ExternalDocs is registered under in setUpDevice.
     */
    static final String DOCS = "com.android.externalstorage.documents";
    /**
     * Paths relative to the storage root. WA is the folder this fixture fills with status files.
     */
    static final String WA = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    static final String W4B = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A tree URI whose document id is "primary:" followed by WA. grant() and the picker result
     * both use it.
     */
    final Uri waTree = DocumentsContract.buildTreeDocumentUri(DOCS, "primary:" + WA);
    File storage;

    /** The external-storage documents provider (ids "primary:<path>"), answering what DocumentFile asks. */
    public static class ExternalDocs extends ContentProvider {
        /**
         * Drops everything up to and including the first ':' and resolves the rest under external
         * storage. For example, "primary:Android/x" becomes <storage>/Android/x.
         */
        private static File file(String id) {
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        /**
         * Fills only the columns asked for in the projection; any other column gets 0.
         */
        private static void row(MatrixCursor c, String[] projection, String id) {
            File f = file(id);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: values[i] = id; break;
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: values[i] = f.getName(); break;
                    // Directories get the directory MIME type so they are recognized as folders.
                    // Files get a generic binary type.
                    case DocumentsContract.Document.COLUMN_MIME_TYPE: values[i] = f.isDirectory()
                            ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream"; break;
                    case DocumentsContract.Document.COLUMN_LAST_MODIFIED: values[i] = f.lastModified(); break;
                    default: values[i] = 0;
                }
            }
            c.addRow(values);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String id = DocumentsContract.getDocumentId(uri);
            MatrixCursor c = new MatrixCursor(projection);
            // For a children query, each child's id is the parent id plus "/" and its name. That
            // keeps the "primary:" prefix, so the id maps back through file().
            if (uri.getPath().endsWith("/children")) {
                for (File f : file(id).listFiles()) row(c, projection, id + "/" + f.getName());
            } else if (file(id).exists()) {
                row(c, projection, id);
            }
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always opens the file read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUpDevice() throws Exception {
        // A fresh process: no cached status list, no selection, no FileProvider roots of an earlier test.
        clearStatic(WaStatusLoader.class, "cachedStatuses");
        clearStatic(FileProvider.class, "sCache");
        // Selection and refresh flags are static too, so they are reset here.
        MyApplication.statusRefreshPending = false;
        DashboardSDActivity.selectedCount = 0;
        VideoListAdapter.selectionMode = VideoListAdapter.checkboxesVisible = false;
        DownloadedMediaAdapter.selectionMode = DownloadedMediaAdapter.showCheckboxes = false;
        // AsyncTask work runs inline.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // One primary storage volume; its public folders (Download) lie inside it, as on a device.
        storage = Environment.getExternalStorageDirectory();
        // Public folders such as Download are placed inside the same storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // A single primary, emulated, mounted volume rooted at the storage directory.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated", storage,
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        ProviderInfo docs = new ProviderInfo();
        docs.authority = DOCS;
        // Marked exported, so other callers can reach it through the content resolver.
        docs.exported = true;
        Robolectric.buildContentProvider(ExternalDocs.class).create(docs);
        // Storage is granted by default; tests that need it refused revoke it themselves.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chat app is installed. Its status folder is created next.
        install("com.whatsapp");
        File dir = new File(storage, WA);
        dir.mkdirs();
        // Modification times of 1000, 2000 and 3000 put the files in order oldest first. c.mp4
        // holds the text "video", not a playable clip.
        image(new File(dir, "a.jpg"), 1000);
        image(new File(dir, "b.jpg"), 2000);
        write(new File(dir, "c.mp4"), "video", 3000);
        new File(dir, ".nomedia").createNewFile();
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        // A Map is cleared; any other value is cast to List, so a field of another type would fail
        // the cast.
        if (value instanceof Map) ((Map<?, ?>) value).clear(); else ((List<?>) value).clear();
    }

    void install(String pkg) {
        // Includes ApplicationInfo, so looking up the installed package returns application
        // details.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static void image(File f, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real encoded 90×160 JPEG, which needs native graphics mode.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The time is set after the file is closed, because writing would change it.
        f.setLastModified(modified);
    }

    static void write(File f, String text, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes());
        }
        f.setLastModified(modified);
    }

    /** What HomeActivity.onActivityResult keeps once the picker granted the WhatsApp tree. */
    void grant() {
        // Keeps read and write access to the tree, as a picker grant would.
        app.getContentResolver().takePersistableUriPermission(waTree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ConfigPrefs.setWAUri(app, waTree.toString());
    }

    String downloads() {
        // The download folder path that StickerUtils uses, read from the app's context.
        return StickerUtils.getDownloadFolderPath(app);
    }

    /** The loaders list on background threads and hand results to the main looper. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, idling the main looper and then sleeping 10 ms, which is about 5
        // seconds at most. It stops as soon as the condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle delivers any result posted during the final sleep before the condition is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Home with the intent the splash sends. */
    ActivityController<HomeActivity> openHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // Work that home posted during startup runs before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
