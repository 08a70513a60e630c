package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.lorrilio.stickercreator.utils.StickerPackStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ErrorDialogBindingBase;
import app.sticker.StickerUtils;
import model.Sticker;
import model.StickerPack;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

import androidx.databinding.DataBindingUtil;

@RunWith(RobolectricTestRunner.class)
public class CreatePackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CreatePackActivity> controller;

    @Before
    public void setUp() {
        CreatePackActivity.tempFiles.clear();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        StickerUtils.cutBitmap = null;
    }

    private CreatePackActivity open(Intent intent) {
        controller = Robolectric.buildActivity(CreatePackActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a cut-out to the editor the way the crop screens do, then returns to it. */
    private void addCutSticker(int color) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        StickerUtils.cutBitmap = bitmap;
        StickerUtils.rated = true;
        StickerUtils.loading = true;
        controller.pause().resume();
        idle();
    }

    private ArrayList<StickerPack> stored() {
        return StickerPackStore.loadStickerPacks(app);
    }

    @Test
    public void savedNewPackIsStoredWithThreeStickersAndTrayIcon() {
        CreatePackActivity activity = open(new Intent(app, CreatePackActivity.class));
        assertEquals("Sticker Pack 1", activity.binding.etPackName.getText().toString());
        addCutSticker(Color.RED);

        activity.binding.btnSavePack.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ArrayList<StickerPack> packs = stored();
        assertEquals(1, packs.size());
        StickerPack pack = packs.get(0);
        assertEquals("Sticker Pack 1", pack.getName());
        assertEquals("1", pack.getVersion());
        assertEquals(3, pack.getStickers().size());
        for (Sticker sticker : pack.getStickers()) {
            assertTrue(sticker.getFilePath(), new File(sticker.getFilePath()).exists());
        }
        assertTrue(pack.getStickers().get(1).getFilePath().endsWith("demo1.webp"));
        assertTrue(pack.getStickers().get(2).getFilePath().endsWith("demo2.webp"));
        Bitmap tray = BitmapFactory.decodeFile(pack.getTrayImagePath());
        assertEquals(96, tray.getWidth());
        assertTrue(pack.getTrayImagePath().endsWith(".png"));

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackDetailActivity.class.getName(), detail.getComponent().getClassName());
        StickerPack sent = new Gson().fromJson(detail.getStringExtra("StickerPack"), StickerPack.class);
        assertEquals(pack.getIdentifier(), sent.getIdentifier());
    }

    @Test
    public void emptyNameOrNoStickerIsRefused() {
        CreatePackActivity activity = open(new Intent(app, CreatePackActivity.class));
        activity.binding.etPackName.setText("");
        activity.binding.btnSavePack.performClick();
        idle();
        assertEquals(app.getString(R.string.empty_pack_name_msg), activity.binding.etPackName.getError().toString());

        activity.binding.etPackName.setText("Cats");
        activity.binding.btnSavePack.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(stored());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
