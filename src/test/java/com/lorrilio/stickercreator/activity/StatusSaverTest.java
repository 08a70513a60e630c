package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.utils.AppPrefs2;
import app.sticker.StickerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest {

    private static final String DOCS = "com.android.externalstorage.documents";
    private static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri tree = DocumentsContract.buildTreeDocumentUri(DOCS, "primary:" + STATUSES);

    /**
     * The device's external-storage documents provider (document ids "primary:<path>"), over the
     * test's external storage, answering the queries and opens DocumentFile makes.
     */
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
                            ? DocumentsContract.Document.MIME_TYPE_DIR : f.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg"; break;
                    case DocumentsContract.Document.COLUMN_LAST_MODIFIED: values[i] = f.lastModified(); break;
                    case DocumentsContract.Document.COLUMN_SIZE: values[i] = f.length(); break;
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
        ShadowLog.stream = System.out;
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        ProviderInfo docs = new ProviderInfo();
        docs.authority = DOCS;
        docs.exported = true;
        Robolectric.buildContentProvider(ExternalDocs.class).create(docs);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        install("com.whatsapp");
        File dir = new File(Environment.getExternalStorageDirectory(), STATUSES);
        dir.mkdirs();
        image(new File(dir, "a.jpg"), 1000);
        image(new File(dir, "b.jpg"), 2000);
        new FileOutputStream(new File(dir, "c.mp4")).close();
        new File(dir, "c.mp4").setLastModified(3000);
        new File(dir, ".nomedia").createNewFile();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void image(File f, long modified) throws Exception {
        Bitmap b = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        f.setLastModified(modified);
    }

    private void grant() {
        app.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        AppPrefs2.setWAUri(app, tree.toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String app_sticker_dl() { return StickerUtils.getDownloadFolderPath(RuntimeEnvironment.getApplication()); }

    @Test
    public void explore() throws Exception {
        grant();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        RecyclerView strip = home.findViewById(R.id.rvStatussaver);
        waitFor(() -> strip.getAdapter().getItemCount() > 0);
        System.out.println("STRIP " + strip.getAdapter().getItemCount() + " vis " + strip.getVisibility());
        home.findViewById(R.id.tvseell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("NEXT " + next);
        DashboardSDActivity dash = Robolectric.buildActivity(DashboardSDActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recent = dash.findViewById(R.id.rv_new_images_videos);
        waitFor(() -> recent.getAdapter().getItemCount() > 0);
        System.out.println("RECENT " + recent.getAdapter().getItemCount() + " children " + recent.getChildCount());
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(app_sticker_dl() + "c.mp4", android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(app_sticker_dl() + "c.mp4", android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(app_sticker_dl() + "c.mp4", android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        recent.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        recent.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("BAR " + dash.findViewById(R.id.menu_layout_select).getVisibility() + " save " + dash.findViewById(R.id.ib_save).getVisibility() + " del " + dash.findViewById(R.id.ib_delete).getVisibility() + " count " + DashboardSDActivity.selectedCount + " " + dash.recentSelectedFiles.size());
        dash.findViewById(R.id.ib_save).performClick();
        File dl = new File(app.getExternalFilesDir(null), "x");
        System.out.println("DLFOLDER " + app_sticker_dl() + " -> " + java.util.Arrays.toString(new File(app_sticker_dl()).list()));
        RecyclerView saved = dash.findViewById(R.id.rv_downloaded_images_videos);
        waitFor(() -> saved.getAdapter().getItemCount() == 2);
        System.out.println("SAVED " + saved.getAdapter().getItemCount() + " children " + saved.getChildCount());
        dash.findViewById(R.id.llSaved).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PAGE " + ((androidx.viewpager.widget.ViewPager) dash.findViewById(R.id.vp_dash)).getCurrentItem() + " children " + saved.getChildCount());
        saved.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        saved.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("BAR2 " + dash.findViewById(R.id.menu_layout_select).getVisibility() + " save " + dash.findViewById(R.id.ib_save).getVisibility() + " del " + dash.findViewById(R.id.ib_delete).getVisibility() + " count " + DashboardSDActivity.selectedCount);
        dash.findViewById(R.id.ib_share).performClick();
        Intent share = shadowOf(dash).getNextStartedActivity();
        System.out.println("SHARE " + share + " " + share.getExtras());

    }
}
