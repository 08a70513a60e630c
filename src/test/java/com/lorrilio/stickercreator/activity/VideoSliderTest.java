/*
 * Exercises the full-screen status viewer, opened with the same extras the dashboard sends, and
 * checks what each page's buttons do. The buttons cover saving into the download folder, deleting
 * with confirmation, sharing and reposting through chooser intents, and video playback across
 * pause and resume. Each test writes small solid-color JPEGs or an empty video into the status
 * folder made in setUp, wraps them as DownloadedMedia, and reads pages back by fragment tag. Some
 * tests open the dashboard's Downloaded tab first and keep its fragment, so they can watch it
 * react to the viewer's save or delete. Background work is waited on with waitFor, which keeps
 * idling the main looper.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.status.fragments.DownloadedFragment;
import app.status.fragments.StoryVideoFragment;
import app.sticker.StickerUtils;
import model.DownloadedMedia;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class VideoSliderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The status folder under external storage, at the path from string_path_whatsapp2, made again
     * before each test.
     */
    private File statusDir;

    @Before
    public void setUp() throws Exception {
        // As on a device, Download lies inside external storage, under the provider's "external" root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider caches its roots statically; each test has other folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible before it can be read; clearing it
        // makes the provider resolve its roots against this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        statusDir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.string_path_whatsapp2));
        statusDir.mkdirs();
    }

    private static File jpeg(File dir, String name, int rgb) throws Exception {
        // Each image is a 40 by 60 solid-color JPEG. JPEG is lossy, so tests check color ranges,
        // never exact values.
        BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 60; y++) image.setRGB(x, y, rgb);
        File file = new File(dir, name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Opens the viewer with the extras DashboardSDActivity.openPendingScreen puts. */
    private ActivityController<VideoSliderActivity> open(ArrayList<DownloadedMedia> items, int position, boolean downloadScreen) {
        // The flag and the four extras mirror the dashboard. isDownloadScreen selects saved-file
        // mode, in which the page hides save.
        Intent intent = new Intent(app, VideoSliderActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("Position", position).putExtra("isDownloadScreen", downloadScreen)
                .putExtra("VideoObject", items).putExtra("isFromWAStatus", true);
        ActivityController<VideoSliderActivity> viewer = Robolectric.buildActivity(VideoSliderActivity.class, intent).setup();
        // Idling lets the pager create and attach its page fragments before page looks them up.
        idle();
        return viewer;
    }

    private static StoryVideoFragment page(VideoSliderActivity viewer, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which equals the
        // position unless getItemId is overridden; a page not yet created yields null.
        return (StoryVideoFragment) viewer.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Statuses as WaStatusLoader lists them on Android 11+: the path is a URI string. */
    private static ArrayList<DownloadedMedia> statuses(File... files) {
        ArrayList<DownloadedMedia> items = new ArrayList<>();
        for (File f : files) items.add(new DownloadedMedia("whatsapp", f.getName(), Uri.fromFile(f).toString(), 9, 6));
        return items;
    }

    /** The status saver with its Downloaded tab loaded. */
    private DownloadedFragment downloadedTab() {
        // Its first load moves old saves in an AsyncTask, run inline so the listing starts on idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Built from a bare intent; setup brings it to resumed so its tabs are created.
        DashboardSDActivity dashboard = Robolectric.buildActivity(DashboardSDActivity.class, new Intent(app, DashboardSDActivity.class)).setup().get();
        idle();
        // The tab is found by type among the attached fragments; get throws if there is none.
        DownloadedFragment tab = (DownloadedFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadedFragment).findFirst().get();
        View progress = tab.getView().findViewById(R.id.pb_loading);
        // The progress bar hiding is taken as the end of the first listing, even when the folder
        // is empty.
        waitFor(() -> progress.getVisibility() == View.GONE);
        return tab;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The saved list is read on background threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 250 checks 20 ms apart, about five seconds in all. Each pass idles the main looper
        // so results posted from background threads are delivered.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle();
        }
        // A final check makes a timeout fail here, not in some later assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static Intent chosen(VideoSliderActivity viewer) {
        // The viewer starts its chooser for a result, and the intent wrapped in EXTRA_INTENT is
        // what the chosen target receives. If nothing was started, this throws a
        // NullPointerException.
        Intent chooser = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerOpensOnTheTappedStatus() throws Exception {
        VideoSliderActivity viewer = open(statuses(jpeg(statusDir, "red.jpg", 0xFF0000), jpeg(statusDir, "blue.jpg", 0x0000FF)), 1, false).get();

        // The requested position is honored: the pager shows the second status, blue.jpg.
        assertEquals(1, ((ViewPager2) viewer.findViewById(R.id.vp_video_slider)).getCurrentItem());
        ImageView shown = page(viewer, 1).getView().findViewById(R.id.iv_slider_image);
        // The image loads asynchronously, so the test waits for a bitmap drawable.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        int pixel = ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5);
        // Blue above 200 and red under 60 allow for JPEG error while still telling blue.jpg apart
        // from red.jpg.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void saveCopiesTheStatusIntoTheDownloadedTab() throws Exception {
        // The tab is opened first, while the download folder is empty, so its later size counts
        // only this test's save.
        DownloadedFragment tab = downloadedTab();
        // A status that expired after the list was read cannot be copied, and says so.
        File expired = jpeg(statusDir, "gone.jpg", 0x00FF00);
        VideoSliderActivity stale = open(statuses(expired), 0, false).get();
        // Deleting after the viewer opened leaves the page pointing at a missing file.
        assertTrue(expired.delete());
        page(stale, 0).getView().findViewById(R.id.ib_save_item).performClick();
        idle();
        assertEquals("Failed to download!", ShadowToast.getTextOfLatestToast());
        // A failed save leaves no copy behind.
        assertFalse(new File(StickerUtils.getDownloadFolderPath(app), "gone.jpg").exists());

        File shown = jpeg(statusDir, "b.jpg", 0x0000FF);
        // A fresh viewer on two statuses, showing b.jpg at position 1.
        VideoSliderActivity viewer = open(statuses(jpeg(statusDir, "a.jpg", 0xFF0000), shown), 1, false).get();

        View save = page(viewer, 1).getView().findViewById(R.id.ib_save_item);
        save.performClick();
        idle();
        File copy = new File(StickerUtils.getDownloadFolderPath(app), "b.jpg");
        assertTrue(copy.exists());
        // Equal length shows the copy is complete.
        assertEquals(shown.length(), copy.length());
        // The BR_SAVE_STATUS broadcast makes the Downloaded tab read its folder again.
        waitFor(() -> tab.items.size() == 1);
        assertEquals(copy.getAbsolutePath(), tab.items.get(0).getPath());

        // Saving the same status again is refused with a toast, because a file of that name is
        // already in the download folder.
        save.performClick();
        idle();
        assertEquals("File already downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksAndRemovesASavedStatus() throws Exception {
        // The saved file exists before the tab loads, so the tab's first listing holds one item,
        // and that list is what the viewer receives.
        File saved = jpeg(new File(StickerUtils.getDownloadFolderPath(app)), "saved.jpg", 0x00FF00);
        DownloadedFragment tab = downloadedTab();
        assertEquals(1, tab.items.size());
        // The tab's own list is passed in with download-screen mode on, so the page hides save and
        // offers delete.
        VideoSliderActivity viewer = open(tab.items, 0, true).get();
        View shown = page(viewer, 0).getView();
        assertEquals(View.GONE, shown.findViewById(R.id.ib_save_item).getVisibility());

        shown.findViewById(R.id.ib_delete_item).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Delete", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // Declining closes the dialog and keeps the file.
        ask.findViewById(R.id.tv_no).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(saved.exists());

        shown.findViewById(R.id.ib_delete_item).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idle();
        assertFalse(saved.exists());
        // Confirming deletes the file and closes the viewer; the tab then empties without being
        // reopened.
        assertTrue(viewer.isFinishing());
        waitFor(() -> tab.items.isEmpty());
    }

    @Test
    public void shareAndRepostHandTheStatusOn() throws Exception {
        VideoSliderActivity viewer = open(statuses(jpeg(statusDir, "a.jpg", 0xFF0000)), 0, false).get();
        View shown = page(viewer, 0).getView();
        // A status not yet saved offers no delete, and WhatsApp statuses carry no caption.
        assertEquals(View.GONE, shown.findViewById(R.id.ib_delete_item).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.ib_copy_caption).getVisibility());

        shown.findViewById(R.id.ib_share_item).performClick();
        idle();
        Intent share = chosen(viewer);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/a.jpg"));

        // Reposting a WhatsApp status needs WhatsApp.
        shown.findViewById(R.id.ib_repost_item).performClick();
        idle();
        // Without WhatsApp nothing is started; the only result is a toast.
        assertNull(shadowOf(viewer).getNextStartedActivityForResult());
        assertEquals("Whatsapp not installed!", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp with the shadow package manager is enough for
        // repost to go ahead, aimed at that package.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        shown.findViewById(R.id.ib_repost_item).performClick();
        idle();
        Intent repost = chosen(viewer);
        assertEquals("com.whatsapp", repost.getPackage());
    }

    @Test
    public void videoPlaysAndEachPageResumesAsItWas() throws Exception {
        File video = new File(statusDir, "v.mp4");
        // An empty file is enough, since only the media item's URI and the play flag are checked,
        // not decoding.
        assertTrue(video.createNewFile());
        ActivityController<VideoSliderActivity> controller = open(statuses(jpeg(statusDir, "a.jpg", 0xFF0000), video), 1, false);
        StoryVideoFragment videoPage = page(controller.get(), 1);
        assertEquals(Uri.fromFile(video), videoPage.player.getCurrentMediaItem().playbackProperties.uri);
        // The video page plays as soon as it opens, stops with the activity's pause and plays
        // again on resume.
        assertTrue(videoPage.player.getPlayWhenReady());
        controller.pause();
        assertFalse(videoPage.player.getPlayWhenReady());
        controller.resume();
        assertTrue(videoPage.player.getPlayWhenReady());

        ((ViewPager2) controller.get().findViewById(R.id.vp_video_slider)).setCurrentItem(0, false);
        idle();
        controller.pause().resume();
        idle();
        StoryVideoFragment imagePage = page(controller.get(), 0);
        assertNull(imagePage.player);
        // The player view stays hidden on an image page, while share keeps working there.
        assertEquals(View.GONE, imagePage.getView().findViewById(R.id.cvExoPlayer).getVisibility());
        imagePage.getView().findViewById(R.id.ib_share_item).performClick();
        idle();
        assertEquals("image/*", chosen(controller.get()).getType());
    }
}
