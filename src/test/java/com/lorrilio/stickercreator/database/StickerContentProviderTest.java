/*
 * Checks the content provider that serves stored sticker packs to other apps. Packs are stored
 * through StickerPackStore, the provider is started from its manifest entry, and it is read only
 * through the ContentResolver, with content URIs built under its authority. Queries on the
 * metadata and stickers paths are matched against the stored pack fields. Asset URIs are opened
 * and compared byte for byte with the files on disk, and MIME types and refused operations are
 * checked. One test stores a pack after the provider starts, to show that later saves are served.
 */
package com.lorrilio.stickercreator.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import com.lorrilio.stickercreator.utils.StickerPackStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import model.Sticker;
import model.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {

    /**
     * This must equal the manifest's authority; startProvider asserts it.
     */
    private static final String AUTHORITY = "wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** Stores a pack of three stickers as CreatePackActivity.saveStickerPack does, files in getFilesDir(). */
    private StickerPack storePack(String name) throws Exception {
        // A random stem keeps file names unique when several packs are stored in one test.
        String stem = UUID.randomUUID().toString();
        ArrayList<Sticker> stickers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File f = write(stem + i + "_sticker.webp");
            stickers.add(new Sticker(f.getName(), f.getAbsolutePath()));
        }
        // The tray shares the first sticker's stem and index but has the png extension, so its
        // MIME type differs from the webp stickers.
        File tray = write(stem + "0_sticker.png");
        StickerPack pack = new StickerPack(tray.getName(), tray.getAbsolutePath(), UUID.randomUUID().toString(), name, "1");
        pack.setStickers(stickers);
        // Existing packs are kept and the new one is appended; a null load means none are stored
        // yet.
        ArrayList<StickerPack> packs = StickerPackStore.loadStickerPacks(app);
        if (packs == null) packs = new ArrayList<>();
        packs.add(pack);
        StickerPackStore.saveStickerPacks(packs, app);
        return pack;
    }

    private File write(String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file's content includes its own name, so serving the wrong file fails the byte
            // check.
            out.write(("bytes of " + name).getBytes());
        }
        return f;
    }

    /** The process start: the provider as the manifest declares it (exported, its authority). */
    private void startProvider() throws Exception {
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // The provider is found by class name among the manifest's providers, and it must be
            // exported for other apps to query it.
            if (info.name.equals(StickerContentProvider.class.getName())) {
                assertEquals(AUTHORITY, info.authority);
                assertTrue(info.exported);
                // create(info) attaches the provider with the manifest's info, so the resolver
                // routes this authority to it.
                Robolectric.buildContentProvider(StickerContentProvider.class).create(info);
                return;
            }
        }
        fail("provider not in the manifest");
    }

    private static Uri uri(String... path) {
        // appendPath encodes each segment, so ids and file names can be passed as they are.
        Uri.Builder b = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY);
        for (String p : path) b.appendPath(p);
        return b.build();
    }

    private void assertServes(StickerPack pack) throws Exception {
        try (Cursor c = resolver.query(uri("metadata", pack.getIdentifier()), null, null, null, null)) {
            // The metadata query for one id returns a single row.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(pack.getName(), c.getString(c.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(pack.getTrayImageFile(), c.getString(c.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor c = resolver.query(uri("stickers", pack.getIdentifier()), null, null, null, null)) {
            // The stickers query returns one row per sticker, in the order they were stored.
            assertEquals(3, c.getCount());
            for (Sticker s : pack.getStickers()) {
                c.moveToNext();
                assertEquals(s.getImageFileName(), c.getString(c.getColumnIndexOrThrow("sticker_file_name")));
            }
        }
        assertBytes(pack.getIdentifier(), pack.getTrayImageFile(), pack.getTrayImagePath());
        Sticker second = pack.getStickers().get(1);
        assertBytes(pack.getIdentifier(), second.getImageFileName(), second.getImagePath());
    }

    private void assertBytes(String id, String file, String path) throws Exception {
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri("stickers_asset", id, file), "r");
        // Not closed: on Java 17 Robolectric's close needs java.io opened to it.
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] want = Files.readAllBytes(new File(path).toPath());
        // The buffer is one byte larger, so a longer file would make read return more than
        // want.length. For 20 expected bytes the buffer holds 21, and read must return exactly 20.
        byte[] got = new byte[want.length + 1];
        assertEquals(want.length, in.read(got));
        assertArrayEquals(want, Arrays.copyOf(got, want.length));
    }

    @Test
    public void servesStoredPacksMetadataStickersAndFiles() throws Exception {
        StickerPack first = storePack("First");
        StickerPack second = storePack("Second");
        startProvider();

        try (Cursor c = resolver.query(uri("metadata"), null, null, null, null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            // Rows come back in the order the packs were stored, so the first row is the "First"
            // pack.
            assertEquals(first.getIdentifier(), c.getString(c.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals(first.getPublisher(), c.getString(c.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("1", c.getString(c.getColumnIndexOrThrow("image_data_version")));
        }
        assertServes(second);

        // The list paths report a dir cursor type, a single pack an item type, and assets an image
        // type that follows their extension.
        assertTrue(resolver.getType(uri("metadata")).startsWith("vnd.android.cursor.dir/"));
        assertTrue(resolver.getType(uri("metadata", first.getIdentifier())).startsWith("vnd.android.cursor.item/"));
        assertTrue(resolver.getType(uri("stickers", first.getIdentifier())).startsWith("vnd.android.cursor.dir/"));
        assertEquals("image/png", resolver.getType(uri("stickers_asset", first.getIdentifier(), first.getTrayImageFile())));
        assertEquals("image/webp", resolver.getType(uri("stickers_asset", first.getIdentifier(), first.getStickers().get(0).getImageFileName())));
    }

    @Test
    public void packSavedAfterStartIsServedUnderItsId() throws Exception {
        storePack("Before");
        startProvider();
        // This pack is stored after the provider started, so serving it shows that later saves
        // reach the provider.
        StickerPack later = storePack("Saved by the editor");
        assertServes(later);
    }

    @Test
    public void unknownUriIsRefused() throws Exception {
        storePack("Any");
        startProvider();
        // An unknown id matches the path but no pack, so it yields an empty cursor, not an error.
        try (Cursor c = resolver.query(uri("metadata", "no-such-pack"), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        try {
            // A path the provider does not know is refused with IllegalArgumentException, for
            // query and getType alike.
            resolver.query(uri("packs"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.getType(uri("packs"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // The provider serves reads only: delete and insert throw
            // UnsupportedOperationException.
            resolver.delete(uri("metadata"), null, null);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            resolver.insert(uri("metadata"), new ContentValues());
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
