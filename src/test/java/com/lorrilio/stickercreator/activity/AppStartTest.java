/*
 * Drives a full cold start under Robolectric's paused looper. Virtual time advances in steps that
 * match the splash's timers, and Glide's real threads are then given time with short sleeps. Each
 * screen reached is drawn to a bitmap, checked not to be blank, and written as a PNG. The home
 * checks adapt to how many packs were stored: with none, the warning layout shows; with some, the
 * list has drawn rows.
 */
package com.lorrilio.stickercreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Starts the app the way Android does: from the manifest's launcher intent, letting the splash's
 * timers run until it opens the home screen, and saves each screen it reaches as
 * target/screens/splash.png and target/screens/home.png. With -Dstart.packs=FILE (a JSON list of
 * packs in StickerPackStore's format) those packs are stored in the app's preferences first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherIntentReachesTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stored pack list is replaced only when the property is set; otherwise the
        // preferences are left as Robolectric starts them. commit writes synchronously, so the
        // value is there before any screen reads it.
        String packs = System.getProperty("start.packs");
        if (packs != null) {
            app.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE).edit()
                    .putString("stickerbook", new String(Files.readAllBytes(Paths.get(packs)), StandardCharsets.UTF_8)).commit();
        }
        // As at a process start, the providers the manifest declares are created first.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Each provider is created with its manifest ProviderInfo, so its authority and
            // meta-data match a real start.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // AsyncTasks run inline on the calling thread, so their work finishes within the looper
        // idles below.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the launch intent's component, so the test follows
        // whichever activity the manifest marks as launcher.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(activityOf(launch), launch).setup();
        // The logo shows 700 ms after the start and bounces for 800 ms.
        idleFor(1200);
        save(splash.get(), "splash");
        // Then the splash waits 3000 ms for an ad and opens the home screen.
        idleFor(3000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Pause the splash, start home, then stop and destroy the splash. This is the order
        // Android uses when one activity replaces another.
        splash.pause();
        ActivityController<? extends Activity> home = Robolectric.buildActivity(activityOf(next), next).setup();
        splash.stop().destroy();
        // The preview images load on Glide's own threads.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 50 ms sleep and an idle give about a second for results posted
            // back from Glide's threads to be applied.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        save(home.get(), "home");
        RecyclerView list = home.get().findViewById(R.id.sticker_pack_list);
        int stored = list.getAdapter().getItemCount();
        // With no stored packs the warning shows; with any stored pack it is hidden.
        assertEquals(stored == 0 ? View.VISIBLE : View.GONE, home.get().findViewById(R.id.layout_warning).getVisibility());
        // Both sides are clamped to 1, so this only asks whether any row is drawn when packs
        // exist. With 3 stored and 2 drawn rows it compares 1 with 1; with 0 stored there must be
        // 0 rows.
        assertEquals(Math.min(stored, 1), Math.min(list.getChildCount(), 1));
        // The app's own remote-config defaults keep it running: no "new app" screen.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void idleFor(long ms) {
        // Runs the main-looper tasks due within ms of virtual time, advancing the clock. Other
        // threads are not waited on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws the screen and the dialogs showing over it, and checks the picture is not blank. */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            // Dims everything drawn so far with a translucent black before each dialog, the way a
            // dialog shades the screen behind it.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog window on the bitmap. For example, a 300 px wide window on a 720
            // px bitmap is drawn from x = 210.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The bottom-left pixel is the reference. The picture counts as drawn if any pixel on a 4
        // px grid differs from it.
        int first = bitmap.getPixel(0, bitmap.getHeight() - 1);
        boolean drawn = false;
        for (int y = 0; y < bitmap.getHeight() && !drawn; y += 4) {
            for (int x = 0; x < bitmap.getWidth() && !drawn; x += 4) {
                drawn = bitmap.getPixel(x, y) != first;
            }
        }
        // The reference pixel must also be opaque, so a screen with a transparent background fails
        // even if some pixels differ.
        assertTrue(name + " is blank", drawn && Color.alpha(first) == 255);
        // The path is relative to the test's working directory. mkdirs does nothing if the
        // directory already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
