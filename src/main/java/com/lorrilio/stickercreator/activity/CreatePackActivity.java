/*
 * Runs the screen where a user builds a new sticker pack or edits one passed in as the JSON extra
 * "StickerPack". Picked or captured images go to a crop screen and come back through
 * onActivityResult, or through the StickerUtils hand-off flags read in onResume. An AsyncTask
 * scales each image to 512x512 with a border or outline, writes it as WebP into the app's files
 * directory and appends it to the stickers list that the grid adapter shares. Saving tops the pack
 * up with demo stickers, writes a 96x96 tray icon, stores the pack list through StickerPackStore
 * and opens the pack detail screen. Back navigation picks a dialog from isEditing and hasChanges
 * and may show an interstitial on the way out. A Timer started in onCreate ticks every 500 ms to
 * request interstitials, while banners load through a fallback chain of Google and Facebook
 * formats.
 */
package com.lorrilio.stickercreator.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.imageCropView.CropHelper;
import com.lorrilio.stickercreator.imageCropView.CropImage;
import com.lorrilio.stickercreator.imageCropView.CropImageView;
import com.lorrilio.stickercreator.utils.AdPrefs;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.lorrilio.stickercreator.utils.StickerPackStore;
import com.lorrilio.stickercreator.utils.StickerPackCache;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import app.adapters.StickerListAdapter;
import app.sticker.StickerUtils;
import app.databinding.CardTextBindingBase;
import app.databinding.CreatePackBinding;
import app.databinding.ErrorDialogBindingBase;
import com.lorrilio.stickercreator.nativeAdTemplates.NativeTemplateStyle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import model.Sticker;
import model.StickerPack;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Holds the editing state (stickers, currentPack, the counts and the flags) that the dialogs,
 * tasks and ad callbacks all read and change. Those callbacks run on the main thread; the
 * exceptions are the doInBackground bodies and the Timer thread, which only posts to handler.
 */
public class CreatePackActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it and it outlives this screen. onSavePackClicked and
     * PackDeleteTask delete the files it lists, except demo1.webp and demo2.webp, and then clear
     * it. saveStickerPack in edit mode clears it without deleting anything, and onWarningConfirmed
     * appends its entries back into stickers before saving.
     */
    public static ArrayList<Sticker> tempFiles = new ArrayList<>();
    CreatePackBinding binding;
    /**
     * Null for a new pack until saveStickerPack builds one, and set from the intent extra when
     * editing. confirmExit treats null as meaning nothing from this screen has been stored yet.
     */
    StickerPack currentPack;
    /**
     * Built over the same stickers list, so every change to that list is followed by an adapter
     * call that redraws it.
     */
    StickerListAdapter adapter;
    /**
     * Assigned this in onCreate, and used as the Context by most methods and by the timer task, so
     * nothing that reads it may run before onCreate.
     */
    Activity activity;
    private Timer timer;
    /**
     * Created on the main looper in onCreate; the timer task posts through it so that ad work
     * leaves the Timer thread.
     */
    Handler handler;
    private FirebaseRemoteConfig remoteConfig;
    private FirebaseAnalytics analytics;
    AdView bannerAdView;
    /**
     * Filled by the Facebook load in showInterstitialAd and shown by showAdIfDue only after
     * isAdLoaded reports true.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * Set by the Google load callbacks in showInterstitialAd and read by showAdIfDue; a failed
     * load sets it back to null.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private TimerTask adTimerTask;

    /**
     * True only when a pack arrived through the intent; it picks the back-press path and the
     * broadcast action.
     */
    private boolean isEditing = false;
    /**
     * Set by name edits and by finished image tasks; only onBackPressed reads it, and only in edit
     * mode.
     */
    private boolean hasChanges = false;
    /**
     * Shared with the adapter and, once saved, handed to the pack through setStickers.
     */
    private ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Sticker count when an existing pack was opened, and zero for a new one. onWarningConfirmed
     * compares the current size with it to choose between saving, deleting added files, or just
     * leaving.
     */
    private int originalCount = 0;
    private int currentCount = 0;
    /**
     * Broadcast action sent by broadcastPackChanged when editing; refreshListAction is sent
     * otherwise.
     */
    private final String editPackAction;
    private final String refreshListAction;

    private StickerUtils stickerUtils;

    /**
     * Recorded as a Crashlytics key by cropImage.
     */
    private boolean isContextAvailable;

    /**
     * Field initializers run before this body, so the values assigned here are the ones that
     * stand. The timer task is built now but reads activity and handler only when it runs, and the
     * timer is not started until onCreate has set both.
     */
    public CreatePackActivity() {
        editPackAction="com.lorrilio.stickercreator.BR_EDIT_PACK";
        refreshListAction="com.lorrilio.stickercreator.RefreshList";
        permissionRequestCode=12;
        mobileAdsInitialized = false;
        isInterstitialPending = false;
        adLocked = false;
        lastAction = "";
        this.adTimerTask = new TimerTask() {
            // Requests a new interstitial load only when every gate passes: ads enabled,
            // interstitials enabled, enough time since the last shown ad, no load already pending,
            // and adLocked false. isInterstitialPending is set before the request so the following
            // 500 ms ticks do not start another load; showAdIfDue clears it after an ad is shown.
            private void tryShowInterstitial() {
                if(ConfigPrefs.getAdsShow(activity)) {
                    if(ConfigPrefs.isInterAdShown(activity)) {

                        long diff = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(activity);
                        // The timer considers a new interstitial only once more than the story
                        // duration minus 9500 ms has passed since ConfigPrefs's last ad time. For
                        // example, a story duration of 30000 ms gives a threshold of 20500 ms.
                        // showAdIfDue uses the same test.
                        if(diff > ConfigPrefs.getStoryDuration(activity) - 9500) {
                            if (!isInterstitialPending) {
                                if (!adLocked) {
                                    isInterstitialPending = true;
                                    showInterstitialAd();
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the check is posted to the
                // main-thread handler, where the ad SDK calls and the shared flags are handled.
                handler.post(() -> tryShowInterstitial());
            }
        };
    }

    /**
     * Appends a sticker for a file that has already been written, then passes the new list size to
     * the adapter twice so the grid shows it.
     */
    private void addSticker(String name, File file) {
        Sticker sticker = new Sticker(name, file.getAbsolutePath());
        stickers.add(sticker);
        currentCount = stickers.size();
        adapter.onStickersAdded(currentCount, stickers.size());
    }


    /**
     * Centres the bitmap on a transparent square whose side is the longer edge. For 400x300 the
     * side is 400, left is 0 and top is (400-300)>>1 = 50. When the gap is odd, as with 401x300,
     * the extra pixel goes below, since 101>>1 is 50.
     */
    private static Bitmap padToSquare(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap squareBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(squareBitmap);
        canvas.drawColor(Color.TRANSPARENT);

        int left = (side - bitmap.getWidth()) >> 1;
        int top = (side - bitmap.getHeight()) >> 1;

        canvas.drawBitmap(bitmap, left, top, null);
        return squareBitmap;
    }

    /**
     * Squares a full image for the fullImageMode hand-off in onResume. Because it is static and
     * holds a WeakReference, the running task does not by itself keep the activity alive.
     */
    static class SquareImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private final WeakReference<CreatePackActivity> activityRef;

        SquareImageTask(CreatePackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            int width;
            Bitmap background;
            try {
                CreatePackActivity activity = this.activityRef.get();
                Bitmap bitmap = bitmaps[0];
                int height = bitmap.getHeight();
                int sourceWidth = bitmap.getWidth();
                if (height > sourceWidth) {
                    double w = sourceWidth;
                    double h = height;
                    int fittedWidth = (int) ((w / h) * 512);
                    if (fittedWidth > 512) {
                        height = (int) (512 * (h / w));
                        width = 512;
                    } else {
                        height = 512;
                        width = fittedWidth;
                    }
                } else {
                    double h = height;
                    double w = sourceWidth;
                    height = (int) (512 * (h / w));
                    width = 512;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
                int borderWidth = activity.dpToPx(5);
                background = CropHelper.addBorder(scaled, borderWidth);
                // The size of addBorder's output is not fixed by this code, so padding and a final
                // scale are what guarantee the exact 512x512 that saved stickers use.
                background = padToSquare(background);
                return Bitmap.createScaledBitmap(background, 512, 512, false);
            } catch (Exception error) {
                Log.e("CropedImage>>>", Log.getStackTraceString(error));
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            CreatePackActivity activity = this.activityRef.get();
            activity.setHasChanges(true);
            if (bitmap != null) {
                activity.saveStickerImage(bitmap);
                bitmap.recycle();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class ImageProcessTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public ImageProcessTask() {
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap result = null;
            try {
                Bitmap bitmap = bitmaps[0];
                result = bitmap;
                Bitmap resized = Bitmap.createScaledBitmap(bitmap, 512, 512, false);
                setHasChanges(true);
                if (StickerUtils.enabled) {
                    result = CropHelper.addOutline(resized, dpToPx(5));
                } else {
                    result = CropHelper.addBorder(resized, dpToPx(5));
                }
                result = Bitmap.createScaledBitmap(result, 512, 512, false);
            } catch (Exception e) {
                Log.e("CroppedImage>>>", Log.getStackTraceString(e));
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Back on the main thread, the file write and the adapter update inside addSticker
            // happen here.
            saveStickerImage(bitmap);
        }
    }

    /**
     * Writes the bundled demo1 drawable, scaled to 512x512, as demo1.webp at quality 100 in the
     * files directory. The top-up logic and the delete loops compare against that fixed path. The
     * stream is closed in the try and again in finally; the second close does nothing after a
     * successful first one and covers the case where compress throws.
     */
    private void saveDemo1Sticker() {
        String filename = "demo1.webp";
        Bitmap original = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo1);
        int finalDimension = 512;
        Bitmap scaledForAdd = Bitmap.createScaledBitmap(original, finalDimension, finalDimension, false);
        String path = getFilesDir().getAbsolutePath() + File.separator + filename;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(path));
            scaledForAdd.compress(Bitmap.CompressFormat.WEBP, 100, fos);
            fos.close();
        } catch (Exception e) {
            Log.e("DemoStickers>>>", Log.getStackTraceString(e));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Same steps as saveDemo1Sticker, applied to the demo2 drawable and demo2.webp.
     */
    private void saveDemo2Sticker() {
        String filename = "demo2.webp";
        Bitmap original = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo2);
        int finalDimension = 512;
        Bitmap scaledForAdd = Bitmap.createScaledBitmap(original, finalDimension, finalDimension, false);
        String path = getFilesDir().getAbsolutePath() + File.separator + filename;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(path));
            scaledForAdd.compress(Bitmap.CompressFormat.WEBP, 100, fos);
            fos.close();
        } catch (Exception e) {
            Log.e("DemoStickers>>>", Log.getStackTraceString(e));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts density-independent pixels using the display density and rounds the result. For
     * example, 5 dp at density 2.0 is 10 px, and at 2.625 it is 13.125, rounded to 13.
     */
    int dpToPx(int dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Points at one fixed file in the external cache directory, so every capture reuses and
     * overwrites it. getExternalCacheDir returns null when shared storage is unavailable, and then
     * this method returns null too.
     */
    public Uri createCaptureUri(Context context) {
        StickerUtils.logAnalyticsEvent(activity,"get_capture_image_output_uri_create_pack");
        File outputDir = context.getExternalCacheDir();
        if (outputDir != null) {
            return Uri.fromFile(new File(outputDir.getPath(), "StickerMaker.jpeg"));
        }
        return null;
    }

    /**
     * Reads the "_data" column that media-store rows carry. When there is no cursor or no row, the
     * literal "File not found" is returned instead of null, so callers can call endsWith on the
     * result. A row without that column makes getColumnIndexOrThrow throw, which onActivityResult
     * catches.
     */
    public String getPathFromUri(Uri uri) {
        StickerUtils.logAnalyticsEvent(activity,"get_path_called_create_pack");
        String path = null;
        String[] filePathColumn = {"_data"};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }

        return path!=null?path:"File not found";
    }


    /**
     * Treats a missing intent, or one with the IMAGE_CAPTURE action, as a camera result and
     * answers with the capture file's URI. Otherwise it uses the intent's data URI, falling back
     * to the capture URI when there is none.
     */
    public Uri getPickedImageUri(Context context, Intent data) {
        StickerUtils.logAnalyticsEvent(activity,"get_pick_image_result_uri_called_create_pack");

        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();


            isCamera = action != null && action.equals("android.media.action.IMAGE_CAPTURE");
        }


        if(isCamera){
            return createCaptureUri(context);
        }else
        {
            if(data.getData()!=null)
                return data.getData();
            else
            return createCaptureUri(context);
        }
    }

    /**
     * Launches the crop screen, whose result returns to onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. Whether activity is set is recorded as a
     * Crashlytics key first, because CropHelper starts from activity rather than from this.
     */
    public void cropImage(Uri sourceUri) {
        isContextAvailable = activity != null;
        FirebaseCrashlytics.getInstance().setCustomKey("create_pack_activity_context", isContextAvailable);

        CropHelper.forUri(sourceUri).start(activity);
    }


    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
    }

    /**
     * Fallback for saveStickerImage: writes the same bitmap again at WebP quality 50 under a fresh
     * timestamp name and adds it without checking its size again. The bitmap is recycled in
     * finally, so it cannot be drawn after this call.
     */
    private void saveStickerLowQuality(Bitmap image) {
        String filename = System.currentTimeMillis() + "_sticker.webp";
        String filePath = getFilesDir().getAbsolutePath() + File.separator + filename;
        FileOutputStream fOut = null;
        try {
            try {
                fOut = new FileOutputStream(new File(filePath));
                image.compress(Bitmap.CompressFormat.WEBP, 50, fOut);
                int sizeKb = getBitmapSize(image) / 1024;
                addSticker(filename, new File(filePath));
            } catch (Exception e) {
                Log.e("SaveFile>>>", Log.getStackTraceString(e));
            }
        } finally {
            try {
                image.recycle();
                if (fOut != null) {
                    fOut.flush();
                    fOut.close();
                }
            } catch (Exception e2) {
                Log.e("SaveFile>>>", Log.getStackTraceString(e2));
            }
        }
    }

    /**
     * Writes a quality-100 WebP named from the current time in milliseconds, then reads its size
     * on disk to decide whether to keep it. The bitmap is recycled in finally whatever happens, so
     * callers must not draw it after this call.
     */
    private void saveStickerImage(Bitmap image) {
        String filename = System.currentTimeMillis() + "_sticker.webp";
        String filePath = getFilesDir().getAbsolutePath() + File.separator + filename;
        FileOutputStream fOut = null;
        try {
            try {
                fOut = new FileOutputStream(filePath);
                image.compress(Bitmap.CompressFormat.WEBP, 100, fOut);
                File saved = new File(filePath);
                // Kilobytes come from integer division. So 102399 bytes counts as 99 and the file
                // is kept, while 102400 bytes counts as 100 and is replaced by the quality-50
                // version.
                long fSize = saved.length();
                long size = fSize / 1024;
                // Stickers of 100 KB or more are saved again at lower quality
                if (size >= 100) {
                    saved.delete();
                    saveStickerLowQuality(image);
                } else {
                    addSticker(filename, new File(filePath));
                }
            } catch (Exception e) {
                Log.e("SaveFile>>>", Log.getStackTraceString(e));
            }
        } finally {
            try {
                image.recycle();
                if (fOut != null) {
                    fOut.flush();
                    fOut.close();
                }
            } catch (Exception e2) {
                Log.e("SaveFile>>>", Log.getStackTraceString(e2));
            }
        }
    }

    /**
     * RecyclerView.NO_POSITION is ignored.
     */
    public void removeStickerAt(int position) {
        if (position != RecyclerView.NO_POSITION) {
            // Removing by index shifts every later sticker down one place. The sticker's file
            // stays on disk; only the shared list changes before the adapter redraws it.
            stickers.remove(position);
            adapter.refreshStickers();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StickerUtils.setPreviousActivity(this);
        if (requestCode == 100) {
            try {
                Uri pickedImageUri = null;
                if (data != null) {
                    // Any result other than RESULT_OK ends the handling silently.
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    pickedImageUri = getPickedImageUri(activity, data);
                    // Only the exact suffixes ".gif" and ".GIF" are refused, so a path such as
                    // "a.Gif" passes. The path is queried twice, once for each check.
                    if (getPathFromUri(pickedImageUri).endsWith(".gif") || getPathFromUri(pickedImageUri).endsWith(".GIF")) {
                        Toast.makeText(activity, getString(R.string.gallery_waring), Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    // With no result intent, the camera is assumed to have written to the shared
                    // capture file, so that file's URI is used.
                    pickedImageUri = createCaptureUri(activity);
                }
                cropImage(pickedImageUri);
            } catch (Exception e) {
                Log.e("ImgSelect>>>", Log.getStackTraceString(e));
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop results are read through CropHelper. A resultCode of 204 is logged as a crop
            // error.
            CropImageView.CropResult result = CropHelper.getCropResult(data);
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;

                Uri imageuri = result.getUri();
                try {
                    // The cropped image is decoded on the main thread; the scaling and border work
                    // then moves to an ImageProcessTask.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageuri);
                    ImageProcessTask imageProcessTask = new ImageProcessTask();
                    imageProcessTask.execute(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 204) {
                Log.e("CropImage>>>", Log.getStackTraceString(result.getError()));
            }
        }
    }

    @SuppressLint({"ObsoleteSdkInt"})
    protected int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
        return bitmap.getByteCount();
    }



    /**
     * With stickers in the list, the user must confirm leaving in a dialog that cannot be
     * cancelled. With none, the screen closes at once, showing an interstitial first if one is
     * due.
     */
    private void showExitDialog() {
        if (stickers.size() > 0) {
            final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            ErrorDialogBindingBase bindingBase
                    = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_sticker_alert_back, null, false);
            dialog.setContentView(bindingBase.getRoot());
            dialog.setCancelable(false);
            if (!isFinishing())
                dialog.show();
            bindingBase.tvErrorTitle.setText(getString(R.string.alert));
            bindingBase.tvErrorMessage.setText(getString(R.string.back_msg));
            bindingBase.tvYes.setText(getString(R.string.ok));
            bindingBase.tvNo.setText(getString(R.string.cancel));

            // No only closes the dialog. Yes runs confirmExit, which deletes the files of a new
            // pack that has not been stored.
            bindingBase.cvNo.setOnClickListener(view -> dismissDialog(dialog, view));
            bindingBase.cvYes.setOnClickListener(view -> confirmExit(dialog, view));
        } else {
            showAdIfDue();
            super.onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        if(!isEditing) {
            showExitDialog();
        }
        else {
            if (hasChanges) {
                showPackWarningDialog();
            }
            else {
                showAdIfDue();
                super.onBackPressed();
            }
        }
    }

    /**
     * Toolbar back-button handler: logs the event and plays the tap sound, then follows the same
     * rules as the system back key.
     */
    private void onBackClicked(View v) {
        StickerUtils.logAnalyticsEvent(activity,"create_pack_back_press");
        StickerUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the name is not found, and the height then stays 0.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = activity.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }


    /**
     * Full display height in pixels. The ad code uses 1280 as the cut-off between the large-media
     * and the compact native layouts.
     */
    private int getScreenHeight(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stickerUtils=new StickerUtils();
        activity=this;
        StickerUtils.logAnalyticsEvent(this,"on_create_create_pack_activity");
        StickerUtils.setPreviousActivity(this);


        // On KitKat the status bar is made translucent, and a view of the same height, coloured
        // with colorPrimary, is added to the decor view to paint behind it.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(this);

            View statusBar = new View(this);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            statusBar.setLayoutParams(params);
            statusBar.getLayoutParams().height = statusBarHeight;

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            decorView.addView(statusBar);

            statusBar.setBackgroundColor(getResources().
                    getColor(R.color.colorPrimary));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_pack);
        analytics = FirebaseAnalytics.getInstance(this);
        // The layout's statusBarView gets the same height and is shown, so content starts below
        // the translucent bar.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight(activity));
            binding.statusBarView.setLayoutParams(statusBarParams);
            binding.statusBarView.setVisibility(View.VISIBLE);
        }


        String path1 = getFilesDir().getAbsolutePath() + File.separator + "demo1.webp";
        String path2 = getFilesDir().getAbsolutePath() + File.separator + "demo2.webp";
        File file1 = new File(path1);
        File file2 = new File(path2);
        // Only one missing demo file is written per pass: if demo1.webp is missing, demo2.webp is
        // not checked this time. Starting with neither file, onCreate writes demo1, and the next
        // check, in onSavePackClicked, writes demo2 before saveStickerPack reads them.
        if (!file1.exists()) {
            saveDemo1Sticker();
        } else if (!file2.exists()) {
            saveDemo2Sticker();
        }

        binding.toolbar.titleText.setText(getString(R.string.new_sticker_pack));
        binding.toolbar.backButton.setOnClickListener(view -> onBackClicked(view));


        // Gson returns null for a null string, so with no extra currentPack stays null and a new
        // pack is started.
        currentPack = new Gson().fromJson(getIntent().getStringExtra("StickerPack"), StickerPack.class);

        if (currentPack != null) {
            isEditing = true;
            stickers.addAll(currentPack.getStickers());
            originalCount = stickers.size();
            currentCount = stickers.size();
            binding.etPackName.setText(currentPack.getName());
        } else {
            // The default name uses the number after the cached pack count, raised by one more if
            // a cached pack already has that name. With no cached packs it is "Sticker Pack 1".
            // With two cached packs, one of them named "Sticker Pack 3", it becomes "Sticker Pack
            // 4". String.matches is a regular-expression test, which for these letters, digits and
            // spaces behaves like equality.
            int packNumber = StickerPackCache.getPacks().size();
            String packName = "Sticker Pack 1";
            if (packNumber != 0) {
                packName = "Sticker Pack " + (packNumber + 1);
                for (StickerPack pack : StickerPackCache.getPacks()) {
                    if (pack.getName().matches(packName)) {
                        packName = "Sticker Pack " + (packNumber + 2);
                    }
                }
            }

            binding.etPackName.setText(packName);
        }
        // Places the cursor after the prefilled name.
        binding.etPackName.setSelection(binding.etPackName.length());
        adapter = new StickerListAdapter(stickers, activity);
        // Four sticker cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        binding.rvStickers.setLayoutManager(layoutManager);
        binding.rvStickers.setAdapter(adapter);

        binding.etPackName.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the name after the initial setText marks the pack as changed; the
                // initial text does not, because the watcher is attached afterwards.
                setHasChanges(true);
            }
        });


        binding.btnSavePack.setOnClickListener(view -> onSavePackClicked(view));

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // A fetch within an hour of the last successful one is answered from the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Reads made before the first fetch completes get the defaults from the remote_config XML.
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        setupAds();


        // Looper.myLooper here is the main looper, since onCreate runs on the main thread. The
        // task first runs 500 ms after scheduling and then every 500 ms.
        handler = new Handler(Looper.myLooper());
        timer = new Timer("CreatePackActivity");
        timer.schedule(adTimerTask, 500, 500);

    }

    //save sticker pack
    private void saveStickerPack(final String packName) {

        StickerUtils.logAnalyticsEvent(activity, "save_to_sticker_pack_create_pack");
        String path1 = getFilesDir().getAbsolutePath() + File.separator + "demo1.webp";
        String path2 = getFilesDir().getAbsolutePath() + File.separator + "demo2.webp";
        File file1 = new File(path1);
        File file2 = new File(path2);
        if (!file1.exists()) {
            saveDemo1Sticker();
        } else if (!file2.exists()) {
            saveDemo2Sticker();
        }


        // The tray name is the first sticker's file name with its extension swapped, so
        // "123_sticker.webp" becomes "123_sticker.png" in the same files directory. A file name
        // without a dot makes lastIndexOf return -1 and substring throw.
        String baseName = stickers.get(0).getFileName().substring(0, stickers.get(0).getFileName().lastIndexOf("."));
        String trayIconFileName = baseName + ".png";
        File firstStickerFile = new File(stickers.get(0).getFilePath());
        String filePath = firstStickerFile.getAbsolutePath();
        Bitmap trayBitmap = BitmapFactory.decodeFile(filePath);

        // If the first sticker's file is missing or cannot be decoded, the save stops with a
        // toast. Nothing is stored and currentPack is left as it was.
        if (trayBitmap == null) {
            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap trayIcon = Bitmap.createScaledBitmap(trayBitmap, 96, 96, false);
        String trayIconPath = getFilesDir().getAbsolutePath() + File.separator + trayIconFileName;

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(trayIconPath);
            trayIcon.compress(Bitmap.CompressFormat.PNG, 100, fOut);

            int byteCount = getBitmapSize(trayIcon);

            if (currentPack == null) {
                // A new pack gets a random UUID as its identifier, which the edit path and
                // PackDeleteTask later use to find its stored copy. It also gets nextPackVersion,
                // which is "1" unless an earlier save on this instance changed it.
                currentPack = new StickerPack(trayIconFileName, trayIconPath, UUID.randomUUID().toString(), packName, nextPackVersion);

                // The pack receives the stickers list itself, including any demo stickers that
                // onSavePackClicked appended.
                currentPack.setStickers(stickers);
                currentPack.setUpdatedAt(System.currentTimeMillis());

                ArrayList<StickerPack> storedPacks = StickerPackStore.loadStickerPacks(activity);
                // A missing store yields null, which is treated as an empty list.
                if(storedPacks==null)
                    storedPacks=new ArrayList<>();

                storedPacks.add(currentPack);

                // The whole list, with the new pack at its end, is written back in one call.
                StickerPackStore.saveStickerPacks(storedPacks, activity);

            } else {
                try {
                    currentPack.setName(packName);
                    currentPack.setTrayImageFile(trayIconFileName);
                    currentPack.setTrayImagePath(trayIconPath);
                    // The version is kept as a decimal string and incremented, so "3" becomes "4".
                    // A non-numeric version throws NumberFormatException, which the surrounding
                    // catch logs. By then the name and tray fields on currentPack have already
                    // changed, and the store is not written.
                    String version = String.valueOf(Integer.parseInt(currentPack.getVersion()) + 1);
                    nextPackVersion = version;
                    currentPack.setVersion(version);
                    currentPack.setStickers(stickers);
                    currentPack.setUpdatedAt(System.currentTimeMillis());
                    // In edit mode the temporary list is cleared without deleting any of its
                    // files.
                    tempFiles.clear();

                    ArrayList<StickerPack> storedPacks = StickerPackStore.loadStickerPacks(activity);

                    if(storedPacks==null)
                        storedPacks=new ArrayList<>();

                    for (int i = 0; i < storedPacks.size(); i++) {
                        // Stored packs are separate objects loaded from the store, so the copy is
                        // matched by identifier, ignoring case, and every matching entry is
                        // updated.
                        if (storedPacks.get(i).getIdentifier().equalsIgnoreCase(currentPack.getIdentifier())) {
                            storedPacks.get(i).setName(currentPack.getName());
                            storedPacks.get(i).setTrayImageFile(trayIconFileName);
                            storedPacks.get(i).setTrayImagePath(trayIconPath);
                            storedPacks.get(i).setStickers(currentPack.getStickers());

                            storedPacks.get(i).setUpdatedAt(currentPack.getUpdatedAt());
                            storedPacks.get(i).setVersion(currentPack.getVersion());
                        }
                    }

                    StickerPackStore.saveStickerPacks(storedPacks, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("smv1.6", "saveToStickerPack_ad_fix: " + e.toString());
                }

            }

        } catch (FileNotFoundException e) {
            // If the tray file cannot be opened, neither branch runs and the pack is not stored.
            Log.e("SaveFile>>>", Log.getStackTraceString(e));
        }
        // Reached after both the success path and the FileNotFoundException path; fOut stays null
        // when opening failed.
        try {
            if (fOut != null) {
                fOut.flush();
                fOut.close();
            }
        } catch (Exception e2) {
            Log.e("SaveFile>>>", Log.getStackTraceString(e2));
        }
    }



    /**
     * Checks the name and the sticker count, tops the list up to at least three stickers with the
     * demo files, deletes temporary files that were not kept, saves, and opens the detail screen
     * 200 ms later.
     */
    private void onSavePackClicked(View v) {
        lastAction="stickerPackDetailActivity";
        StickerUtils.playSound(activity, R.raw.button_tap);
        if (binding.etPackName.getText().toString().equals("")) {
            binding.etPackName.setError(getString(R.string.empty_pack_name_msg));
            return;
        } else if (stickers.size() < 1) {
            final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            CardTextBindingBase bindingBase
                    = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_sticker_alert, null, false);
            dialog.setContentView(bindingBase.getRoot());
            dialog.setCancelable(false);
            if (!isFinishing()) {
                dialog.show();
            }
            bindingBase.cvOk.setOnClickListener(view -> onAlertDismissed(dialog, view));
        } else {

            String path1 = getFilesDir().getAbsolutePath() + File.separator + "demo1.webp";
            String path2 = getFilesDir().getAbsolutePath() + File.separator + "demo2.webp";
            File file1 = new File(path1);
            File file2 = new File(path2);
            if (!file1.exists()) {
                saveDemo1Sticker();
            } else if (!file2.exists()) {
                saveDemo2Sticker();
            }

            // Packs with fewer than three stickers are topped up with the demo stickers
            if (stickers.size() >= 2) {
                // With exactly two stickers, one more is added. It is demo2.webp's path if no
                // sticker already uses it; otherwise it is demo1.webp's path under the name
                // demo2.webp. With one sticker, both demo files are added, giving three. Three or
                // more stickers are left as they are.
                if (stickers.size() < 3) {
                    boolean contains = false;
                    for (int i = 0; i < stickers.size(); i++) {
                        if (stickers.get(i).getFilePath().equalsIgnoreCase(path2)) {
                            contains = true;
                            break;
                        } else {
                            contains = false;
                        }
                    }

                    if (!contains) {
                        stickers.add(new Sticker(file2.getName(), path2));
                    }
                    else {
                        stickers.add(new Sticker(file2.getName(), path1));
                    }

                }
            } else {
                stickers.add(new Sticker(file1.getName(), path1));
                stickers.add(new Sticker(file2.getName(), path2));
            }


            // The two demo files are skipped because topped-up packs point at those same paths.
            for (int i = 0; i < tempFiles.size(); i++) {
                File temp = new File(tempFiles.get(i).getFilePath());
                if (temp.exists() && (!tempFiles.get(i).getFilePath().endsWith("demo1.webp"))
                        && !tempFiles.get(i).getFilePath().endsWith("demo2.webp")) {
                    temp.delete();//delete files that were used in create pack but they are not saved
                }
            }

            tempFiles.clear();

            saveStickerPack(binding.etPackName.getText().toString());
            // The detail screen opens 200 ms after the save returns, on the main looper, carrying
            // currentPack as saveStickerPack left it.
            new Handler(Looper.myLooper()).postDelayed(() -> openPackDetail(), 200);
        }
    }

    private void onAlertDismissed(Dialog dialog, View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Runs when the user confirms leaving an edited pack that has changes. Only the sticker count
     * is compared with originalCount. Fewer: an empty list deletes the whole pack; otherwise
     * tempFiles are added back, the pack is saved, and a change broadcast follows 200 ms later.
     * More: the files of stickers from index originalCount onward are deleted and nothing is
     * saved; with originalCount 5 and seven stickers, indices 5 and 6 go. Equal: the screen closes
     * unsaved, so a rename alone is not stored.
     */
    private void onWarningConfirmed(Dialog dialog, View v) {
        dialog.dismiss();
        StickerUtils.playSound(activity, R.raw.button_tap);
        if (stickers.size() < originalCount) {
            if (stickers.size() == 0) {
                // PackDeleteTask opens the home screen itself when it finishes, which is why this
                // path does not call super.onBackPressed.
                new PackDeleteTask().execute(currentPack);
            } else {
                stickers.addAll(tempFiles);
                saveStickerPack(binding.etPackName.getText().toString());
                new Handler(Looper.myLooper()).postDelayed(() -> broadcastPackChanged(), 200);
                showAdIfDue();
                super.onBackPressed();
            }
        } else if (stickers.size() > originalCount) {
            for (int i = originalCount; i < stickers.size(); i++) {
                File file = new File(stickers.get(i).getFilePath());
                file.delete();
            }
            showAdIfDue();
            super.onBackPressed();
        } else {
            showAdIfDue();
            super.onBackPressed();
        }
    }

    private static void dismissWarningDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * CLEAR_TOP closes any screens above an existing detail screen in the task. The pack travels
     * as JSON under the same "StickerPack" key that this screen reads.
     */
    private void openPackDetail() {
        Intent openPackActivity = new Intent(activity, StickerPackDetailActivity.class);
        openPackActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openPackActivity.putExtra("StickerPack", new Gson().toJson(currentPack));
        startActivity(openPackActivity);
        showAdIfDue();
    }

    /**
     * Cannot be cancelled: Cancel only closes it, and OK goes on to onWarningConfirmed.
     */
    private void showPackWarningDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        ErrorDialogBindingBase bindingBase
                = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_sticker_alert_back, null, false);
        dialog.setContentView(bindingBase.getRoot());
        dialog.setCancelable(false);
        if (!isFinishing())
            dialog.show();
        bindingBase.tvErrorMessage.setText(getString(R.string.sticker_pack_warning));
        bindingBase.tvYes.setText(getString(R.string.ok));
        bindingBase.tvNo.setText(getString(R.string.cancel));

        bindingBase.cvNo.setOnClickListener(view -> dismissWarningDialog(dialog, view));
        bindingBase.cvYes.setOnClickListener(view -> onWarningConfirmed(dialog, view));
    }

    /**
     * When editing, the updated pack goes along as JSON under "StickerPack". A new pack only
     * triggers the refresh action, with no extra.
     */
    private void broadcastPackChanged() {
        Intent intent;
        if (isEditing) {
            intent = new Intent(editPackAction);
            intent.putExtra("StickerPack", new Gson().toJson(currentPack));
        } else {
            intent = new Intent(refreshListAction);
        }
        sendBroadcast(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        StickerUtils.logAnalyticsEvent(activity,"on_destroy_gallery_album_activity");
        // Destroys whichever banner views exist before the timer is cancelled.
        if (binding.adView != null)
            binding.adView.destroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        // The interstitial timer's thread would otherwise outlive the screen.
        timer.cancel();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StickerUtils.setPreviousActivity(this);
        StickerUtils.logAnalyticsEvent(activity,"on_pause_gallery_album_activity");
        // The adaptive banner is paused with the screen and resumed again in onResume.
        binding.adView.pause();
    }


    /**
     * Set to 12 in the constructor.
     */
    private int permissionRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0) {
                try {
                    Log.e("smv1.6", "onRequestPermissionsResultV1.9: "+grantResults.length);
                    FirebaseCrashlytics.getInstance().setCustomKey("grantResult",grantResults.length);
                    StickerUtils.logAnalyticsEvent(activity,"on_permission_result_called_create_pack");
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            GalleryAlbumActivity
                                    .setContext(this);
                            Intent intent = new Intent(this, GalleryAlbumActivity.class);
                            startActivity(intent);
                        }
                } catch (Exception ex) {
                    Log.e("smv1.6", "onRequestPermissionsResult: createPack"+ex.getMessage());
                    FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(ex.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    FirebaseCrashlytics.getInstance().setCustomKey("grantResult",grantResults.length);
                    ex.printStackTrace();
                }
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        StickerUtils.setPreviousActivity(this);
        StickerUtils.logAnalyticsEvent(activity,"on_resume_gallery_album_activity");
        binding.adView.resume();
        if (StickerUtils.loading) {
            StickerUtils.loading = false;
            // The cropping branch and the circleCropped/enabled branch clear their flag and fall
            // through to the plain 512x512 save below. The fullImageMode branch squares the image
            // asynchronously instead. When no flag matches, nothing is saved.
            if (StickerUtils.cropping && StickerUtils.cutBitmap != null) {
                StickerUtils.cropping = false;
            } else if (StickerUtils.fullImageMode && StickerUtils.cutBitmap != null) {
                StickerUtils.fullImageMode = false;
                SquareImageTask imageTask = new SquareImageTask((CreatePackActivity) activity);
                imageTask.execute(StickerUtils.cutBitmap);
                return;
            } else if ((StickerUtils.circleCropped && StickerUtils.cutBitmap != null) || (StickerUtils.enabled && StickerUtils.cutBitmap != null)) {
                StickerUtils.circleCropped = false;
            } else {
                return;
            }
            // The hand-off image is stretched to 512x512 without keeping its aspect ratio. The
            // scaled copy is saved, which recycles it, and is then recycled here as well.
            Bitmap scaled = Bitmap.createScaledBitmap(StickerUtils.cutBitmap, 512, 512, false);
            saveStickerImage(scaled);
            setHasChanges(true);
            scaled.recycle();
        }
    }

    /**
     * Set by either MobileAds.initialize callback so later interstitial loads skip initialization.
     * A load that starts before the callback arrives calls initialize again.
     */
    private boolean mobileAdsInitialized = false;
    /**
     * True from the moment the timer starts a load until showAdIfDue shows an ad.
     */
    private boolean isInterstitialPending = false;
    /**
     * Checked by the timer and by showAdIfDue; while it is true, no load or show happens.
     */
    private boolean adLocked = false;
    /**
     * Both initialization callbacks only record that initialization completed; the status argument
     * is not inspected.
     */
    private void onAdsReadySecondary(InitializationStatus initializationStatus) {
        mobileAdsInitialized = true;
    }
    private void onAdsReadyPrimary(InitializationStatus initializationStatus) {
        mobileAdsInitialized = true;
    }
    /**
     * Logs the outcome only. The values that fetchAndActivate activates are read later by the
     * interstitial callbacks.
     */
    private void onRemoteConfigFetched(Task task) {
        if (task.isSuccessful()) {
            StickerUtils.logAnalyticsEvent(activity,"fetch_and_active_called_create_pack");
        } else {
            Log.d("TAG", "task unsuccess");
        }
    }

    /**
     * Version given to a new pack. An edit stores the incremented version here too, so a later new
     * pack saved from the same instance would start from it.
     */
    String nextPackVersion = "1";


    /**
     * The fetch is asynchronous and loadAds runs immediately, so the banner choice depends on
     * ConfigPrefs, not on the values this fetch brings.
     */
    private void setupAds() {
        StickerUtils.logAnalyticsEvent(activity, "show_ads_setting_called_Create_pack");
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
        loadAds();
    }

    /**
     * The Facebook app counts as installed when PackageManager knows its package name;
     * NameNotFoundException means it is absent. The Facebook banner and the Facebook interstitial
     * paths both check this.
     */
    private boolean isFacebookInstalled() {
        boolean isFbInstalled = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            isFbInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isFbInstalled = false;
        }
        return isFbInstalled;
    }

    /**
     * Keeps the loaded Google native ad in the field and shows it in the template view with
     * default styles.
     */
    private void applyNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.nativeTemplateView.setStyles(styles);
        binding.nativeTemplateView.setNativeAd(this.nativeAd);
    }

    /**
     * The Facebook native-banner step of the banner chain. On error it falls through to
     * loadBannerAd; on load it shows and fills the container. The identity check ignores callbacks
     * for any other ad object.
     */
    private void loadNativeBannerAd() {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.fb_HomeActivity_native_banner));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeBannerContainer.setVisibility(View.VISIBLE);
                inflateNativeBanner(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Deletes the file of every sticker in the list before leaving, so nothing from this new pack
     * remains on disk. A pack already saved from this screen keeps its files.
     */
    private void confirmExit(Dialog dialog, View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        if (currentPack == null) {
            for (int i = 0; i < stickers.size(); i++) {
                File tempFile = new File(stickers.get(i).getFilePath());
                tempFile.delete();
            }
        }
        showAdIfDue();
        super.onBackPressed();

    }

    /**
     * Uses the larger media layout on screens taller than 1280 px. A failure hides both views and
     * moves on to the Facebook native banner; a success shows them.
     */
    private void loadNativeTemplateAd() {
        int layoutId = getScreenHeight()>1280? R.layout.gnt_template_view_100_media:R.layout.gnt_template_view_70;
        binding.nativeTemplateView.setTemplateType(layoutId);
        AdLoader.Builder builder = new AdLoader.Builder(activity, getString(R.string.gl_HomeActivity_native_banner));
        builder.forNativeAd(nativeAd -> applyNativeAd(nativeAd));
        AdLoader adLoader = builder
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        binding.nativeTemplateView.setVisibility(View.GONE);
                        binding.nativeAdHolder.setVisibility(View.GONE);
                        loadNativeBannerAd();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.nativeTemplateView.setVisibility(View.VISIBLE);
                        binding.nativeAdHolder.setVisibility(View.VISIBLE);
                    }

                })

                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("StaticFieldLeak")
    class PackDeleteTask extends AsyncTask<StickerPack, Long, StickerPack> {

        boolean deleteSucceeded = false;

        public PackDeleteTask() {
        }

        @Override
        protected StickerPack doInBackground(StickerPack... packToRemove) {
            StickerPack pack = packToRemove[0];
            try {
                File packThumbnail = new File(pack.getTrayImagePath());
                if (packThumbnail.exists())
                    packThumbnail.delete();

                for (Sticker sticker : pack.getStickers()) {
                    File stickerFile = new File(sticker.getFilePath());
                    // Demo files are skipped because every topped-up pack points at the same two
                    // paths.
                    if (!stickerFile.getAbsolutePath().endsWith("demo1.webp")
                            && !stickerFile.getAbsolutePath().endsWith("demo2.webp")) {
                        if (stickerFile.exists())
                            stickerFile.delete();
                    }
                }
                deleteSucceeded = true;

                ArrayList<StickerPack> storedPacks = StickerPackStore.loadStickerPacks(activity);
                // Stored packs are separate objects, so the pack is matched by its identifier.
                if (storedPacks != null) {
                    // Walking from the end keeps the indices still to visit valid after each
                    // removal, so every matching entry is removed.
                    for (int i = storedPacks.size() - 1; i >= 0; i--) {
                        if (storedPacks.get(i).getIdentifier().equals(pack.getIdentifier())) storedPacks.remove(i);
                    }
                }


                // The stored list without the pack is saved, and the pack leaves StickerPackCache too.
                StickerPackCache.removePack(pack.getIdentifier());
                StickerPackStore.saveStickerPacks(storedPacks, activity);
                // Temporary files from this session go too, except the demo files.
                for (int i = 0; i < tempFiles.size(); i++) {
                    File temp = new File(tempFiles.get(i).getFilePath());
                    if (temp.exists() && !tempFiles.get(i).getFilePath().endsWith("demo1.webp") && !tempFiles.get(i).getFilePath().endsWith("demo2.webp")) {
                        temp.delete();
                    }
                }


                tempFiles.clear();
            } catch (Exception e) {
                Log.e("DeletePack>>>", Log.getStackTraceString(e));
            }

            return pack;
        }

        @Override
        protected void onPostExecute(StickerPack result) {
            super.onPostExecute(result);
            // Runs on the main thread. CLEAR_TOP returns to an existing home screen by closing the
            // screens above it, this one included.
            if (deleteSucceeded) {
                Intent openHome = new Intent(activity, HomeActivity.class);
                openHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(openHome);
            }
        }

        @Override
        protected void onProgressUpdate(Long... progress) {
            super.onProgressUpdate(progress);
        }
    }


    /**
     * Banner loading needs both ConfigPrefs flags. The Google setting chooses which end of the
     * fallback chain starts.
     */
    public void loadAds() {
        StickerUtils.logAnalyticsEvent(activity,"show_ads_manage_called_Create_pack");
        if (ConfigPrefs.getAdsShow(activity)) {
            if(ConfigPrefs.isBannerAdShown(activity)) {

                // When Google banners are enabled, the chain starts at the adaptive banner, which
                // falls back to the native template, then the Facebook native banner, then the
                // Facebook banner. Otherwise it starts at the Facebook native banner.
                if (ConfigPrefs.isGoogleBannerEnabled(activity)) {
                    loadAdaptiveBanner();
                } else {
                    loadNativeBannerAd();
                }
            }
        }

    }

    /**
     * Last step of the banner chain, used only when the Facebook app is present. The container
     * becomes visible when the ad loads; an error leaves it as it was and nothing further is
     * tried.
     */
    private void loadBannerAd() {
        if (isFacebookInstalled()) {
            String bannerId = getResources().getString(R.string.fb_banner_id);
            bannerAdView = new AdView(activity, bannerId, AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(bannerAdView);
            AdListener listener = new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(listener).build());
        }
    }

    /**
     * Set to "stickerPackDetailActivity" whenever a save is attempted.
     */
    private String lastAction;

    /**
     * First step when Google banners are enabled: a failure hides the view and tries the Google
     * native template next.
     */
    private void loadAdaptiveBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("onAdFailedToLoad : ", loadAdError + "");
                binding.adView.setVisibility(View.GONE);
                loadNativeTemplateAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Clears any earlier registration on the ad, inflates a layout sized by screen height into the
     * container, and fills in the title, sponsored label and call-to-action. The button stays in
     * the layout but turns invisible when the ad has no call to action. Only the title and the
     * button are registered as clickable.
     */
    private void inflateNativeBanner(NativeBannerAd ad) {
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        int layoutId = getScreenHeight() > 1280 ? R.layout.fb_template_view_100_media : R.layout.fb_template_view_70;
        LinearLayout adView = (LinearLayout) inflater.inflate(layoutId, binding.nativeBannerContainer, false);
        binding.nativeBannerContainer.addView(adView);

        RelativeLayout adChoicesView = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, binding.nativeBannerContainer);
        adChoicesView.removeAllViews();
        adChoicesView.addView(adOptionsView, 0);
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adBody = adView.findViewById(R.id.body);
        MediaView adIcon = adView.findViewById(R.id.ad_media);
        Button actionButton = adView.findViewById(R.id.native_ad_call_to_action);
        actionButton.setText(ad.getAdCallToAction());
        actionButton.setAllCaps(true);
        actionButton.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(ad.getAdHeadline());
        adBody.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(actionButton);

        ad.registerViewForInteraction(
                adView,
                adIcon,
              clickableViews);
    }

    /**
     * Only loads an ad; it is kept in interstitialAd or fbInterstitialAd and shown later by
     * showAdIfDue. Google is used when its interstitial flag is set. Facebook is used when that
     * flag is off and the Facebook app is installed, and Google again otherwise. Both Google paths
     * share the final load call, and the Facebook path returns before reaching it.
     */
    private void showInterstitialAd() {
        AdRequest adRequest;
        String unitId;
        InterstitialAdLoadCallback callback;

        if (ConfigPrefs.isGoogleInterEnabled(activity)) {
            if (!mobileAdsInitialized) {
                MobileAds.initialize(this.getApplicationContext(), this::onAdsReadyPrimary);
            }

            adRequest = new AdRequest.Builder().build();
            Log.d("aaaaaAdReq", "3");
            unitId = getString(R.string.google_interstitial_id);
            callback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    interstitialAd = null;
                    Log.e("googleInterad", loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
                    super.onAdLoaded(interstitial);
                    interstitialAd = interstitial;
                    Log.e("googleInterad", interstitial.getAdUnitId());

                    // This stamps AdPrefs' last-ad time, which is separate from the ConfigPrefs time
                    // read by showAdIfDue and the timer. duration_sm is compared against a
                    // millisecond difference. A value that is not a number makes Long.parseLong
                    // throw.
                    if (remoteConfig.getString("show_sm").equalsIgnoreCase("true")) {
                        if (System.currentTimeMillis() - AdPrefs.getLastAdDate(activity) >
                                Long.parseLong(remoteConfig.getString("duration_sm"))) {
                            AdPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            };
        } else if (isFacebookInstalled()) {
            // Each Facebook load replaces the previous interstitial object in the field.
            fbInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
            try {
                InterstitialAdListener fbListener = new InterstitialAdListener() {
                    @Override public void onAdLoaded(Ad ad) {
                        // Stamps AdPrefs' last-ad time under the same rule as the Google
                        // callbacks.
                        if (remoteConfig.getString("show_sm").equalsIgnoreCase("true")){
                            if((System.currentTimeMillis() - AdPrefs.getLastAdDate(activity)) >
                                    Long.parseLong(remoteConfig.getString("duration_sm"))){
                                AdPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    }
                    @Override public void onError(Ad ad, AdError error) {}
                    @Override public void onInterstitialDismissed(Ad ad) {}
                    @Override public void onInterstitialDisplayed(Ad ad) {}
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                };

                fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(fbListener).build());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FBAd>>>" + e.getMessage());
                return;
            }
        } else {
            if (!mobileAdsInitialized) {
                MobileAds.initialize(this.getApplicationContext(), this::onAdsReadySecondary);
            }

            adRequest = new AdRequest.Builder().build();
            Log.d("aaaaaAdReq", "4");
            unitId = getString(R.string.google_interstitial_id);
            callback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
                    super.onAdLoaded(interstitial);
                    interstitialAd = interstitial;

                    if (remoteConfig.getString("show_sm").equalsIgnoreCase("true")) {
                        if (System.currentTimeMillis() - AdPrefs.getLastAdDate(activity) >
                                Long.parseLong(remoteConfig.getString("duration_sm"))) {
                            AdPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            };
        }

        // Loads with the unit and callback chosen above; the result arrives in onAdLoaded or in
        // onAdFailedToLoad.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, unitId, adRequest, callback);
    }

    /**
     * Shows a loaded interstitial when ads are on, the timing threshold has passed and adLocked is
     * false. The provider is chosen by ConfigPrefs.isGoogleInterEnabled alone, so a Facebook ad is
     * only shown while that flag is off. When nothing is ready, the method returns before clearing
     * isInterstitialPending, so the timer requests no further load.
     */
    public void showAdIfDue() {
        long diff = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(activity);
        if(ConfigPrefs.getAdsShow(activity)){

            if(diff > (ConfigPrefs.getStoryDuration(activity) - 9500)){


                if(!adLocked) {

                    if (ConfigPrefs.isGoogleInterEnabled(activity)) {
                        if (interstitialAd != null) {
                            interstitialAd.show(this);
                        } else
                            return;
                    } else {
                        if ((fbInterstitialAd != null) && fbInterstitialAd.isAdLoaded()) {
                            fbInterstitialAd.show();
                        } else
                            return;
                    }
                    // Once an ad is shown, the timer may request the next load, and the stamped
                    // time restarts the threshold. For example, with a story duration of 15000 ms
                    // the next show needs more than 5500 ms.
                    isInterstitialPending = false;
                    ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                }
            }


        }

    }
}
