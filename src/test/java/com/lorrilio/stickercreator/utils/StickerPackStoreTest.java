package com.lorrilio.stickercreator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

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
    public void savedPackComesBackWholeThroughStickerSizeCache() throws Exception {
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

        // The home list's and the provider's reader.
        ArrayList<StickerPack> read = StickerSizeCache.refreshSizes(context);
        assertEquals(1, read.size());
        StickerPack pack = StickerSizeCache.findSizeLoaded("pack-id-1", context);
        assertSame(read.get(0), pack);
        // What the provider serves: metadata, sticker names, and files looked up in filesDir.
        assertEquals("MyPack", pack.getName());
        assertEquals(saved.getPublisher(), pack.getPublisher());
        assertEquals("3", pack.getImageDataVersion());
        assertEquals(tray, new File(filesDir, pack.getTrayImageFile()));
        assertEquals(2, pack.getStickers().size());
        assertEquals(s1, new File(filesDir, pack.getSticker("1_sticker.webp").getImageFileName()));
        assertEquals(1234L, pack.getTimestamp());

        // What the detail screen reads from the pack the list hands it as JSON.
        StickerPack shown = new Gson().fromJson(new Gson().toJson(pack), StickerPack.class);
        assertEquals("pack-id-1", shown.getId());
        assertEquals(tray.getAbsolutePath(), shown.getTrayImagePath());
        assertEquals(s2.getAbsolutePath(), shown.getStickers().get(1).getImagePath());
    }
}
