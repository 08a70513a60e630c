package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.lorrilio.stickercreator.utils.AppPrefs;
import com.lorrilio.stickercreator.utils.AppPrefs2;
import com.lorrilio.stickercreator.utils.WADownloadsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import files.FileCopier;
import model.DownloadedMedia;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
public class StickerUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void remoteConfigSettersReachTheGettersTheScreensRead() {
        // The values HomeActivity.onRemoteConfigFetched stores, each against its default.
        AppPrefs2.setShowAds(context, true);
        AppPrefs2.setAdDuration(context, 42000L);
        AppPrefs2.setBannerAdShow(context, false);
        AppPrefs2.setInterstitialAdShow(context, true);
        AppPrefs2.setNativeAdShow(context, false);
        AppPrefs2.setOpenAppInterstitialAdShow(context, false);
        AppPrefs2.setGoogleBanner(context, false);
        AppPrefs2.setGoogleInterstitial(context, false);
        AppPrefs2.setGoogleNative(context, false);
        assertTrue(AppPrefs2.isAdsEnabled(context));
        assertTrue(AppPrefs2.getAdsShow(context));
        assertEquals(42000L, (long) AppPrefs2.getStoryDuration(context));
        assertFalse(AppPrefs2.isBannerAdShown(context));
        assertTrue(AppPrefs2.isInterAdShown(context));
        assertFalse(AppPrefs2.isNativeAdShow(context));
        assertFalse(AppPrefs2.isOpenInterAdShown(context));
        assertFalse(AppPrefs2.isGoogleBannerEnabled(context));
        assertFalse(AppPrefs2.isGoogleInterEnabled(context));
        assertFalse(AppPrefs2.isGoogleNative(context));
        // The selected WhatsApp: HomeActivity writes it as the selected app, the dashboard and the
        // status loader read it as the current WhatsApp, and the other way round.
        AppPrefs2.setSelectedApp(context, StickerUtils.businessWhatsAppLabel);
        assertEquals(StickerUtils.businessWhatsAppLabel, AppPrefs2.getCurrentWhatsApp(context));
        AppPrefs2.setCurrentWhatsApp(context, StickerUtils.gbWhatsAppLabel);
        assertEquals(StickerUtils.gbWhatsAppLabel, AppPrefs2.getSelectedApp(context));
    }

    @Test
    public void savedStatusesAreTheOnesTheDownloadedTabLists() throws Exception {
        // One left in the old folder, which DownloadedFragment moves over once; then one saved as
        // StoryVideoFragment saves it.
        File status = new File(context.getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(status)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File oldFolder = new File(StickerUtils.getStorageFolderPath(context));
        oldFolder.mkdirs();
        Files.copy(status.toPath(), new File(oldFolder, "old.png").toPath());
        StickerUtils.copyAndDeleteFiles(context, oldFolder, StickerUtils.getDownloadFolderPath(context));
        FileCopier.copyToDirectory(status, new File(StickerUtils.getSaveDirectory(context)));

        CountDownLatch done = new CountDownLatch(1);
        List<DownloadedMedia> listed = new ArrayList<>();
        new WADownloadsLoader(context, new WADownloadsLoader.StatusListener() {
            @Override public void onLoadStarted() {}
            @Override public void onMediaListed(ArrayList<DownloadedMedia> mediaList) {
                listed.addAll(mediaList);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        Set<String> names = new HashSet<>();
        for (DownloadedMedia media : listed) names.add(media.getFileName());
        assertEquals(Set.of("saved.png", "old.png"), names);
        assertFalse(new File(oldFolder, "old.png").exists());
    }

    @Test
    public void soundToggleSilencesPlaySound() {
        List<ShadowMediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        // Sound is on until the menu's action_check turns it off, as HomeActivity toggles it.
        StickerUtils.playSound(context, R.raw.button_tap);
        assertEquals(1, created.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, created.get(0).getState());
        AppPrefs.setActionChecked(context, !AppPrefs.isActionChecked(context));
        StickerUtils.playSound(context, R.raw.water);
        assertEquals(1, created.size());
    }
}
