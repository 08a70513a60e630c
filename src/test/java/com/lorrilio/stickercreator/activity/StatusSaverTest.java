/*
 * Drives the status saver's dashboard end to end under Robolectric. Each test opens the dashboard
 * the way the home screen does, through the intent captured from its "view all" click. It then
 * works the Recent and Saved tabs and the selection toolbar by clicking real views. Folders,
 * images and helpers such as grant, image, write, downloads and waitFor come from
 * StatusFolderFixture. waitFor returns whether its condition came true, so it is wrapped in
 * assertTrue wherever the outcome matters. Lists load off the main thread, so every check on a
 * tab's contents waits, and steps that post to the main looper are followed by an idle.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.utils.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.status.fragments.DownloadedFragment;
import app.status.fragments.NewStatusFragment;
import app.sticker.StickerUtils;
import model.DownloadedMedia;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/** The status saver's dashboard: its two tabs and the selection actions (issue 13; fixture in StatusHomeTest.java). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest extends StatusFolderFixture {

    /** Home's "view all", then the dashboard with the intent home started, its Recent tab loaded. */
    private DashboardSDActivity openDashboard() throws Exception {
        grant();
        HomeActivity home = openHome().get();
        // Home must have listed at least one status before "view all" is clicked; this wait is not
        // asserted, the later one is.
        waitFor(() -> home.statusFiles.size() > 0);
        home.binding.tvViewAll.performClick();
        // Robolectric records the started intent instead of launching it, so the dashboard is
        // built from that intent here. setup carries it through create, start and resume.
        Intent next = shadowOf(home).getNextStartedActivity();
        DashboardSDActivity dash = Robolectric.buildActivity(DashboardSDActivity.class, next).setup().get();
        assertTrue(waitFor(() -> recent(dash).statusFiles.size() > 0));
        return dash;
    }

    private static NewStatusFragment recent(DashboardSDActivity dash) {
        // Index 0 must stay the Recent tab and index 1 the Saved tab; if the pager order changes,
        // these casts throw ClassCastException.
        return (NewStatusFragment) dash.pagerAdapter.getCachedFragment(0);
    }

    private static DownloadedFragment saved(DashboardSDActivity dash) {
        return (DownloadedFragment) dash.pagerAdapter.getCachedFragment(1);
    }

    private static View cell(DashboardSDActivity dash, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only cells on screen can be fetched; any other position fails with a
        // NullPointerException.
        return ((RecyclerView) dash.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A long press starts selection; the grid is rebound before the next tap. */
    private static void longPress(DashboardSDActivity dash, int list, int position) {
        cell(dash, list, position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        // Every item must be a DownloadedMedia; reducing the list to file names lets order be
        // compared with List.equals.
        for (Object item : items) names.add(((DownloadedMedia) item).getFileName());
        return names;
    }

    @Test
    public void recentTabListsStatusesNewestFirstAndDownloadedTabTheSavedOnes() throws Exception {
        // An older version kept saves in StickerMaker/ at the storage root; the first visit moves them.
        new File(storage, "StickerMaker").mkdirs();
        image(new File(storage, "StickerMaker/old.jpg"), 500);
        // A saved video whose size the retriever cannot read is left out; the files after it are listed.
        new File(downloads()).mkdirs();
        write(new File(downloads(), "unreadable.mp4"), "video", System.currentTimeMillis() + 100000);
        DashboardSDActivity dash = openDashboard();
        // Recent holds the fixture's three statuses and none of the files put into the download
        // folder above.
        assertEquals(List.of("c.mp4", "b.jpg", "a.jpg"), names(recent(dash).statusFiles));
        // The play badge marks the video at position 0 and stays hidden on the image at position
        // 1.
        assertEquals(View.VISIBLE, cell(dash, R.id.rv_new_images_videos, 0).findViewById(R.id.iv_play_new_thumb).getVisibility());
        assertEquals(View.GONE, cell(dash, R.id.rv_new_images_videos, 1).findViewById(R.id.iv_play_new_thumb).getVisibility());
        // Exactly one saved item: the moved old.jpg is listed and unreadable.mp4 is not.
        // downloads() must end with a separator, since old.jpg is appended to it directly.
        assertTrue(waitFor(() -> saved(dash).items.size() == 1));
        assertEquals(downloads() + "old.jpg", saved(dash).items.get(0).getPath());
        // The move leaves nothing at the old location.
        assertFalse(new File(storage, "StickerMaker/old.jpg").exists());
    }

    @Test
    public void refreshListsAStatusThatTookAnExpiredOnesPlace() throws Exception {
        DashboardSDActivity dash = openDashboard();
        // a.jpg vanishes and d.jpg arrives while the dashboard is already open, so only the
        // refresh button can pick up the change.
        new File(storage, WA + "/a.jpg").delete();
        image(new File(storage, WA + "/d.jpg"), 4000);
        dash.binding.ibRefresh.performClick();
        // The reload runs asynchronously, so the new order is polled: d.jpg comes first and a.jpg
        // is gone.
        assertTrue(waitFor(() -> names(recent(dash).statusFiles).equals(List.of("d.jpg", "c.mp4", "b.jpg"))));
    }

    @Test
    public void savingTwoSelectedStatusesCopiesThemAndTheDownloadedTabListsThem() throws Exception {
        DashboardSDActivity dash = openDashboard();
        // What the codec would read from the saved video.
        ShadowMediaMetadataRetriever.addMetadata(downloads() + "c.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(downloads() + "c.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(downloads() + "c.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        // The long press selects position 0 (c.mp4) and the tap on position 2 (a.jpg) adds it.
        // b.jpg at position 1 stays unselected, which the check for a missing b.jpg copy relies
        // on.
        longPress(dash, R.id.rv_new_images_videos, 0);
        cell(dash, R.id.rv_new_images_videos, 2).performClick();
        assertEquals("2", dash.selectedCountView.getText().toString());
        assertEquals(View.VISIBLE, dash.binding.ibSave.getVisibility());
        dash.binding.ibSave.performClick();
        // The copied video must hold exactly the text "video", and the image must match its source
        // byte for byte.
        assertEquals("video", new String(Files.readAllBytes(new File(downloads(), "c.mp4").toPath())));
        assertArrayEquals(Files.readAllBytes(new File(storage, WA + "/a.jpg").toPath()), Files.readAllBytes(new File(downloads(), "a.jpg").toPath()));
        assertFalse(new File(downloads(), "b.jpg").exists());
        // Saving ends selection mode, hiding the selection toolbar.
        assertEquals(View.GONE, dash.binding.menuLayoutSelect.getVisibility());
        dash.binding.llSaved.performClick();
        assertTrue(waitFor(() -> saved(dash).items.size() == 2));
        // Two child views show the Saved grid actually bound both items, not only loaded them.
        assertEquals(2, ((RecyclerView) dash.findViewById(R.id.rv_downloaded_images_videos)).getChildCount());
    }

    @Test
    public void deleteRemovesTheSelectedSavedFile() throws Exception {
        // Both saved images exist before the dashboard opens, so the Saved tab's first load sees
        // them. Position 0 in its grid is x.jpg, as the later checks show.
        image(new File(downloads(), "x.jpg"), 2000);
        image(new File(downloads(), "y.jpg"), 1000);
        DashboardSDActivity dash = openDashboard();
        dash.binding.llSaved.performClick();
        assertTrue(waitFor(() -> saved(dash).items.size() == 2));
        longPress(dash, R.id.rv_downloaded_images_videos, 0);
        // In the Saved tab the toolbar offers delete instead of save.
        assertEquals(View.GONE, dash.binding.ibSave.getVisibility());
        assertEquals(View.VISIBLE, dash.binding.ibDelete.getVisibility());
        dash.binding.ibDelete.performClick();
        // Delete asks first; the yes button of the latest dialog confirms, and the idle lets the
        // removal run.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(downloads(), "x.jpg").exists());
        assertTrue(new File(downloads(), "y.jpg").exists());
        // The tab's list drops the deleted file without waiting for a reload.
        assertEquals(List.of("y.jpg"), names(saved(dash).items));
        assertEquals(View.GONE, dash.binding.menuLayoutSelect.getVisibility());
    }

    @Test
    public void selectAllThenShareSendsEveryStatusThroughTheFileProvider() throws Exception {
        DashboardSDActivity dash = openDashboard();
        // Any cell can start selection; select all then counts all three statuses.
        longPress(dash, R.id.rv_new_images_videos, 1);
        dash.binding.ibSelectAll.performClick();
        assertEquals("3", dash.selectedCountView.getText().toString());
        dash.binding.ibShare.performClick();
        Intent share = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // There is one stream per selected status, each a content URI from the app's FileProvider.
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, streams.size());
        for (Uri uri : streams) {
            assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
            // The provider serves the copy made in the download folder.
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                // Reading one byte shows that each URI resolves to an existing, non-empty file.
                assertTrue(in.read() >= 0);
            }
        }
        // In selection mode, back only clears the selection and the activity stays open.
        dash.onBackPressed();
        assertEquals(View.GONE, dash.binding.menuLayoutSelect.getVisibility());
        assertFalse(dash.isFinishing());
    }

    @Test
    public void switchingToBusinessAsksForItsFolderThenListsItsStatuses() throws Exception {
        // A second installed variant is what makes the switcher button appear.
        install("com.whatsapp.w4b");
        // One status in each app's folder: equal counts must not keep the other app's list.
        new File(storage, WA + "/b.jpg").delete();
        new File(storage, WA + "/c.mp4").delete();
        new File(storage, W4B).mkdirs();
        image(new File(storage, W4B + "/w4b.jpg"), 4000);
        DashboardSDActivity dash = openDashboard();
        // Two installed variants: the switcher's button shows and opens the menu.
        assertEquals(View.VISIBLE, dash.binding.ibWAType.getVisibility());
        dash.binding.ibWAType.performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // WhatsApp starts as the checked choice.
        assertTrue(menu.findItem(R.id.menuWhatsapp).isChecked());
        // The Business folder is not granted yet: the choice is kept and its picker opens.
        menu.performIdentifierAction(R.id.menuBusinessWhatsaspp, 0);
        // The choice is stored in ConfigPrefs even before folder access is granted.
        assertEquals(StickerUtils.businessWhatsAppLabel, ConfigPrefs.getCurrentWhatsApp(app));
        ShadowActivity.IntentForResult picker = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(StickerUtils.mediaRequestCode, picker.requestCode);
        // The picker opens at the Business folder; the initial URI is decoded before comparing, as
        // the folder path inside it is encoded.
        assertTrue(Uri.decode(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()).endsWith(W4B));
        // Returning a tree URI for that folder grants the access. The second choice then loads
        // w4b.jpg, and polling allows for that load.
        shadowOf(dash).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(DOCS, "primary:" + W4B)));
        // With access in place, choosing it again lists its statuses.
        dash.binding.ibWAType.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menuBusinessWhatsaspp, 0);
        assertTrue(waitFor(() -> names(recent(dash).statusFiles).equals(List.of("w4b.jpg"))));
    }
}
