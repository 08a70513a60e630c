/*
 * Robolectric tests that drive HomeActivity through its lifecycle and check what a user sees: the
 * stored packs and their row previews, the privacy-policy dialog and its stored answer, the
 * remote-config switch to the new-app screen, the exit and rate dialogs, the menu sound toggle,
 * the explanation after storage is refused, and opening the chat app. Each test opens the screen
 * through openHome, which ends any earlier activity first, so a second open in one test behaves
 * like a new launch while preferences, databases and the dialog history carry over. setUp prepares
 * the process before any activity exists, and tearDown ends the last one.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorrilio.stickercreator.utils.AppPrefs;
import com.lorrilio.stickercreator.utils.RateDialog;
import com.lorrilio.stickercreator.utils.StickerPackStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import model.Sticker;
import model.StickerPack;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity currently open. openHome and tearDown both end it, so at most one HomeActivity
     * is alive at a time.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * Raised by the MediaPlayer create listener, so it counts players created rather than sounds
     * heard. JUnit makes a new test instance per test, so it starts at 0 each time.
     */
    private int soundsPlayed;

    @Before
    public void setUp() throws Exception {
        // As at a process start, the providers the manifest declares are created first.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Each manifest name is loaded by reflection and must be a ContentProvider subclass.
            // Creating it with its ProviderInfo registers its authority, so the activity's
            // content-resolver queries reach it.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // The pack list's whitelist check (an AsyncTask) runs inline.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Robolectric plays no media of its own: every sound opens as a short clip, counted here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Runs once for every MediaPlayer the app creates, whether or not it is started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> soundsPlayed++);
    }

    @After
    public void tearDown() {
        // Ends the activity in the order pause, stop, destroy, matching how a resumed activity is
        // torn down.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the home screen with the intent the splash sends. */
    private HomeActivity openHome() {
        // Destroying the earlier activity first keeps two home screens from being alive at once.
        // This is what lets tests check that a dialog appears only on the first open.
        if (controller != null) controller.pause().stop().destroy();
        // setup() runs create, start, postCreate, resume and visible in one call.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // Work the activity posted during startup, such as showing a dialog or delivering an
        // AsyncTask result, only runs once the looper is idled.
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper. Tasks posted with a delay that has
        // not yet elapsed stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grantStorage() {
        // With both storage permissions granted, the home screen skips the privacy dialog (see
        // privacyDialogIsSkippedWhenStorageIsGranted), so tests that don't care about that dialog
        // call this first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The name is passed in two places, and the whitelist check in storedPacksAreListedNewestFirst
     * matches on "Newest", so the pack's identifier is the same string as its title.
     */
    private StickerPack pack(String name, long updatedAt) throws Exception {
        StickerPack pack = new StickerPack("tray.png", "", name, name, "1");
        // The home list sorts on this value, largest first. For example, 30, 20 and 10 give the
        // row order Newest, Middle, Old.
        pack.setUpdatedAt(updatedAt);
        ArrayList<Sticker> stickers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Putting the pack name in the file name keeps packs from overwriting each other's
            // sticker files.
            File file = new File(app.getFilesDir(), name + i + ".webp");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes a real encoded 512×512 WebP rather than placeholder bytes, so each row
                // has three stickers it can show as previews.
                Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.WEBP, 100, out);
            }
            stickers.add(new Sticker(file.getName(), file.getPath()));
        }
        pack.setStickers(stickers);
        return pack;
    }

    /**
     * Reads the single stored answer of the privacy dialog. It asserts there is exactly one row,
     * so an extra insert on a later open would fail the test.
     */
    private String storedPolicy() {
        // The query needs the privacy_policy table, which the activity must already have created.
        // openOrCreateDatabase only opens the file.
        try (SQLiteDatabase db = app.openOrCreateDatabase("PolicyData", Context.MODE_PRIVATE, null);
             Cursor cursor = db.rawQuery("SELECT policy_value FROM privacy_policy", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void storedPacksAreListedNewestFirst() throws Exception {
        ArrayList<StickerPack> packs = new ArrayList<>();
        packs.add(pack("Old", 10));
        packs.add(pack("Newest", 30));
        packs.add(pack("Middle", 20));
        StickerPackStore.saveStickerPacks(packs, app);
        // WhatsApp has added the pack "Newest" only.
        PackDetailTest.WhitelistProvider.install(app, "Newest");

        HomeActivity home = openHome();

        RecyclerView list = home.findViewById(R.id.sticker_pack_list);
        // The warning is hidden because stored packs exist.
        assertEquals(View.GONE, home.findViewById(R.id.layout_warning).getVisibility());
        assertEquals(3, list.getChildCount());
        String[] expected = {"Newest", "Middle", "Old"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_pack_title)).getText().toString());
            // At the default width, a row has room for all three of a pack's stickers as previews.
            assertEquals(3, ((LinearLayout) row.findViewById(R.id.sticker_container)).getChildCount());
            ImageView add = row.findViewById(R.id.iv_add_to_wa);
            // getCreatedFromResId checks which drawable resource the add/done icon was loaded
            // from.
            assertEquals(i == 0 ? R.drawable.ic_done : R.drawable.ic_add, shadowOf(add.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    @Config(qualifiers = "w100dp-h1000dp")
    public void aScreenWithRoomForOnePreviewListsPacksWithOne() throws Exception {
        ArrayList<StickerPack> packs = new ArrayList<>();
        packs.add(pack("Narrow", 10));
        StickerPackStore.saveStickerPacks(packs, app);

        HomeActivity home = openHome();

        View row = ((RecyclerView) home.findViewById(R.id.sticker_pack_list)).getChildAt(0);
        assertEquals("Narrow", ((TextView) row.findViewById(R.id.tv_pack_title)).getText().toString());
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.sticker_container)).getChildCount());
    }

    @Test
    public void privacyDialogShowsOnceAndItsAnswerIsKept() {
        // Storage is not granted here, so the first open shows the privacy dialog.
        openHome();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Until the user answers, the stored value is "false".
        assertEquals("false", storedPolicy());

        policy.findViewById(R.id.tv_policy_decline).performClick();
        assertFalse(policy.isShowing());
        // Declining still dismisses the dialog and marks it as answered.
        assertEquals("true", storedPolicy());

        openHome();
        // ShadowDialog keeps the most recent dialog across opens, so finding the same instance
        // means the second open showed no new dialog.
        assertEquals(policy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyDialogIsSkippedWhenStorageIsGranted() {
        grantStorage();
        openHome();
        assertNull(ShadowDialog.getLatestDialog());
        // Even when the dialog is skipped, its row is written as answered.
        assertEquals("true", storedPolicy());
    }

    @Test
    public void falseKillSwitchOpensTheNewAppScreen() {
        grantStorage();
        // Only create() runs here, so the defaults below are set after onCreate has set the app's
        // own defaults and before the activity starts.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).create();
        // The remote value arrives after the app set its own defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(
                "app_status_sm", "false", "new_app_link_sm", "https://example.org/new-app", "duration_sm", "150000"));
        // The rest of the lifecycle runs, and idle lets the config result arrive. A status of
        // "false" sends the user to NewAppActivity, with the link passed as the "AppLink" extra.
        controller.start().resume().visible();
        idle();

        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read only once.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/new-app", next.getStringExtra("AppLink"));
    }

    @Test
    public void exitDialogNoKeepsTheAppOpen() {
        grantStorage();
        HomeActivity home = openHome();
        // Pressing back shows the exit dialog instead of closing the screen.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        exit.findViewById(R.id.cv_no).performClick();
        assertFalse(exit.isShowing());
        // Choosing "no" only dismisses the dialog; the activity is not finishing.
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateDialogShowsFromTheSecondDayOnce() {
        grantStorage();
        openHome();
        // The first open on the same day shows no rate dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The app was last opened on another day.
        app.getSharedPreferences("MP", Context.MODE_PRIVATE).edit().putString("Date", "01-Jan-2000").commit();
        openHome();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        // The rated flag is set as soon as the dialog is shown, which is why the third open shows
        // nothing new.
        assertTrue(AppPrefs.isRated(app));
        rate.dismiss();
        openHome();
        // The latest dialog is still the dismissed one, so the third open did not show the rate
        // dialog again.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void soundToggleInTheMenuSilencesSounds() {
        grantStorage();
        HomeActivity home = openHome();
        // Sound is on by default; the toggle turns it off, and its own sound stays silent.
        shadowOf(home).clickMenuItem(R.id.action_check);
        assertFalse(AppPrefs.isSoundOn(app));
        // No MediaPlayer was created while the sound was being turned off.
        assertEquals(0, soundsPlayed);

        shadowOf(home).clickMenuItem(R.id.action_check);
        assertTrue(AppPrefs.isSoundOn(app));
        // Turning sound back on creates exactly one player, the toggle's own click sound.
        assertEquals(1, soundsPlayed);
    }

    @Test
    public void refusedStorageIsExplained() {
        HomeActivity home = openHome();
        // Declining the privacy dialog gets it out of the way. Storage stays ungranted, so the
        // next tap has to request it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_policy_decline).performClick();
        home.findViewById(R.id.cv_go_wa).performClick();
        // 1234 is the request code the home screen uses for its storage request.
        assertEquals(1234, shadowOf(home).getLastRequestedPermission().requestCode);
        // Robolectric does not answer permission requests, so the test calls the callback itself
        // with a denial.
        home.onRequestPermissionsResult(1234, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertEquals(app.getString(R.string.without_permission_wt), ((TextView) explain.findViewById(R.id.tvText2)).getText().toString());
        // OK sends the user to this app's details page in system settings, addressed by a
        // "package:" URI.
        explain.findViewById(R.id.btnOK).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void goToWhatsAppOpensIt() throws Exception {
        grantStorage();
        // Registers a MAIN/LAUNCHER activity for the chat app's package, so the "go" button has an
        // entry point to start. Storage is granted so that no privacy dialog gets in the way.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        HomeActivity home = openHome();
        home.findViewById(R.id.cv_go_wa).performClick();
        assertEquals(whatsApp, shadowOf(home).getNextStartedActivity().getComponent());
    }
}
