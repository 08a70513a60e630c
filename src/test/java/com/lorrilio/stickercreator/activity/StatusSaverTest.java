package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.MyApplication;
import com.lorrilio.stickercreator.utils.AppPrefs2;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.adapters.DownloadedMediaAdapter;
import app.adapters.VideoListAdapter;
import app.status.fragments.DownloadedFragment;
import app.status.fragments.NewStatusFragment;
import app.sticker.StickerUtils;
import model.DownloadedMedia;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/** The status saver: home's strip, folder access, the dashboard's tabs and its selection actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest {

    private static final String DOCS = "com.android.externalstorage.documents";
    private static final String WA = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    private static final String W4B = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri waTree = DocumentsContract.buildTreeDocumentUri(DOCS, "primary:" + WA);
    private File storage;

    /** The device's external-storage documents provider (ids "primary:<path>") over the test's storage. */
    public static class ExternalDocs extends ContentProvider {
        private static File file(String id) {
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        private static void row(MatrixCursor c, String[] projection, String id) {
            File f = file(id);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: values[i] = id; break;
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: values[i] = f.getName(); break;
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
            if (uri.getPath().endsWith("/children")) {
                for (File f : file(id).listFiles()) row(c, projection, id + "/" + f.getName());
            } else if (file(id).exists()) {
                row(c, projection, id);
            }
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // A fresh process: no cached status list, no selection, no FileProvider roots of an earlier test.
        clearStatic(WaStatusLoader.class, "cachedStatuses");
        clearStatic(FileProvider.class, "sCache");
        MyApplication.statusRefreshPending = false;
        DashboardSDActivity.selectedCount = 0;
        VideoListAdapter.selectionMode = VideoListAdapter.checkboxesVisible = false;
        DownloadedMediaAdapter.selectionMode = DownloadedMediaAdapter.showCheckboxes = false;
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // As at a process start, the providers the manifest declares are created first.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // One storage root, as on a device: public folders (Download) lie under it.
        storage = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated", storage,
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        ProviderInfo docs = new ProviderInfo();
        docs.authority = DOCS;
        docs.exported = true;
        Robolectric.buildContentProvider(ExternalDocs.class).create(docs);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        install("com.whatsapp");
        File dir = new File(storage, WA);
        dir.mkdirs();
        image(new File(dir, "a.jpg"), 1000);
        image(new File(dir, "b.jpg"), 2000);
        write(new File(dir, "c.mp4"), "video", 3000);
        new File(dir, ".nomedia").createNewFile();
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        if (value instanceof Map) ((Map<?, ?>) value).clear(); else ((List<?>) value).clear();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void image(File f, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        f.setLastModified(modified);
    }

    private static void write(File f, String text, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(text.getBytes()); }
        f.setLastModified(modified);
    }

    /** What HomeActivity.onActivityResult keeps after the picker granted the tree. */
    private void grant(Uri tree) {
        app.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        AppPrefs2.setWAUri(app, tree.toString());
    }

    private String downloads() {
        return StickerUtils.getDownloadFolderPath(app);
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    private ActivityController<HomeActivity> openHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Home's "view all", then the dashboard with the intent home started, its Recent tab loaded. */
    private DashboardSDActivity openDashboard() throws Exception {
        HomeActivity home = openHome().get();
        waitFor(() -> home.statusFiles.size() > 0);
        home.binding.tvViewAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardSDActivity.class.getName(), next.getComponent().getClassName());
        DashboardSDActivity dash = Robolectric.buildActivity(DashboardSDActivity.class, next).setup().get();
        assertTrue(waitFor(() -> recent(dash).statusFiles.size() > 0));
        return dash;
    }

    private static NewStatusFragment recent(DashboardSDActivity dash) {
        return (NewStatusFragment) dash.pagerAdapter.getCachedFragment(0);
    }

    private static DownloadedFragment saved(DashboardSDActivity dash) {
        return (DownloadedFragment) dash.pagerAdapter.getCachedFragment(1);
    }

    private static View cell(DashboardSDActivity dash, int list, int position) {
        RecyclerView rv = dash.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((DownloadedMedia) item).getFileName());
        return names;
    }

    @Test
    public void homeStripShowsTheGrantedFolderAndViewAllOpensTheDashboard() throws Exception {
        grant(waTree);
        HomeActivity home = openHome().get();
        assertTrue(waitFor(() -> home.statusFiles.size() == 3));
        assertEquals(View.VISIBLE, home.binding.rvStatus.getVisibility());
        assertEquals(3, home.binding.rvStatus.getChildCount());
        assertEquals(View.VISIBLE, home.binding.tvViewAll.getVisibility());
        home.binding.tvViewAll.performClick();
        assertEquals(DashboardSDActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allowAccessKeepsThePickedTreeAndHomeListsIt() throws Exception {
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        assertEquals(View.VISIBLE, home.binding.llAllowAccess.getVisibility());
        home.binding.btnAllowAccess.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(StickerUtils.storageRequestCode, picker.requestCode);
        assertTrue(Uri.decode(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()).endsWith(WA));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(waTree));
        controller.pause().resume();
        assertEquals(waTree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(waTree.toString(), AppPrefs2.getWAUri(app));
        assertTrue(waitFor(() -> home.statusFiles.size() == 3));
        assertEquals(View.GONE, home.binding.llAllowAccess.getVisibility());
    }

    @Test
    public void recentTabListsStatusesNewestFirstAndDownloadedTabTheSavedOnes() throws Exception {
        grant(waTree);
        // An older version kept saves in StickerMaker/ at the storage root; the first visit moves them.
        new File(storage, "StickerMaker").mkdirs();
        image(new File(storage, "StickerMaker/old.jpg"), 500);
        DashboardSDActivity dash = openDashboard();
        assertEquals(List.of("c.mp4", "b.jpg", "a.jpg"), names(recent(dash).statusFiles));
        assertEquals(View.VISIBLE, cell(dash, R.id.rv_new_images_videos, 0).findViewById(R.id.iv_play_new_thumb).getVisibility());
        assertEquals(View.GONE, cell(dash, R.id.rv_new_images_videos, 1).findViewById(R.id.iv_play_new_thumb).getVisibility());
        assertTrue(waitFor(() -> saved(dash).items.size() == 1));
        assertEquals(downloads() + "old.jpg", saved(dash).items.get(0).getPath());
        assertFalse(new File(storage, "StickerMaker/old.jpg").exists());
    }

    @Test
    public void savingTwoSelectedStatusesCopiesThemAndTheDownloadedTabListsThem() throws Exception {
        grant(waTree);
        DashboardSDActivity dash = openDashboard();
        for (String[] kv : new String[][]{{"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720"},
                {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280"}, {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0"}}) {
            ShadowMediaMetadataRetriever.addMetadata(downloads() + "c.mp4", Integer.parseInt(kv[0]), kv[1]);
        }
        cell(dash, R.id.rv_new_images_videos, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        cell(dash, R.id.rv_new_images_videos, 2).performClick();
        assertEquals("2", dash.selectedCountView.getText().toString());
        assertEquals(View.VISIBLE, dash.binding.ibSave.getVisibility());
        dash.binding.ibSave.performClick();
        assertEquals("video", new String(Files.readAllBytes(new File(downloads(), "c.mp4").toPath())));
        assertArrayEquals(Files.readAllBytes(new File(storage, WA + "/a.jpg").toPath()), Files.readAllBytes(new File(downloads(), "a.jpg").toPath()));
        assertFalse(new File(downloads(), "b.jpg").exists());
        assertEquals(View.GONE, dash.binding.menuLayoutSelect.getVisibility());
        dash.binding.llSaved.performClick();
        assertTrue(waitFor(() -> saved(dash).items.size() == 2));
        assertEquals(View.VISIBLE, ((RecyclerView) dash.findViewById(R.id.rv_downloaded_images_videos)).getVisibility());
    }

    @Test
    public void deleteRemovesTheSelectedSavedFile() throws Exception {
        grant(waTree);
        image(new File(downloads(), "x.jpg"), 2000);
        image(new File(downloads(), "y.jpg"), 1000);
        DashboardSDActivity dash = openDashboard();
        dash.binding.llSaved.performClick();
        assertTrue(waitFor(() -> saved(dash).items.size() == 2));
        cell(dash, R.id.rv_downloaded_images_videos, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dash.binding.ibSave.getVisibility());
        assertEquals(View.VISIBLE, dash.binding.ibDelete.getVisibility());
        dash.binding.ibDelete.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(downloads(), "x.jpg").exists());
        assertTrue(new File(downloads(), "y.jpg").exists());
        assertEquals(List.of("y.jpg"), names(saved(dash).items));
        assertEquals(View.GONE, dash.binding.menuLayoutSelect.getVisibility());
    }

    @Test
    public void selectAllThenShareSendsEveryStatusThroughTheFileProvider() throws Exception {
        grant(waTree);
        DashboardSDActivity dash = openDashboard();
        cell(dash, R.id.rv_new_images_videos, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        dash.binding.ibSelectAll.performClick();
        assertEquals("3", dash.selectedCountView.getText().toString());
        dash.binding.ibShare.performClick();
        Intent share = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, streams.size());
        for (Uri uri : streams) {
            assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
            // The provider serves the copy it made in the download folder.
            try (java.io.InputStream in = app.getContentResolver().openInputStream(uri)) {
                assertTrue(in.read() >= 0);
            }
        }
        dash.onBackPressed();
        assertEquals(View.GONE, dash.binding.menuLayoutSelect.getVisibility());
        assertFalse(dash.isFinishing());
    }

    @Test
    public void switchingToBusinessAsksForItsFolderAndRefreshListsIt() throws Exception {
        install("com.whatsapp.w4b");
        new File(storage, W4B).mkdirs();
        image(new File(storage, W4B + "/w4b.jpg"), 4000);
        grant(waTree);
        DashboardSDActivity dash = openDashboard();
        // onCreate builds the switcher for two variants but leaves its button hidden; its listener is driven.
        dash.binding.ibWAType.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(StickerUtils.whatsAppLabel, menu.findItem(R.id.menuWhatsapp).getTitle().toString());
        assertEquals(StickerUtils.gbWhatsAppLabel, menu.findItem(R.id.menuGB).getTitle().toString());
        assertTrue(menu.findItem(R.id.menuWhatsapp).isChecked());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.menuBusinessWhatsaspp));
        assertEquals(StickerUtils.businessWhatsAppLabel, AppPrefs2.getCurrentWhatsApp(app));
        ShadowActivity.IntentForResult picker = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(StickerUtils.mediaRequestCode, picker.requestCode);
        assertTrue(Uri.decode(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()).endsWith(W4B));
        Uri w4bTree = DocumentsContract.buildTreeDocumentUri(DOCS, "primary:" + W4B);
        shadowOf(dash).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(w4bTree));
        assertEquals(w4bTree.toString(), AppPrefs2.getWAAUri(app));
        dash.binding.ibRefresh.performClick();
        assertTrue(waitFor(() -> names(recent(dash).statusFiles).equals(List.of("w4b.jpg"))));
    }
}
