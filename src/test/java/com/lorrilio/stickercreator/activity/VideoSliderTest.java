package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.sticker.StickerUtils;
import model.DownloadedMedia;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoSliderTest {

    private static File image(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void explore2() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File saved = image(new File(StickerUtils.getDownloadFolderPath(app)), "old.jpg", Color.GREEN);
        File statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        File a = image(statuses, "a.jpg", Color.RED);
        File b = image(statuses, "b.jpg", Color.BLUE);
        ActivityController<DashboardSDActivity> dc = Robolectric.buildActivity(DashboardSDActivity.class, new Intent(app, DashboardSDActivity.class)).setup();
        idle();
        for (int i = 0; i < 20; i++) { Thread.sleep(100); idle(); }
        java.lang.reflect.Field f = DashboardSDActivity.class.getDeclaredField("pagerAdapter"); f.setAccessible(true);
        Object pa = f.get(dc.get());
        app.status.fragments.DownloadedFragment df = (app.status.fragments.DownloadedFragment) pa.getClass().getMethod("getCachedFragment", int.class).invoke(pa, 1);
        System.out.println("DL ITEMS " + df.items.size());
        ArrayList<DownloadedMedia> list = new ArrayList<>();
        list.add(new DownloadedMedia("whatsapp", a.getName(), Uri.fromFile(a).toString(), 9, 6));
        list.add(new DownloadedMedia("whatsapp", b.getName(), Uri.fromFile(b).toString(), 9, 6));
        Intent intent = new Intent(app, VideoSliderActivity.class);
        intent.putExtra("Position", 1);
        intent.putExtra("isDownloadScreen", false);
        intent.putExtra("VideoObject", list);
        intent.putExtra("isFromWAStatus", true);
        dc.pause();
        ActivityController<VideoSliderActivity> c = Robolectric.buildActivity(VideoSliderActivity.class, intent).setup();
        idle();
        View page = c.get().getSupportFragmentManager().findFragmentByTag("f1").getView();
        page.findViewById(R.id.ib_save_item).performClick();
        idle();
        for (int i = 0; i < 20; i++) { Thread.sleep(100); idle(); }
        System.out.println("DL ITEMS after " + df.items.size() + " " + (df.items.isEmpty() ? "" : df.items.get(0).getPath()));
        c.get().onBackPressed(); idle();
        System.out.println("finishing " + c.get().isFinishing());
        // delete from downloaded tab
        Intent del = new Intent(app, VideoSliderActivity.class);
        del.putExtra("Position", 0);
        del.putExtra("isDownloadScreen", true);
        del.putExtra("VideoObject", df.items);
        del.putExtra("isFromWAStatus", true);
        ActivityController<VideoSliderActivity> d = Robolectric.buildActivity(VideoSliderActivity.class, del).setup();
        idle();
        View p0 = d.get().getSupportFragmentManager().findFragmentByTag("f0").getView();
        System.out.println("save vis " + p0.findViewById(R.id.ib_save_item).getVisibility() + " del vis " + p0.findViewById(R.id.ib_delete_item).getVisibility());
        p0.findViewById(R.id.ib_delete_item).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog " + dialog.isShowing() + " " + ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText());
        dialog.findViewById(R.id.tv_yes).performClick(); idle();
        System.out.println("deleted " + !new File(df.items.isEmpty() ? "x" : "y").exists() + " finishing " + d.get().isFinishing() + " bc " + shadowOf(app).getBroadcastIntents());
        p0 = null;
    }

    @Test
    public void explore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        File a = image(statuses, "a.jpg", Color.RED);
        File b = image(statuses, "b.jpg", Color.BLUE);
        ArrayList<DownloadedMedia> list = new ArrayList<>();
        list.add(new DownloadedMedia("whatsapp", a.getName(), Uri.fromFile(a).toString(), 9, 6));
        list.add(new DownloadedMedia("whatsapp", b.getName(), Uri.fromFile(b).toString(), 9, 6));
        Intent intent = new Intent(app, VideoSliderActivity.class);
        intent.addFlags(67108864);
        intent.putExtra("Position", 1);
        intent.putExtra("isDownloadScreen", false);
        intent.putExtra("VideoObject", list);
        intent.putExtra("isFromWAStatus", true);
        ActivityController<VideoSliderActivity> c = Robolectric.buildActivity(VideoSliderActivity.class, intent).setup();
        idle();
        VideoSliderActivity act = c.get();
        for (Fragment f : act.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f.getTag() + " " + f.isResumed());
        View page = act.getSupportFragmentManager().findFragmentByTag("f1").getView();
        System.out.println("iv " + page.findViewById(R.id.iv_slider_image).getVisibility() + " cv " + page.findViewById(R.id.cvExoPlayer).getVisibility());
        page.findViewById(R.id.ib_save_item).performClick();
        idle();
        System.out.println("SAVED " + new File(StickerUtils.getSaveDirectory(app), "b.jpg").exists() + " " + new File(StickerUtils.getSaveDirectory(app), "b.jpg").length());
        System.out.println("BC " + shadowOf(app).getBroadcastIntents());
        System.out.println("ENV " + Environment.getExternalStorageDirectory() + " | " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ " | " + androidx.core.content.ContextCompat.getExternalFilesDirs(app, null)[0]);
        page.findViewById(R.id.ib_share_item).performClick();
        idle();
        System.out.println("SHARE " + shadowOf(act).getNextStartedActivityForResult().intent.getExtras());
        c.pause().resume(); idle();
        System.out.println("after resume iv " + page.findViewById(R.id.iv_slider_image).getVisibility() + " cv " + page.findViewById(R.id.cvExoPlayer).getVisibility());
        page.findViewById(R.id.ib_share_item).performClick();
        idle();
        Intent ch = shadowOf(act).getNextStartedActivityForResult().intent;
        System.out.println("SHARE2 " + ((Intent) ch.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
