package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.lorrilio.stickercreator.utils.StickerPackStore;

import org.junit.Before;
import org.junit.Test;
import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import model.Sticker;
import model.StickerPack;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class PackDetailTest {

    private static File write(Application app, String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        return f;
    }

    /** Stores a pack as CreatePackActivity.saveStickerPack does, with its files in getFilesDir(). */
    static StickerPack storePack(String name, int count) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<Sticker> stickers = new ArrayList<>();
        long t = System.nanoTime();
        for (int i = 0; i < count; i++) {
            File f = write(app, t + i + "_sticker.webp");
            stickers.add(new Sticker(f.getName(), f.getAbsolutePath()));
        }
        File tray = write(app, t + "_sticker.png");
        StickerPack pack = new StickerPack(tray.getName(), tray.getAbsolutePath(), java.util.UUID.randomUUID().toString(), name, "1");
        pack.setStickers(stickers);
        ArrayList<StickerPack> packs = StickerPackStore.loadStickerPacks(app);
        if (packs == null) packs = new ArrayList<>();
        packs.add(pack);
        StickerPackStore.saveStickerPacks(packs, app);
        return pack;
    }

    private static StickerPackDetailActivity open(StickerPack pack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPackDetailActivity.class)
                .putExtra("StickerPack", new Gson().toJson(pack));
        StickerPackDetailActivity a = Robolectric.buildActivity(StickerPackDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void startProcess() {
        // Robolectric installs no manifest provider; the app's process start creates these two.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @Test
    public void showsStoredPack() throws Exception {
        StickerPack pack = storePack("My pack", 3);
        StickerPackDetailActivity a = open(pack);
        assertEquals("My pack", ((TextView) a.findViewById(R.id.tv_pack_name)).getText().toString());
        assertEquals(pack.getPublisher(), ((TextView) a.findViewById(R.id.tv_publisher_name)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv_stickers);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(3, rv.getChildCount());
    }
}
