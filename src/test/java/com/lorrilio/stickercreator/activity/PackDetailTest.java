/*
 * Robolectric tests for StickerPackDetailActivity and the add button on the home screen's pack
 * row. They cover showing a stored pack, deleting it, the add intent and whether its pack id is
 * one the app's own sticker provider answers, refusing a pack with too few stickers, a toast when
 * no chat app can receive the intent, and the "already added" state reported by a fake whitelist
 * provider. start() stores packs first and only then creates the manifest providers, because the
 * provider reads the stored packs when it is created. WhitelistProvider is public and static so
 * that HomeScreenTest can install it too.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorrilio.stickercreator.utils.AppPrefs;
import com.lorrilio.stickercreator.utils.StickerPackStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import model.Sticker;
import model.StickerPack;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class PackDetailTest {

    /**
     * The authority of the app's own sticker provider. The add intent must carry it, and
     * WhitelistProvider compares the query's "authority" parameter with it.
     */
    private static final String AUTHORITY = "wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // AsyncTask work runs on the calling thread, so background checks have finished by the
        // time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Stores packs of these sizes as CreatePackActivity.saveStickerPack does (files in getFilesDir()),
     * then starts the process: the providers the manifest declares are created first.
     */
    private List<StickerPack> start(int... sizes) throws Exception {
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (int size : sizes) {
            String stem = UUID.randomUUID().toString();
            ArrayList<Sticker> stickers = new ArrayList<>();
            // Writes one file more than the pack size; the last file becomes the tray. For size 3,
            // files 0, 1 and 2 are "_sticker.webp" stickers and file 3 is the "_sticker.png" tray.
            for (int i = 0; i <= size; i++) {
                File f = new File(app.getFilesDir(), stem + i + (i < size ? "_sticker.webp" : "_sticker.png"));
                // Each file holds the bytes of its own name, not an image. The tests only check
                // that files exist and that they are deleted.
                Files.write(f.toPath(), f.getName().getBytes());
                stickers.add(new Sticker(f.getName(), f.getAbsolutePath()));
            }
            // Removes index size, which is the .png written last, so only the stickers stay in the
            // list.
            Sticker tray = stickers.remove(size);
            // Each pack gets a random identifier and the name "Pack 0", "Pack 1" and so on, in the
            // order of the sizes passed.
            StickerPack pack = new StickerPack(tray.getFileName(), tray.getFilePath(), UUID.randomUUID().toString(), "Pack " + packs.size(), "1");
            pack.setStickers(stickers);
            packs.add(pack);
        }
        // Saved before the providers below are created, so the sticker provider sees these packs
        // when it is created.
        StickerPackStore.saveStickerPacks(packs, app);
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        return packs;
    }

    /** Opens the detail screen as CreatePackActivity.openPackDetail and the home row do. */
    private StickerPackDetailActivity openDetail(StickerPack pack) {
        // The pack is passed to the screen as Gson JSON in the "StickerPack" extra.
        Intent intent = new Intent(app, StickerPackDetailActivity.class).putExtra("StickerPack", new Gson().toJson(pack));
        StickerPackDetailActivity activity = Robolectric.buildActivity(StickerPackDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The home screen's first pack row. */
    private View homeRow() {
        // Home is built without the splash intent. Its first row is the first stored pack.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Reads the list through the activity's binding field directly.
        return home.binding.rvStickerPacks.getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the action and the authority and name extras. It then confirms that the id sent
     * resolves, through the provider's metadata URI, to a row with the same pack name.
     */
    private void assertAddIntent(Intent intent, StickerPack pack) {
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals(AUTHORITY, intent.getStringExtra("sticker_pack_authority"));
        assertEquals(pack.getName(), intent.getStringExtra("sticker_pack_name"));
        // The chat app asks the provider for the pack under the id it was sent.
        Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("metadata")
                .appendPath(intent.getStringExtra("sticker_pack_id")).build();
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            // moveToFirst fails if the provider has no pack under the id that was sent.
            assertTrue(c.moveToFirst());
            assertEquals(pack.getName(), c.getString(c.getColumnIndexOrThrow("sticker_pack_name")));
        }
    }

    @Test
    public void detailShowsStoredPack() throws Exception {
        StickerPack pack = start(4).get(0);
        StickerPackDetailActivity activity = openDetail(pack);

        assertEquals(pack.getName(), text(activity.getWindow().getDecorView(), R.id.tv_pack_name));
        assertEquals(pack.getPublisher(), text(activity.getWindow().getDecorView(), R.id.tv_publisher_name));
        // Four stickers give four cells; the tray is not among them.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_stickers)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_add_to_whatsapp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_already_added).getVisibility());
    }

    @Test
    public void deleteRemovesOnlyThisPackAndGoesHome() throws Exception {
        List<StickerPack> packs = start(3, 3);
        StickerPack kept = packs.get(0), deleted = packs.get(1);
        // A pack the editor stored after the start, which the provider's StickerPackCache has not read.
        StickerPack later = new StickerPack(kept.getTrayImageFile(), kept.getTrayImagePath(), UUID.randomUUID().toString(), "Later", "1");
        // "Later" reuses kept's files, so deleting the other pack must leave those files in place.
        later.setStickers(kept.getStickers());
        ArrayList<StickerPack> all = new ArrayList<>(packs);
        all.add(later);
        // Rewriting the store after the providers were created leaves three stored packs, while
        // the provider's cache still holds two.
        StickerPackStore.saveStickerPacks(all, app);
        StickerPackDetailActivity activity = openDetail(deleted);

        activity.findViewById(R.id.ib_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_pack1), text(dialog.getWindow().getDecorView(), R.id.tv_error_message));
        // Confirms the deletion.
        dialog.findViewById(R.id.cv_yes).performClick();
        idle();

        assertFalse(new File(deleted.getTrayImagePath()).exists());
        for (Sticker s : deleted.getStickers()) assertFalse(new File(s.getImagePath()).exists());
        // Only the deleted pack's files are removed; kept's stickers remain.
        assertTrue(new File(kept.getStickers().get(0).getImagePath()).exists());
        ArrayList<StickerPack> stored = StickerPackStore.loadStickerPacks(app);
        // "Later" is still stored, so the list that remains comes from what is stored now, not
        // from the provider's cache read at start.
        assertEquals(2, stored.size());
        assertEquals(kept.getIdentifier(), stored.get(0).getIdentifier());
        assertEquals(later.getIdentifier(), stored.get(1).getIdentifier());
        // After deleting, the screen starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addFromDetailSendsIdTheProviderAnswers() throws Exception {
        StickerPack pack = start(3).get(0);
        StickerPackDetailActivity activity = openDetail(pack);

        activity.findViewById(R.id.cv_add_to_whatsapp).performClick();
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // 200 is the request code of the add-pack request.
        assertEquals(200, sent.requestCode);
        assertAddIntent(sent.intent, pack);

        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        // A RESULT_OK answer to the add request sets the pack's added flag in AppPrefs.
        assertTrue(AppPrefs.isAddedToWA(activity));
    }

    @Test
    public void addFromHomeRowSendsIdTheProviderAnswers() throws Exception {
        StickerPack pack = start(3).get(0);
        View row = homeRow();

        row.findViewById(R.id.iv_add_to_wa).performClick();
        // The row's context is the HomeActivity that started the request.
        IntentForResult sent = shadowOf((Activity) row.getContext()).getNextStartedActivityForResult();
        assertEquals(200, sent.requestCode);
        assertAddIntent(sent.intent, pack);
    }

    @Test
    public void homeRowRefusesPackOfTwoStickers() throws Exception {
        // A pack of two stickers, one fewer than the minimum of three that the row checks for.
        start(2);
        View row = homeRow();

        row.findViewById(R.id.iv_add_to_wa).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.add_3_stickers), shadowOf(dialog).getMessage().toString());
        // The alert is shown instead of any add request.
        assertNull(shadowOf((Activity) row.getContext()).getNextStartedActivityForResult());
    }

    @Test
    public void withoutChatAppAddShowsErrorToast() throws Exception {
        StickerPack pack = start(3).get(0);
        // With checkActivities on, starting an intent that no activity resolves throws. No chat
        // app is installed, so the add attempt fails.
        shadowOf(app).checkActivities(true);

        homeRow().findViewById(R.id.iv_add_to_wa).performClick();
        assertEquals(app.getString(R.string.error_adding_sticker_pack), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion see only the detail screen's toast.
        ShadowToast.reset();

        openDetail(pack).findViewById(R.id.cv_add_to_whatsapp).performClick();
        assertEquals(app.getString(R.string.error_adding_sticker_pack), ShadowToast.getTextOfLatestToast());
    }

    /** The chat app's whitelist provider: it holds the pack whose identifier it was given. */
    public static class WhitelistProvider extends ContentProvider {
        /**
         * Static, so the instance that Robolectric creates can read the identifier set by install.
         * It holds its value until the next install.
         */
        static String addedId;

        /** Installs the chat app with this provider, holding the pack of that identifier. */
        static void install(Application app, String identifier) {
            ProviderInfo info = new ProviderInfo();
            // The authority the app queries to ask whether a pack has already been added.
            info.authority = "com.whatsapp.provider.sticker_whitelist_check";
            info.packageName = "com.whatsapp";
            info.name = WhitelistProvider.class.getName();
            PackageInfo whatsApp = new PackageInfo();
            whatsApp.packageName = "com.whatsapp";
            whatsApp.providers = new ProviderInfo[]{info};
            // Registers the chat app's package with this provider, so the app finds it installed.
            shadowOf(app.getPackageManager()).installPackage(whatsApp);
            addedId = identifier;
            // Creating the provider with this ProviderInfo registers its authority with the
            // content resolver.
            Robolectric.buildContentProvider(WhitelistProvider.class).create(info);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            // Answers 1 only when the query names this app's authority and the identifier given to
            // install, and 0 otherwise. For example, after install(app, "Newest"), a query for
            // "Middle" returns 0.
            boolean added = AUTHORITY.equals(uri.getQueryParameter("authority")) && addedId.equals(uri.getQueryParameter("identifier"));
            cursor.addRow(new Object[]{added ? 1 : 0});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void packInChatAppShowsAddedAndWarnsOnDelete() throws Exception {
        StickerPack pack = start(3).get(0);
        WhitelistProvider.install(app, pack.getIdentifier());

        StickerPackDetailActivity activity = openDetail(pack);
        // When the pack is reported as added, the add button is hidden and the added icon is
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.cv_add_to_whatsapp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_already_added).getVisibility());

        activity.findViewById(R.id.ib_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Deleting a pack that is already added shows delete_pack2 instead of delete_pack1.
        assertEquals(app.getString(R.string.delete_pack2), text(dialog.getWindow().getDecorView(), R.id.tv_error_message));
    }
}
