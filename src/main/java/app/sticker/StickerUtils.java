/*
 * Process-wide static state plus small helpers shared by many screens. The public static fields
 * are plain mutable globals, so a value one screen sets stays until another changes it. The
 * Activity and Bitmap fields keep their objects referenced until replaced. The helpers cover tap
 * sounds, analytics events, dp conversion, installed-package and folder-grant checks, the
 * saved-status folder, and moving files with media rescans. Several methods are second names that
 * only delegate.
 */
package app.sticker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrilio.stickercreator.imageCropView.ImageCutView;
import com.lorrilio.stickercreator.utils.AppPrefs;
import com.lorrilio.stickercreator.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import files.FileCopier;

/**
 * Shared state and helpers: the labels and folders of the WhatsApp variants, the flags and the
 * cut-out bitmap handed from the crop screens to CreatePackActivity, sound, analytics and the
 * saved-status folder.
 */
public class StickerUtils {

    /**
     * The WhatsApp variant labels; they equal the titles of the dashboard's popup menu, which are
     * stored as the current app.
     */
    public static String whatsAppLabel = "WhatsApp";
    public static String businessWhatsAppLabel = "Business WhatsApp";
    public static String gbWhatsAppLabel = "GB WhatsApp";

    /**
     * Status folders, relative to the storage root; both the WhatsApp/Media folder and the
     * Android/media/com.whatsapp/WhatsApp/Media folder end with them. Each has a second name.
     */
    public static final String whatsAppStatusesPath = "WhatsApp/Media/.Statuses";
    public static final String businessStatusesPath = "WhatsApp Business/Media/.Statuses";
    public static final String whatsAppStatusPath = whatsAppStatusesPath;
    public static final String whatsAppBusinessStatusPath = businessStatusesPath;

    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps";
    /**
     * No initial value, so it is null until assigned.
     */
    public static String viewMoreLink;

    /**
     * Request codes of the WhatsApp and Business status-folder pickers.
     */
    public static int storageRequestCode = 2001;
    public static int mediaRequestCode = 2002;
    /**
     * Requested together. StickerListAdapter checks only read access before requesting both.
     */
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * All start false and are shared by every screen that reads them.
     */
    public static boolean cropping, enabled, loading, cutResetPending, circleCropped, sharing, skipStatusSetup, fullImageMode;

    /**
     * The cut-out image, the lasso path and its points, handed from the crop screens on.
     */
    public static Bitmap cutBitmap;
    public static Path cutPath;
    public static List<ImageCutView.TouchPoint> cutImages;

    public static Activity currentActivity, previousActivity;

    /**
     * Saved statuses live in Download/StickerMaker/; older versions kept them in StickerMaker/ at
     * the storage root, from where DownloadedFragment moves them once.
     */
    private static final String FOLDER_NAME = "StickerMaker";

    public static void playSound(Context context, int rawRes) {
        // The preference is read first, so a muted app creates no player.
        if (!AppPrefs.isSoundOn(context)) return;
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        // create returns null when the sound cannot be opened.
        if (player == null) return;
        // Each call makes its own player and releases it when playback ends. Quick repeated taps
        // therefore overlap instead of cutting each other off.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void logAnalyticsEvent(Context context, String event) {
        Bundle bundle = new Bundle();
        // The event name is both the bundle key and its value. For example,
        // add_sticker_pressed_create_pack logs one parameter of that name holding the same text.
        bundle.putString(event, event);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void logEvent(Context context, String event) {
        logAnalyticsEvent(context, event);
    }

    public static int dpToPx(double dp) {
        // Uses the system density, not a context's, and truncates: 10 dp at density 2.625 is
        // 26.25, returned as 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only whether the package exists. NameNotFoundException means it does
            // not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when a persisted read grant exists for a document tree ending in the given folder.
     */
    public static boolean hasFolderAccess(Context context, String path) {
        // Only persisted grants are listed, so access granted without takePersistableUriPermission
        // is not found.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            // Decoding turns %2F into / and %3A into :, so an encoded tree URI can end with a
            // plain folder path. A grant on a parent folder does not match the suffix.
            if (permission.isReadPermission() && Uri.decode(permission.getUri().toString()).endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPersistedUriPermission(Context context, String path) {
        return hasFolderAccess(context, path);
    }

    /**
     * The folder saved statuses are copied to and listed from, ending in a separator. It is
     * created if missing.
     */
    public static String getDownloadFolderPath(Context context) {
        // The public Downloads directory, not app-specific storage.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FOLDER_NAME);
        // mkdirs returns false when the folder already exists, and the path is returned either
        // way.
        folder.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return folder.getAbsolutePath() + File.separator;
    }

    public static String getSaveDirectory(Context context) {
        return getDownloadFolderPath(context);
    }

    public static String getStorageFolderPath(Context context) {
        // The older root-level folder. Unlike the download folder, it is not created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FOLDER_NAME + File.separator;
    }

    /**
     * Moves every file of sourceDir into destDir (a path ending in a separator).
     */
    public static void copyAndDeleteFiles(Context context, File sourceDir, String destDir) {
        File[] files = sourceDir.listFiles();
        // listFiles gives null when sourceDir is missing, is not a directory or is unreadable, and
        // then nothing moves.
        if (files == null) return;
        for (File file : files) {
            // Subfolders are skipped, not recursed into.
            if (!file.isFile()) continue;
            try {
                FileCopier.copyToDirectory(file, new File(destDir));
                // Deletion only follows a copy that threw nothing, so a failed copy leaves the
                // file in place.
                file.delete();
                // Both paths are scanned so the media store adds the new entry and drops the old
                // one.
                scanMediaFile(context, new File(destDir + file.getName()));
                scanMediaFile(context, file);
            } catch (IOException e) {
                // The failure is logged and the loop goes on with the next file.
                Log.e("copyAndDeleteFiles", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Tells the media store that the file was added, changed or deleted.
     */
    public static void scanMediaFile(Context context, File file) {
        // No MIME types or callback are passed, and the call returns before the scan runs.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static void refreshGallery(Context context, File file) {
        scanMediaFile(context, file);
    }

    public static void showMessage(Context context, String message) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setCurrentActivity(Activity activity) {
        // The static field keeps a strong reference to the activity until replaced.
        currentActivity = activity;
    }

    public static void setPreviousActivity(Activity activity) {
        previousActivity = activity;
    }
}
