/*
 * Robolectric tests of the pack editor, covering creating, refusing, editing, leaving and deleting
 * packs. Each test checks what StickerPackStore holds afterwards, the files in the app's files
 * directory and the screens started. Packs are seeded by writing real WEBP files and saving them
 * through StickerPackStore. Cut stickers are handed over through StickerUtils' static fields, as
 * the crop screens would. Clicks go through the real views and dialogs, and the main looper is
 * idled after each so posted work finishes before the asserts.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.lorrilio.stickercreator.utils.StickerPackStore;
import com.lorrilio.stickercreator.utils.StickerPackCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;

import app.sticker.StickerUtils;
import model.Sticker;
import model.StickerPack;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class CreatePackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the editor opened last. addCutSticker and the leave-after-save test pause and
     * resume it.
     */
    private ActivityController<CreatePackActivity> editor;

    @Before
    public void startProcess() {
        // Robolectric installs no manifest provider; the app's process start creates this one.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // Static state can outlive one test in the same JVM, so the temp-file list and the pack
        // cache are emptied first.
        CreatePackActivity.tempFiles.clear();
        StickerPackCache.getPacks().clear();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private CreatePackActivity open(Intent intent) {
        editor = Robolectric.buildActivity(CreatePackActivity.class, intent).setup();
        idle(0);
        return editor.get();
    }

    /** As Home's "create sticker pack" card starts the editor. */
    private CreatePackActivity openFromHome() {
        // Home is started for real, so the editor gets exactly the intent that Home's card builds.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        home.findViewById(R.id.cv_create_sticker).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** As the detail screen's edit button starts the editor. */
    private CreatePackActivity openForEdit(StickerPackDetailActivity detail) {
        detail.findViewById(R.id.ib_edit).performClick();
        return open(shadowOf(detail).getNextStartedActivity());
    }

    private StickerPackDetailActivity openDetail(StickerPack pack) {
        Intent intent = new Intent(app, StickerPackDetailActivity.class).putExtra("StickerPack", new Gson().toJson(pack));
        return Robolectric.buildActivity(StickerPackDetailActivity.class, intent).setup().get();
    }

    private static Bitmap square(int color) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Hands a circle cut-out to the editor as the crop screens do, then returns to it. */
    private void addCutSticker() {
        // The editor reads these static fields when it resumes, so the pause and resume stand in
        // for coming back from the crop screens.
        StickerUtils.cutBitmap = square(Color.RED);
        StickerUtils.circleCropped = true;
        StickerUtils.loading = true;
        editor.pause().resume();
        idle(0);
    }

    /** The store holding one pack of count sticker images, as an earlier save left it. */
    private StickerPack storePack(int count) throws Exception {
        ArrayList<Sticker> stickers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are named 0_sticker.webp, 1_sticker.webp and so on, the names the edit tests
            // later expect. The tray file 0_sticker.png is named in the pack but not written here.
            File file = new File(app.getFilesDir(), i + "_sticker.webp");
            try (FileOutputStream out = new FileOutputStream(file)) {
                square(Color.BLUE).compress(Bitmap.CompressFormat.WEBP, 100, out);
            }
            stickers.add(new Sticker(file.getName(), file.getAbsolutePath()));
        }
        StickerPack pack = new StickerPack("0_sticker.png", app.getFilesDir() + "/0_sticker.png", UUID.randomUUID().toString(), "Cats", "1");
        pack.setStickers(stickers);
        ArrayList<StickerPack> packs = new ArrayList<>();
        packs.add(pack);
        StickerPackStore.saveStickerPacks(packs, app);
        return pack;
    }

    private ArrayList<StickerPack> stored() {
        // Returns null while nothing has been stored, which the refusal and leave tests assert.
        return StickerPackStore.loadStickerPacks(app);
    }

    private static int cells(CreatePackActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_stickers)).getAdapter().getItemCount();
    }

    /** Taps the delete icon of a sticker cell. */
    private static void deleteCell(CreatePackActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_stickers);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, and the
        // click would then throw.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_delete_sticker).performClick();
        idle(0);
    }

    private static void save(CreatePackActivity activity) {
        activity.findViewById(R.id.btn_save_pack).performClick();
        // 300 ms of virtual time lets the work posted after the click run, including the save and
        // the next screen start.
        idle(300);
    }

    /** Toolbar back, then "yes" in the dialog it opens. */
    private static void leave(CreatePackActivity activity) {
        activity.findViewById(R.id.ib_back).performClick();
        idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_yes).performClick();
        idle(300);
    }

    private static String started(CreatePackActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void savedNewPackIsStoredWithThreeStickersAndTrayIcon() throws Exception {
        StickerPack earlier = storePack(3);
        CreatePackActivity activity = openFromHome();
        // One pack is already stored, so the suggested name numbers the new pack 2.
        assertEquals("Sticker Pack 2", activity.binding.etPackName.getText().toString());
        addCutSticker();
        // After one cut sticker the grid has two cells, yet the saved pack below holds three
        // stickers: the cut one plus files ending in demo1.webp and demo2.webp.
        assertEquals(2, cells(activity));

        save(activity);

        // The earlier pack keeps index 0, and the new pack is appended after it.
        assertEquals(earlier.getIdentifier(), stored().get(0).getIdentifier());
        StickerPack pack = stored().get(1);
        assertEquals("Sticker Pack 2", pack.getName());
        assertEquals("1", pack.getVersion());
        assertEquals(3, pack.getStickers().size());
        assertTrue(pack.getStickers().get(1).getFilePath().endsWith("demo1.webp"));
        assertTrue(pack.getStickers().get(2).getFilePath().endsWith("demo2.webp"));
        // Every sticker file decodes 512 px wide, even though the source square is 300 px.
        for (Sticker sticker : pack.getStickers()) assertEquals(512, BitmapFactory.decodeFile(sticker.getFilePath()).getWidth());
        // The tray file name is the first sticker's name with .webp replaced by .png.
        assertEquals(pack.getStickers().get(0).getFileName().replace(".webp", ".png"), pack.getTrayImageFile());
        assertEquals(96, BitmapFactory.decodeFile(pack.getTrayImagePath()).getWidth());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is started with the saved pack as JSON, and its identifier matches the
        // stored one.
        assertEquals(pack.getIdentifier(), new Gson().fromJson(detail.getStringExtra("StickerPack"), StickerPack.class).getIdentifier());
    }

    @Test
    public void emptyNameOrNoStickerIsRefused() {
        CreatePackActivity activity = open(new Intent(app, CreatePackActivity.class));
        activity.binding.etPackName.setText("");
        save(activity);
        // An empty name is refused with an error on the name field, before any sticker check.
        assertEquals(app.getString(R.string.empty_pack_name_msg), activity.binding.etPackName.getError().toString());

        activity.binding.etPackName.setText("Cats");
        // With a name but no sticker, the save opens an alert instead, and its OK card closes it.
        save(activity);
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.cv_ok).performClick();
        assertFalse(alert.isShowing());

        // After either refusal, nothing is stored and no screen is started.
        assertNull(stored());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editedPackIsStoredWithItsVersionRaised() throws Exception {
        StickerPack earlier = storePack(4);
        CreatePackActivity activity = openForEdit(openDetail(earlier));
        assertEquals("Cats", activity.binding.etPackName.getText().toString());

        deleteCell(activity, 0);
        assertEquals(4, cells(activity));
        activity.binding.etPackName.setText("Dogs");
        save(activity);

        assertEquals(1, stored().size());
        StickerPack pack = stored().get(0);
        assertEquals(earlier.getIdentifier(), pack.getIdentifier());
        assertEquals("Dogs", pack.getName());
        // An edit keeps the identifier and raises the version from 1 to 2.
        assertEquals("2", pack.getVersion());
        assertEquals(3, pack.getStickers().size());
        // With 0_sticker deleted, the tray comes from the new first sticker, 1_sticker, saved as a
        // .png.
        assertEquals("1_sticker.png", pack.getTrayImageFile());
        assertTrue(new File(pack.getTrayImagePath()).exists());
        // The deleted sticker's file is removed from disk by the save.
        assertFalse(new File(earlier.getStickers().get(0).getFilePath()).exists());
        assertEquals(StickerPackDetailActivity.class.getName(), started(activity));
    }

    @Test
    public void leavingEditedPackSavesItAndRefreshesTheDetailScreen() throws Exception {
        StickerPackDetailActivity detail = openDetail(storePack(4));
        CreatePackActivity activity = openForEdit(detail);
        deleteCell(activity, 3);
        activity.binding.etPackName.setText("Dogs");

        leave(activity);

        assertEquals("Dogs", stored().get(0).getName());
        assertEquals("2", stored().get(0).getVersion());
        assertTrue(activity.isFinishing());
        // Leaving sends this broadcast, and the detail screen, still running, shows the new pack
        // name.
        assertEquals("com.lorrilio.stickercreator.BR_EDIT_PACK", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals("Dogs", ((TextView) detail.findViewById(R.id.tv_pack_name)).getText().toString());
    }

    @Test
    public void leavingEditedPackWithNoStickerDeletesThePack() throws Exception {
        StickerPack earlier = storePack(3);
        // Another pack is stored beside it; StickerPackCache has not read the store.
        ArrayList<StickerPack> packs = stored();
        StickerPack other = new StickerPack("o.png", "o.png", UUID.randomUUID().toString(), "Dogs", "1");
        packs.add(other);
        StickerPackStore.saveStickerPacks(packs, app);
        CreatePackActivity activity = openForEdit(openDetail(earlier));
        for (int i = 0; i < 3; i++) deleteCell(activity, 0);
        // Runs AsyncTasks inline, so the delete done on leaving finishes before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        leave(activity);

        // Only the other pack survives, so the delete worked on the stored list rather than on the
        // empty cache.
        assertEquals(1, stored().size());
        assertEquals(other.getIdentifier(), stored().get(0).getIdentifier());
        for (Sticker sticker : earlier.getStickers()) assertFalse(new File(sticker.getFilePath()).exists());
        // With its pack gone, the editor goes back to Home instead of the detail screen.
        assertEquals(HomeActivity.class.getName(), started(activity));
    }

    @Test
    public void leavingNewPackDeletesItsStickerFiles() {
        CreatePackActivity activity = open(new Intent(app, CreatePackActivity.class));
        addCutSticker();
        // The cut sticker was written as a file ending in _sticker.webp; the first such file is
        // the one checked after leaving.
        File sticker = app.getFilesDir().listFiles((dir, name) -> name.endsWith("_sticker.webp"))[0];

        leave(activity);

        assertFalse(sticker.exists());
        assertTrue(activity.isFinishing());
        // A new pack left without saving leaves the store empty.
        assertNull(stored());
    }

    @Test
    public void leavingAfterSavingANewPackKeepsItsFiles() {
        CreatePackActivity activity = open(new Intent(app, CreatePackActivity.class));
        addCutSticker();
        save(activity);
        // Back from the detail screen the editor shows again; leaving it is confirmed.
        editor.pause().resume();
        idle(0);

        leave(activity);

        assertTrue(activity.isFinishing());
        // Because the pack was saved, leaving the editor must not delete its files.
        for (Sticker sticker : stored().get(0).getStickers()) assertTrue(new File(sticker.getFilePath()).exists());
    }
}
