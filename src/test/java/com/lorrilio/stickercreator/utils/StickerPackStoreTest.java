package com.lorrilio.stickercreator.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;


import com.lorrilio.stickercreator.database.StickerContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import model.Sticker;
import model.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class StickerPackStoreTest {

    private static File write(File dir, String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void savedPackComesBackWholeThroughCacheAndProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File filesDir = context.getFilesDir();
        // As CreatePackActivity saves a pack: tray icon and stickers in the files directory.
        File tray = write(filesDir, "MyPack.png", "tray-bytes");
        File s1 = write(filesDir, "1_sticker.webp", "sticker-one");
        File s2 = write(filesDir, "2_sticker.webp", "sticker-two");
        StickerPack saved = new StickerPack(tray.getName(), tray.getAbsolutePath(), "pack-id-1", "MyPack", "3");
        ArrayList<Sticker> stickers = new ArrayList<>();
        stickers.add(new Sticker(s1.getName(), s1.getAbsolutePath()));
        stickers.add(new Sticker(s2.getName(), s2.getAbsolutePath()));
        saved.setStickers(stickers);
        saved.setUpdatedAt(1234L);
        ArrayList<StickerPack> list = new ArrayList<>();
        list.add(saved);
        StickerPackStore.saveStickerPacks(list, context);

        // The home list's reader, with the names the detail screen and the list sort read.
        ArrayList<StickerPack> read = StickerSizeCache.refreshSizes(context);
        assertEquals(1, read.size());
        StickerPack pack = read.get(0);
        assertEquals("pack-id-1", pack.getId());
        assertEquals("MyPack", pack.getName());
        assertEquals(saved.getPublisher(), pack.getPublisher());
        assertEquals(tray.getAbsolutePath(), pack.getTrayImagePath());
        assertEquals(1234L, pack.getTimestamp());
        assertEquals(2, pack.getStickers().size());
        assertEquals(s2.getAbsolutePath(), pack.getStickers().get(1).getImagePath());

        // What WhatsApp reads from the provider: metadata, sticker names and the tray file.
        ContentResolver resolver = context.getContentResolver();
        Uri base = StickerContentProvider.metadataUri;
        try (Cursor c = resolver.query(Uri.withAppendedPath(base, "pack-id-1"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("pack-id-1", c.getString(c.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("MyPack", c.getString(c.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(saved.getPublisher(), c.getString(c.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("MyPack.png", c.getString(c.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals("3", c.getString(c.getColumnIndexOrThrow("image_data_version")));
        }
        Uri stickersUri = base.buildUpon().path("stickers/pack-id-1").build();
        try (Cursor c = resolver.query(stickersUri, null, null, null, null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("1_sticker.webp", c.getString(0));
        }
        Uri trayUri = base.buildUpon().path("stickers_asset/pack-id-1/MyPack.png").build();
        // Left open: closing a descriptor trips Robolectric's FileDescriptor interceptor on Java 17.
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(trayUri, "r");
        byte[] bytes = new byte[64];
        int n = fd.createInputStream().read(bytes);
        assertArrayEquals("tray-bytes".getBytes(StandardCharsets.UTF_8), Arrays.copyOf(bytes, n));
    }
}
