/*
 * Runs the app's home screen. It lists the stored sticker packs newest first and checks their
 * whitelist state in the background. It shows a strip of message-app statuses, read with storage
 * permissions below Android 11 or through granted document trees from 11 on. It also drives
 * banner, native and interstitial ads from Firebase Remote Config values kept in ConfigPrefs.
 * onCreate opens the policy database, starts the config fetch whose completion loads ads, and
 * schedules a 500 ms interstitial timer; onResume reloads packs and statuses. The shared
 * pendingAction string tells ad-dismiss callbacks, permission results and openPendingStatusSaver
 * what to do next.
 */
package com.lorrilio.stickercreator.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.stickercreator.utils.AppOpenManager;
import com.lorrilio.stickercreator.utils.AppPrefs;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.lorrilio.stickercreator.utils.MessageBuilder;
import com.lorrilio.stickercreator.utils.RateDialog;
import com.lorrilio.stickercreator.utils.StickerPackCache;
import com.lorrilio.stickercreator.utils.WaStatusLoader;
import com.lorrilio.stickercreator.utils.WhatsAppPackChecker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import adapters.StatusListAdapter;
import app.adapters.StickerPackListAdapter;
import app.databinding.LoadingBindingBase;
import app.databinding.MainBindingBase;
import app.databinding.YesNoDialogBindingBase;
import dialog.PermissionDialog;
import model.DownloadedMedia;
import model.StickerPack;
import model.StickerPackViewHolder;
import app.sticker.StickerUtils;
import com.lorrilio.stickercreator.nativeAdTemplates.NativeTemplateStyle;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class HomeActivity extends AppCompatActivity {

    /**
     * Main-looper handler that the interstitial timer task posts its check through. It is assigned
     * just after the timer is scheduled, and the task first reads it on its first tick, 500 ms
     * later.
     */
    Handler handler;

    MainBindingBase binding;
    private StickerPackListAdapter packAdapter;
    /**
     * Shared by reference with packAdapter. onResume clears and refills this same instance instead
     * of replacing it, so the adapter keeps seeing the current packs; assigning a new list here
     * would detach it from the adapter.
     */
    ArrayList<StickerPack> stickerPacks = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    Cursor policyCursor;
    /**
     * Opened in onCreate on the PolicyData database and closed in onDestroy; isPolicyEmpty and
     * updatePolicyValue use it in between, so neither may run after onDestroy.
     */
    SQLiteDatabase policyDb;
    SharedPreferences prefs;

    /**
     * Value and id of the last row read from privacy_policy. The value starts empty, which makes
     * isPolicyEmpty report an empty table; it is "false" after the first-launch insert and is
     * written as "true" by updatePolicyValue.
     */
    String policyValue = "";
    int policyId = 0;

    /**
     * Set to this as the first step of onCreate and used as the Context throughout, so it is null
     * only before onCreate runs.
     */
    public Activity hostActivity;
    Dialog policyDialog;

    private StatusListAdapter statusAdapter;
    /**
     * Google interstitial from the latest successful load; it is set to null when a load fails,
     * which makes showInterstitialThenContinue go straight to the pending action.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private FirebaseRemoteConfig remoteConfig;

    AdView fbAdView;
    private InterstitialAd fbInterstitialAd;
    /**
     * Next step to take after an ad or a permission request. The values used here are "gotowhat",
     * "whatsappstatussaver", "ExitApp", "createStickerPack" and "". The dismissal callbacks,
     * onRequestPermissionsResult and openPendingStatusSaver compare against them, ignoring case
     * except for "gotowhat".
     */
    String pendingAction = "";

    /**
     * Runs adTimerTask every 500 ms from onCreate until onDestroy cancels it.
     */
    private Timer timer;
    private NativeAd fbNativeAd;
    private com.google.android.gms.ads.nativead.NativeAd googleNativeAd;
    /**
     * Inflated once per loadGoogleExitNativeAd call and filled by populateGoogleNativeAd;
     * showExitDialog moves this same view into an exit dialog whenever an exit ad exists.
     */
    NativeAdView exitNativeAdView;

    private RecyclerView.LayoutManager horizontalLayoutManager;
    /**
     * Native ad currently bound to exitNativeAdView. showGoogleNativeAd destroys the previous ad
     * before replacing it, and showExitDialog adds the view only while this is non-null.
     */
    private com.google.android.gms.ads.nativead.NativeAd exitNativeAd;
    WaStatusLoader statusLoader;
    AppUpdateManager appUpdateManager;

    /**
     * Set by the interstitial initialization callbacks; until then, loadInterstitialAd calls
     * MobileAds.initialize again on each Google load.
     */
    boolean adsInitialized = false;
    boolean bannerShown = false;

    /**
     * Rebuilt on every onResume and cancelled in onPause.
     */
    WhitelistCheckTask whitelistCheckTask;

    String lastSelectedApp = "";
    String selectedDateString = "";

    Dialog exitDialog;
    LoadingBindingBase exitBinding;

    /**
     * True from the start of an interstitial load until the ad is shown or the load fails; the
     * timer task starts no new load while it is set.
     */
    private boolean adPending = false;

    /**
     * Checked by the timer task and by showInterstitialThenContinue: while it is true, neither one
     * loads or shows an interstitial.
     */
    private boolean adShowing = false;

    String selectedWaTarget = "";
    boolean updateAvailable = false;
    /**
     * Makes onResume run setupInAppUpdate only once per activity instance.
     */
    private boolean updateChecked = false;

    // Loads an interstitial once the configured ad interval has almost elapsed
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Timer callbacks run on the Timer's own thread. Posting moves the check onto the main
            // looper, where the flags and the ad SDK calls in loadInterstitialAd are also used.
            handler.post(() -> {
                if (ConfigPrefs.isAdsEnabled(hostActivity)) {
                    long elapsed = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(hostActivity);
                    // The interstitial is requested 9.5 s before the configured interval ends, so
                    // it has time to load before showInterstitialThenContinue allows it. For
                    // example, with a duration of 30000 ms, a load starts on the first tick more
                    // than 20500 ms after the last ad was shown. adPending stays true until an ad
                    // is shown or fails to load, so the 500 ms timer starts at most one load at a
                    // time.
                    if (elapsed > ConfigPrefs.getStoryDuration(hostActivity) - 9500L && !adPending && !adShowing) {
                        adPending = true;
                        loadInterstitialAd();
                    }
                }
            });
        }
    };

    /**
     * Requested by the privacy policy dialog with permissionRequestCode 1.
     * onRequestPermissionsResult acts only on code 1234, so that grant is not followed by a status
     * reload there.
     */
    String[] legacyPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    int permissionRequestCode = 1;

    /**
     * Backing list of statusAdapter, shared by reference. loadStatusFiles and the loader callbacks
     * clear and refill it in place before notifying the adapter.
     */
    public ArrayList<DownloadedMedia> statusFiles = new ArrayList<>();

    String statusTarget = "";

    /**
     * Set when onResume makes the first-launch permission request, and cleared when a 1234 result
     * arrives.
     */
    private boolean permissionPending = false;
    private FirebaseCrashlytics crashlytics;
    /**
     * Resolved by resolveStatusDirs. Each holds the first candidate path when it exists, and
     * otherwise the second candidate.
     */
    File whatsAppStatusDir, businessStatusDir;

    /**
     * Number of the three checked messaging packages that are installed, recomputed by
     * updateWhatsAppCards; below 2 the app selector is hidden.
     */
    private int whatsAppCount = 0;

    RateDialog rateDialog;

    /**
     * Opens the system folder picker so the user can grant the business app's status folder. From
     * Android 10 the picker comes from the primary volume and gets a start location built from its
     * own initial URI; below that, a plain tree picker with a fixed start is used. The result
     * arrives in onActivityResult under StickerUtils.mediaRequestCode, which keeps the tree with a
     * persistable grant and stores it through ConfigPrefs.setWAAUri.
     */
    private void openBusinessStatusTree() {
        StorageManager storageManager = (StorageManager) getApplication()
                .getSystemService(Context.STORAGE_SERVICE);
        Intent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StorageVolume volume = storageManager.getPrimaryStorageVolume();
            intent = volume.createOpenDocumentTreeIntent();

            String initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            // Turns the volume's root URI into a document URI that can take a path suffix; for
            // example, a URI ending in /root/primary becomes one ending in /document/primary.
            initialUri = initialUri.replace("/root/", "/document/");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("$replace%3A$B2"));

            String uri = initialUri + "%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";

            // This last putExtra replaces the earlier EXTRA_INITIAL_URI value, so the picker
            // starts at the initial URI with the encoded folder path appended.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri));
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            String uri = "content://com.android.externalstorage.documents/document/primary%3A$B2";
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri));
        }

        // The grant flags ride on the picker intent; the lasting grant itself is taken in
        // onActivityResult with takePersistableUriPermission.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, StickerUtils.mediaRequestCode);
    }

    /**
     * No-op receiver for the initialization call in loadGoogleExitNativeAd; the native load goes
     * ahead without waiting for it.
     */
    private static void ignoreNativeAdsInitStatus(InitializationStatus initializationStatus) {
    }

    /**
     * No-op receiver for the initialization call in loadAdmobBanner; the banner load is issued
     * right after initialize.
     */
    private static void ignoreBannerAdsInitStatus(InitializationStatus initializationStatus) {
    }

    /**
     * Either interstitial initialization callback sets the flag that stops loadInterstitialAd from
     * initializing again.
     */
    private void onInterstitialAdsInitialized(InitializationStatus initializationStatus) {
        adsInitialized = true;
    }

    private void onFallbackAdsInitialized(InitializationStatus initializationStatus) {
        adsInitialized = true;
    }

    /**
     * Sets the whitelist flag of each sticker pack off the main thread, then refreshes the pack
     * list on the main thread. The activity is held weakly, so a task still running after the
     * screen is gone does not keep it in memory. onPause cancels the task, and a cancelled
     * AsyncTask skips onPostExecute.
     */
    static class WhitelistCheckTask extends AsyncTask<ArrayList<StickerPack>, Void, ArrayList<StickerPack>> {

        private final WeakReference<HomeActivity> activityRef;

        WhitelistCheckTask(HomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        @SafeVarargs
        protected final ArrayList<StickerPack> doInBackground(ArrayList<StickerPack>... params) {
            ArrayList<StickerPack> stickerPacks = params[0];

            HomeActivity activity = activityRef.get();
            // With the activity gone there is no Context for the checks, so the packs come back
            // unchanged.
            if (activity == null) {
                return stickerPacks;
            }

            for (StickerPack stickerPack : stickerPacks) {
                // Writes into the pack objects themselves, which are the same objects the
                // adapter's list holds, so the adapter shows the new flags once it is notified.
                stickerPack.setWhitelisted(WhatsAppPackChecker.isWhitelisted(activity, stickerPack.getIdentifier()));
            }

            return stickerPacks;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void onPostExecute(ArrayList<StickerPack> result) {
            HomeActivity activity = activityRef.get();
            if (activity != null) {
                activity.packAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles taps on the third app card. Without the storage permissions it requests them under
     * code 1234 and stops. Tapping the card that is already selected does nothing, so statuses are
     * not reloaded twice. Otherwise it highlights the card, stores the selection and reloads
     * through loadStatusFiles.
     */
    private void onGbWhatsAppClick(View v) {
        if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(
                    hostActivity,
                    StickerUtils.storagePermissions,
                    1234
            );
        } else {
            if (ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.gbWhatsAppLabel))
                return;
            selectedWaTarget = "GBwhatsapp";

            highlightSelectedCard(binding.llGBWhatsApp);
            ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.gbWhatsAppLabel);

            loadStatusFiles();
        }
    }

    /**
     * Handles the allow-access button. From Android 11 it finds the selected app's status folder
     * with the same two-candidate lookup as resolveStatusDirs, and opens the matching folder
     * picker only when that folder exists; if neither case matches, it does nothing. Below Android
     * 11 it requests the storage permissions instead, and the result arrives in
     * onRequestPermissionsResult.
     */
    private void onStatusFolderClick(View v) {
        Log.e("logicMethod", "==>logicMethod" + ConfigPrefs.getSelectedApp(hostActivity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File whatsAppDir = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separator + getString(R.string.string_path_whatsapp) + File.separator);
            if (!whatsAppDir.exists()) {
                whatsAppDir = new File(Environment.getExternalStorageDirectory().toString()
                        + File.separator + getString(R.string.string_path_whatsapp2) + File.separator);
            }
            File businessDir = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separator + getString(R.string.string_path_BusinessWhatsapp) + File.separator);
            if (!businessDir.exists()) {
                businessDir = new File(Environment.getExternalStorageDirectory().toString()
                        + File.separator + getString(R.string.string_path_BusinessWhatsapp2) + File.separator);
            }

            if (ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.whatsAppLabel)
                    && whatsAppDir.exists()) {
                Log.e("logicMethod", "==>logicMethodwp");

                openWhatsAppStatusTree();
            } else if (ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.businessWhatsAppLabel) && businessDir.exists()) {
                openBusinessStatusTree();
                Log.e("logicMethod", "==>logicMethodBwp");
            }
        } else {
            if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                ActivityCompat.requestPermissions(
                        hostActivity,
                        StickerUtils.storagePermissions,
                        1234
                );

                // Hidden only when a request was needed; with the permissions already granted, the
                // panel is left as it is.
                binding.llScopeStoragePermission.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the open-app button. pendingAction is set first so that, if the permission request
     * is denied, onRequestPermissionsResult shows the without-permission dialog. With the
     * permissions already held, the selected app is launched at once.
     */
    private void onWhatsAppStatusClick(View v) {
        pendingAction = "gotowhat";
        if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(
                    hostActivity,
                    StickerUtils.storagePermissions,
                    1234
            );
        } else {
            openPrivacyPolicyTarget();
        }
    }

    /**
     * Starts a status reload when a source is readable. Below Android 11 it needs the storage
     * permissions and either com.whatsapp or com.whatsapp.w4b installed. From 11 it needs a
     * granted document tree: the business tree is tried first when the business app is selected,
     * and the com.whatsapp tree otherwise. When no source qualifies, nothing changes on screen.
     */
    private void loadStatusFiles() {
        Log.e("==>getStatusFiles", "1Calling");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            // WhatsApp case
            if (isWhatsAppInstalled() && hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                // runOnUiThread runs at once when already on the main thread and posts otherwise.
                // The list is cleared and the spinner shown before loadStatusList replaces them
                // with results; the business branch below does the same.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusFiles.clear();
                        binding.progressNewStory.setVisibility(View.VISIBLE);

                        loadStatusList();
                    }
                });
            }
            // Business WhatsApp case
            else if (isBusinessWhatsAppInstalled() && hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusFiles.clear();
                        binding.progressNewStory.setVisibility(View.VISIBLE);

                        loadStatusList();
                    }
                });
            }
        } else {
            try {
                // Exceptions from the access checks are swallowed, which leaves the strip as it
                // was.
                if (ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.businessWhatsAppLabel)
                        && StickerUtils.hasFolderAccess(this, StickerUtils.businessStatusesPath)) {
                    // Business WhatsApp SAF case
                    binding.llAllowAccess.setVisibility(View.GONE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statusFiles.clear();

                            binding.progressNewStory.setVisibility(View.VISIBLE);
                            loadStatusList();
                        }
                    });
                } else if (StickerUtils.hasFolderAccess(this, StickerUtils.whatsAppStatusesPath)) {
                    // WhatsApp SAF case
                    binding.llAllowAccess.setVisibility(View.GONE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statusFiles.clear();

                            binding.progressNewStory.setVisibility(View.VISIBLE);
                            loadStatusList();
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets the initial state of the status strip for setupViews. When statuses cannot be read
     * (storage permissions missing below Android 11, or no granted com.whatsapp tree from 11), the
     * allow-access panel is shown and the list and view-all link are hidden. Below 11 the
     * scoped-storage panel is hidden as well. With access in place, nothing is changed.
     */
    private void updateStatusViews() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                binding.llAllowAccess.setVisibility(View.VISIBLE);
                binding.rvStatus.setVisibility(View.GONE);
                binding.tvViewAll.setVisibility(View.GONE);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                !StickerUtils.hasFolderAccess(hostActivity, StickerUtils.whatsAppStatusesPath)) {

            binding.llAllowAccess.setVisibility(View.VISIBLE);
            binding.rvStatus.setVisibility(View.GONE);
            binding.tvViewAll.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                !hasPermissions(hostActivity, StickerUtils.storagePermissions)) {

            binding.llScopeStoragePermission.setVisibility(View.GONE);
            binding.rvStatus.setVisibility(View.GONE);
            binding.tvViewAll.setVisibility(View.GONE);
        }

        // Android 11+ but WhatsApp SAF folder not granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                !StickerUtils.hasFolderAccess(hostActivity, StickerUtils.whatsAppStatusesPath)) {

            binding.llAllowAccess.setVisibility(View.VISIBLE);
            binding.rvStatus.setVisibility(View.GONE);
            binding.tvViewAll.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the status loader with a listener that drives the strip. onRefreshStarted empties
     * the list and shows the spinner. onStatusesLoaded hides the spinner and permission panels,
     * then either copies the results into statusFiles and shows the list, or shows the no-status
     * message. Both callbacks move to the UI thread before touching views.
     */
    private void loadStatusList() {
        Log.e("logicMethod", "getWhatsAppStatusFilesCalling");
        binding.rvStatus.setVisibility(View.GONE);

        statusLoader = new WaStatusLoader(hostActivity, new WaStatusLoader.RefreshListener() {
            @Override
            public void onStatusesLoaded(ArrayList<DownloadedMedia> statuses) {
                Log.e("logicMethod", "getWhatsAppStatusFilesCallingLoading");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hostActivity != null) {
                            binding.progressNewStory.setVisibility(View.GONE);
                            binding.llScopeStoragePermission.setVisibility(View.GONE);
                            binding.llAllowAccess.setVisibility(View.GONE);

                            if (statuses.size() > 0) {
                                binding.llNoStatus.setVisibility(View.GONE);
                                binding.tvViewAll.setVisibility(View.VISIBLE);
                                binding.rvStatus.setVisibility(View.VISIBLE);
                                // statusFiles is the adapter's own list, so it is refilled in
                                // place rather than replaced.
                                statusFiles.clear();
                                statusFiles.addAll(statuses);
                                statusAdapter.notifyDataSetChanged();
                            } else {
                                // An empty result keeps the list that onRefreshStarted or
                                // loadStatusFiles already cleared, and the notify redraws the
                                // adapter as empty.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.llNoStatus.setVisibility(View.VISIBLE);
                                        binding.tvViewAll.setVisibility(View.GONE);
                                        binding.rvStatus.setVisibility(View.GONE);
                                        statusAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void onRefreshStarted() {
                Log.e("logicMethod", "getWhatsAppStatusFilesCallingStart");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusFiles.clear();
                        if (statusAdapter != null) {
                            statusAdapter.notifyDataSetChanged();
                        }
                        // show loader
                        binding.progressNewStory.setVisibility(View.VISIBLE);
                        binding.tvViewAll.setVisibility(View.GONE);
                        binding.rvStatus.setVisibility(View.GONE);
                        binding.llNoStatus.setVisibility(View.GONE);
                        binding.llScopeStoragePermission.setVisibility(View.GONE);
                        binding.llAllowAccess.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Picks the status folder for each app: the first path string when it exists, otherwise the
     * second one. The fallback is assigned even when it does not exist either, so callers still
     * check exists() before using it.
     */
    private void resolveStatusDirs() {

        String externalStoragePath =
                Environment.getExternalStorageDirectory().toString() + File.separator;

        whatsAppStatusDir = new File(externalStoragePath
                + getString(R.string.string_path_whatsapp) + File.separator);

        if (!whatsAppStatusDir.exists()) {
            whatsAppStatusDir = new File(externalStoragePath
                    + getString(R.string.string_path_whatsapp2) + File.separator);
        }

        businessStatusDir = new File(externalStoragePath
                + getString(R.string.string_path_BusinessWhatsapp) + File.separator);

        if (!businessStatusDir.exists()) {
            businessStatusDir = new File(externalStoragePath
                    + getString(R.string.string_path_BusinessWhatsapp2) + File.separator);
        }
    }

    /**
     * Decides which app cards appear. It counts how many of com.whatsapp, com.whatsapp.w4b and
     * com.gbwhatsapp are installed, and with fewer than two it hides the whole selector. Otherwise
     * the com.whatsapp card shows and becomes the selection when that app and its folder exist.
     * The business card shows only when its folder exists and com.whatsapp is not installed. For
     * example, with com.whatsapp and com.whatsapp.w4b installed and both folders present, the
     * count is 2, the first card is selected and the business card is hidden.
     */
    private void updateWhatsAppCards() {
        whatsAppCount = 0;
        if (StickerUtils.isPackageInstalled(hostActivity, "com.whatsapp")) {
            whatsAppCount++;
        }

        if (StickerUtils.isPackageInstalled(hostActivity, "com.whatsapp.w4b")) {
            whatsAppCount++;
        }

        if (StickerUtils.isPackageInstalled(hostActivity, "com.gbwhatsapp")) {
            whatsAppCount++;
        }

        if (whatsAppCount < 2) {
            binding.llAppSelector.setVisibility(View.GONE);
        } else {
            File whatsAppDir = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separator + getString(R.string.string_path_whatsapp) + File.separator);

            if (!whatsAppDir.exists()) {
                whatsAppDir = new File(Environment.getExternalStorageDirectory().toString()
                        + File.separator + getString(R.string.string_path_whatsapp2) + File.separator);
            }
            if (StickerUtils.isPackageInstalled(hostActivity, "com.whatsapp") && whatsAppDir.exists()) {
                if (whatsAppDir.exists()) {
                    binding.llWhatsApp.setVisibility(View.VISIBLE);
                    Log.e("logicllWhatsApp", "mBinding.llWhatsApp");
                    ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.whatsAppLabel);
                } else {
                    binding.llWhatsApp.setVisibility(View.GONE);
                }

                if (ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.whatsAppLabel)) {
                    highlightSelectedCard(binding.llWhatsApp);
                }
            } else {
                binding.llWhatsApp.setVisibility(View.GONE);
            }

            File businessDir = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separator + getString(R.string.string_path_BusinessWhatsapp) + File.separator);

            if (!businessDir.exists()) {
                businessDir = new File(Environment.getExternalStorageDirectory().toString()
                        + File.separator + getString(R.string.string_path_BusinessWhatsapp2) + File.separator);
            }
            if (StickerUtils.isPackageInstalled(hostActivity, "com.whatsapp.w4b") && businessDir.exists()) {

                Log.e("DirecheckIt", "==>check" + businessDir.exists());
                if (businessDir.exists() && !StickerUtils.isPackageInstalled(hostActivity, "com.whatsapp")) {
                    binding.llBWhatsApp.setVisibility(View.VISIBLE);
                    Log.e("logicllWhatsApp", "mBinding.llBWhatsApp");
                    ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.businessWhatsAppLabel);
                } else {
                    binding.llBWhatsApp.setVisibility(View.GONE);
                }

                if (ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.businessWhatsAppLabel)) {
                    highlightSelectedCard(binding.llBWhatsApp);
                }
            } else {
                binding.llBWhatsApp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The no-ad continuation used by showInterstitialThenContinue. Only "whatsappstatussaver"
     * leads anywhere, to DashboardSDActivity. For "createStickerPack" the caller has already
     * started the editor, so nothing more is needed.
     */
    private void openPendingStatusSaver() {
        if (pendingAction.equalsIgnoreCase("whatsappstatussaver")) {
            startActivity(new Intent(HomeActivity.this, DashboardSDActivity.class));
        }
    }

    /**
     * Opens the folder picker for the com.whatsapp status folder, built the same way as in
     * openBusinessStatusTree. Its result arrives in onActivityResult under
     * StickerUtils.storageRequestCode and is stored through ConfigPrefs.setWAUri.
     */
    private void openWhatsAppStatusTree() {
        StorageManager storageManager = (StorageManager) getApplication()
                .getSystemService(Context.STORAGE_SERVICE);

        Intent intent;

        Log.e("scopeStorageAccess", "-->gin");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.e("scopeStorageAccess", "-->g29");
            StorageVolume volume = storageManager.getPrimaryStorageVolume();
            intent = volume.createOpenDocumentTreeIntent();

            String initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            initialUri = initialUri.replace("/root/", "/document/");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("$replace%3A$B2"));

            String uri = initialUri + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";

            // The appended path replaces the earlier initial-URI extra, so the picker opens at the
            // status folder.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri));
        } else {
            Log.e("scopeStorageAccess", "<--g29");
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            String uri = "content://com.android.externalstorage.documents/document/primary%3A$B2";
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri));
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, StickerUtils.storageRequestCode);
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not found, and that
     * becomes false; the business check below works the same way.
     */
    private boolean isWhatsAppInstalled() {
        try {
            hostActivity.getPackageManager().getApplicationInfo("com.whatsapp", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isBusinessWhatsAppInstalled() {
        try {
            hostActivity.getPackageManager().getApplicationInfo("com.whatsapp.w4b", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false at the first permission not granted. Below Android 6 permissions are granted
     * at install, so the loop is skipped and true is returned; a null context or permission array
     * also gives true. Each call logs an analytics event.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        StickerUtils.logEvent(hostActivity, "has_permission_called_home_activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Prepares the flexible in-app update. The update info is requested once, and the update row
     * appears when it reports a flexible update. Tapping update adds another success listener to
     * the same task, which runs with the same info, registers the install-state listener and
     * starts the flow under request code 110. Restart completes the installed update and removes
     * the listener. Tapping the row forwards to whichever button is visible.
     */
    private void setupInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(hostActivity);
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Kept as one instance so btnRestart can unregister the same listener that btnUpdate
        // registered.
        InstallStateUpdatedListener listener =
                state -> onUpdateState(state);

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> onUpdateAvailable(appUpdateInfo));

        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            appUpdateManager.registerListener(listener);
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, HomeActivity.this, 110);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    }
                });
            }
        });
        binding.btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
                appUpdateManager.unregisterListener(listener);
            }
        });

        binding.llUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.btnUpdate.getVisibility() == View.VISIBLE) binding.btnUpdate.performClick();
                else if (binding.btnRestart.getVisibility() == View.VISIBLE)
                    binding.btnRestart.performClick();
            }
        });
    }

    /**
     * DOWNLOADING hides both buttons and shows the progress view; DOWNLOADED swaps to the restart
     * button. Other install states leave the row unchanged.
     */
    private void onUpdateState(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            binding.btnUpdate.setVisibility(View.GONE);
            binding.btnRestart.setVisibility(View.GONE);
            binding.btDownloading.setVisibility(View.VISIBLE);
        }
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            binding.tvUpdate.setText("Restart the app for new version");
            binding.btnUpdate.setVisibility(View.GONE);
            binding.btnRestart.setVisibility(View.VISIBLE);
            binding.btDownloading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the update row only for an available update that allows the flexible type; an update
     * that allows only the immediate type is ignored.
     */
    private void onUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                updateAvailable = true;
                binding.llUpdate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the native ad shown inside the exit dialog. The template view is inflated here without
     * a parent, so showExitDialog can attach it later, and each loaded ad goes through
     * showGoogleNativeAd. A failure is only logged; exitNativeAd then stays as it was, so the
     * dialog shows no Google ad when none loaded before.
     */
    private void loadGoogleExitNativeAd() {
        MobileAds.initialize(hostActivity, HomeActivity::ignoreNativeAdsInitStatus);
        // Video in the native ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        exitNativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_google_download, null);
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_exit_native));
        builder.forNativeAd(nativeAd -> showGoogleNativeAd(nativeAd));

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("sm", "onAdHomeNativeAdLoaded: false" + adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("sm", "onAdHomeNativeAdLoaded: true");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Keeps a newly loaded exit ad only while the activity is usable. If the activity is
     * destroyed, finishing or restarting for a configuration change, the new ad is destroyed and
     * dropped. Otherwise the previous ad is destroyed before it is replaced, and the shared view
     * is filled with the new one.
     */
    private void showGoogleNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // Check activity status
        boolean isActivityInvalid =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) ||
                        ((isFinishing() || isChangingConfigurations()));

        if (isActivityInvalid) {
            nativeAd.destroy();
            return;
        }

        if (exitNativeAd != null) {
            exitNativeAd.destroy();
        }

        exitNativeAd = nativeAd;

        populateGoogleNativeAd(exitNativeAdView, nativeAd);
    }

    /**
     * Third step of the banner fallback chain. It loads a Facebook native banner. On success the
     * container is shown and filled by populateFbBannerNative; on error the chain moves on to
     * loadFbBannerAd.
     */
    private void loadFbNativeBanner() {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_HomeActivity_native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadFbBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one this call created.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.llNativeBanner.setVisibility(View.VISIBLE);
                populateFbBannerNative(nativeBannerAd);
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
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Second step of the banner fallback chain. The template is chosen by screen height in pixels,
     * and only heights above 1280 get the media template: a 1920 px screen gets the 100 media
     * layout, while a 1280 px screen gets the 70 layout. On success the template and ad area are
     * shown. On failure both are hidden and the chain moves to loadFbNativeBanner.
     */
    private void loadGoogleNativeBannerAd() {
        int deviceHeight = getScreenHeight();
        if (deviceHeight > 1280) {
            binding.templateView.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.templateView.setTemplateType(R.layout.gnt_template_view_70);
        }
        AdLoader.Builder builder = new AdLoader.Builder(hostActivity, hostActivity.getString(R.string.gl_HomeActivity_native_banner));
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                // The loaded ad is kept in googleNativeAd and given to the template with default
                // styles.
                googleNativeAd = nativeAd;
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                binding.templateView.setStyles(styles);
                binding.templateView.setNativeAd(googleNativeAd);
            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                binding.templateView.setVisibility(View.GONE);
                binding.adZone.setVisibility(View.GONE);
                loadFbNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.templateView.setVisibility(View.VISIBLE);
                binding.adZone.setVisibility(View.VISIBLE);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * First step of the banner fallback chain. The listener is set just after loadAd; load results
     * are delivered later on the main thread, so the listener is in place when they arrive. On
     * failure the banner is hidden and loadGoogleNativeBannerAd is tried.
     */
    private void loadAdmobBanner() {
        MobileAds.initialize(this, HomeActivity::ignoreBannerAdsInitStatus);
        binding.adView.loadAd(new AdRequest.Builder().build());
        binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("onAdFailedToLoad : ", "" + loadAdError);
                binding.adView.setVisibility(View.GONE);
                loadGoogleNativeBannerAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads an interstitial for showInterstitialThenContinue to show. With Google interstitials
     * enabled, it loads a Google ad. Otherwise, when the com.facebook.katana package is installed,
     * it loads a Facebook interstitial and returns before the Google load at the end; if building
     * that ad throws, the error is logged to Crashlytics and nothing is loaded. Without that
     * package it falls back to a Google ad. The Google paths set interstitialAd on success, and
     * clear it along with adPending on failure.
     */
    private void loadInterstitialAd() {
        AdRequest interstitialRequest;
        String adUnitId;
        InterstitialAdLoadCallback loadCallback;

        if (ConfigPrefs.isGoogleInterEnabled(hostActivity)) {
            // Ads initialization is repeated on each load until one of its callbacks sets
            // adsInitialized.
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), status -> onInterstitialAdsInitialized(status));
            }
            interstitialRequest = new AdRequest.Builder().build();
            Log.d("aaaaaAdReq", "2");
            adUnitId = getString(R.string.google_interstitial_id);

            loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // After a failed load interstitialAd is null, so showInterstitialThenContinue
                    // continues without an ad, and the timer may start another load.
                    interstitialAd = null;
                    adPending = false;
                    Log.e("HomeInterstial", adError.getMessage());
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    HomeActivity.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        // The deferred action runs after the ad closes. "whatsappstatussaver"
                        // opens the status dashboard, and "ExitApp" fades in the exit overlay and
                        // ends the process 950 ms later. The exit path needs exitDialog and
                        // exitBinding to be set; otherwise it only clears pendingAction.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            if (pendingAction.equalsIgnoreCase("whatsappstatussaver")) {
                                startActivity(new Intent(HomeActivity.this, DashboardSDActivity.class));
                            } else if (pendingAction.equalsIgnoreCase("ExitApp")) {
                                pendingAction = "";
                                if (exitDialog != null && exitBinding != null) {
                                    Animation fadeIn = AnimationUtils.loadAnimation(hostActivity, R.anim.transparent_to_visible);
                                    exitBinding.viewExit.startAnimation(fadeIn);
                                    exitBinding.viewExit.setVisibility(View.VISIBLE);
                                    // The 950 ms delay lets the fade-in run before exitApp ends
                                    // the process.
                                    new Handler(Looper.myLooper()).postDelayed(HomeActivity.this::exitApp, 950);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });

                    Log.e("HomeInterstial", interstitialAd.getAdUnitId());
                }
            };
        } else {
            if (isFacebookInstalled()) {
                try {
                    fbInterstitialAd = new InterstitialAd(hostActivity, getResources().getString(R.string.fb_interstitial_id));
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Same deferred actions as the Google dismissal callbacks, so both ad
                            // networks continue the user's action in the same way.
                            if (pendingAction.equalsIgnoreCase("whatsappstatussaver")) {
                                startActivity(new Intent(HomeActivity.this, DashboardSDActivity.class));
                            } else if (pendingAction.equalsIgnoreCase("ExitApp")) {
                                pendingAction = "";
                                if (exitDialog != null && exitBinding != null) {
                                    Animation fadeIn = AnimationUtils.loadAnimation(hostActivity, R.anim.transparent_to_visible);
                                    exitBinding.viewExit.startAnimation(fadeIn);
                                    exitBinding.viewExit.setVisibility(View.VISIBLE);
                                    new Handler(Looper.myLooper()).postDelayed(HomeActivity.this::exitApp, 950);
                                }
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Only a load error clears adPending here; a successful load leaves it
                            // set until showInterstitialThenContinue shows the ad.
                            adPending = false;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };
                    fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("FBAds>>>" + e.getMessage());
                    return;
                }
            }
            // Google fallback when the com.facebook.katana package is absent; initialization works
            // as in the first branch.
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), status -> onFallbackAdsInitialized(status));
            }

            Log.e("AdsType>>>", "GoogleAds");
            interstitialRequest = new AdRequest.Builder().build();
            Log.d("aaaaaAdReq", String.valueOf(7));
            adUnitId = getString(R.string.google_interstitial_id);

            loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    interstitialAd = null;
                    adPending = false;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    HomeActivity.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            if (pendingAction.equalsIgnoreCase("whatsappstatussaver")) {
                                startActivity(new Intent(HomeActivity.this, DashboardSDActivity.class));
                            } else if (pendingAction.equalsIgnoreCase("ExitApp")) {
                                pendingAction = "";
                                if (exitDialog != null && exitBinding != null) {
                                    Animation fadeIn = AnimationUtils.loadAnimation(hostActivity, R.anim.transparent_to_visible);
                                    exitBinding.viewExit.startAnimation(fadeIn);
                                    exitBinding.viewExit.setVisibility(View.VISIBLE);
                                    new Handler(Looper.myLooper()).postDelayed(HomeActivity.this::exitApp, 950);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                }
            };
        }
        // One load call serves both Google branches, using the unit id, request and callback
        // chosen above.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, adUnitId, interstitialRequest, loadCallback);
    }

    /**
     * Preloads a Facebook native ad for the exit dialog, but only when the com.facebook.katana
     * package is installed. The listener does nothing, and showExitDialog later checks isAdLoaded
     * before using the ad.
     */
    private void loadFbNativeDialogAd() {
        if (isFacebookInstalled()) {
            fbNativeAd = new NativeAd(hostActivity, hostActivity.getResources().getString(R.string.fb_native_id_dialog));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            fbNativeAd.loadAd(
                    fbNativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
    }

    /**
     * Shows the non-cancelable privacy policy dialog. Both buttons dismiss it and mark the stored
     * policy row as "true", so it is not shown on later launches. Accept also plays the tap sound
     * and requests the legacy storage permissions under code 1.
     */
    private void showPrivacyPolicyDialog() {
        StickerUtils.logEvent(hostActivity, "show_policy_dialog_home_activity");
        policyDialog = new Dialog(hostActivity, R.style.MyAlertDialog);
        policyDialog.setContentView(R.layout.dialog_privacy_pliocy);
        policyDialog.setCancelable(false);
        // The dialog is shown only while the activity is not finishing, but its button listeners
        // are wired either way.
        if (!isFinishing())
            policyDialog.show();

        TextView tvPolicyCancel = policyDialog.findViewById(R.id.tv_policy_decline);
        TextView tvPolicyAccept = policyDialog.findViewById(R.id.tv_give_per_dialog);

        tvPolicyCancel.setOnClickListener(v -> {
            StickerUtils.logEvent(hostActivity, "policy_dialog_decline_pressed_home_activity");
            policyDialog.dismiss();
            updatePolicyValue(policyId);
        });
        tvPolicyAccept.setOnClickListener(v -> {
            StickerUtils.logEvent(hostActivity, "policy_dialog_accept_pressed_home_activity");
            StickerUtils.playSound(hostActivity, R.raw.button_tap);
            policyDialog.dismiss();
            updatePolicyValue(policyId);
            // The check only decides whether to log; the request on the next line is made in both
            // cases.
            if (!hasPermissions(hostActivity, legacyPermissions)) {
                StickerUtils.logEvent(hostActivity, "request_permission_called_home_activity");
            }
            ActivityCompat.requestPermissions(hostActivity, legacyPermissions, permissionRequestCode);
        });
    }

    /**
     * Launches the messaging app that matches the stored selection: com.whatsapp by default,
     * com.whatsapp.w4b for the business label and com.gbwhatsapp for the third label. A missing
     * launch intent is turned into NameNotFoundException and swallowed, so nothing happens. Before
     * leaving, it blocks the next app-open ad and clears pendingAction.
     */
    private void openPrivacyPolicyTarget() {
        PackageManager pm = hostActivity.getPackageManager();

        try {
            String selectedApp = ConfigPrefs.getSelectedApp(hostActivity);

            String packageName = "com.whatsapp";

            if (selectedApp.equals(StickerUtils.businessWhatsAppLabel)) {
                packageName = "com.whatsapp.w4b";
            } else if (ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.gbWhatsAppLabel)) {
                packageName = "com.gbwhatsapp";
            }

            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

            if (launchIntent == null) {
                throw new PackageManager.NameNotFoundException();
            }

            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            AppOpenManager.allowNextShow = false;
            statusTarget = "whatsapp";
            pendingAction = "";

            startActivity(launchIntent);

        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    /**
     * Reads every row of privacy_policy and keeps the id and value of the last one. With no rows,
     * policyValue keeps its previous value. On first launch that value is the empty string, so the
     * method returns true and onCreate inserts the default row.
     */
    private boolean isPolicyEmpty() {
        StickerUtils.logEvent(hostActivity, "is_policy_empty_home_activity");
        policyCursor = policyDb.rawQuery("SELECT * FROM privacy_policy", null);
        if (policyCursor != null) {
            if (policyCursor.moveToFirst()) {
                do {
                    policyId = policyCursor.getInt(0);
                    policyValue = policyCursor.getString(1);
                } while (policyCursor.moveToNext());
            }
            policyCursor.close();
        }
        return policyValue.isEmpty();
    }

    /**
     * Marks the row with the given id as accepted; an id that matches no row leaves the table
     * unchanged.
     */
    private void updatePolicyValue(int id) {
        StickerUtils.logEvent(hostActivity, "update_policy_value_called_home_activity");
        ContentValues values = new ContentValues();
        values.put("policy_value", "true");
        policyDb.update("privacy_policy", values, "p_id=" + id, null);
    }

    /**
     * Handles taps on the com.whatsapp card, storing and highlighting the selection first. Below
     * Android 11, missing storage permissions trigger a 1234 request and stop here. From 11, a
     * missing granted tree shows the allow-access panel and stops. Otherwise statuses are
     * reloaded.
     */
    private void onWhatsAppCardClick(View v) {
        ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.whatsAppLabel);
        selectedWaTarget = "whatsapp";
        highlightSelectedCard(binding.llWhatsApp);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                ActivityCompat.requestPermissions(
                        hostActivity,
                        StickerUtils.storagePermissions,
                        1234
                );
                return;
            }
        } else {
            if (!StickerUtils.hasFolderAccess(hostActivity, StickerUtils.whatsAppStatusesPath)) {
                binding.llAllowAccess.setVisibility(View.VISIBLE);
                binding.rvStatus.setVisibility(View.GONE);
                binding.tvViewAll.setVisibility(View.GONE);
                return;
            }
        }

        if (!ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.whatsAppLabel))
            return;

        loadStatusFiles();
    }

    /**
     * Scrolls the pack list back to the first item.
     */
    private void onFabClick(View v) {
        StickerUtils.logEvent(hostActivity, "fab_pressed_home_activity");
        StickerUtils.playSound(hostActivity, R.raw.button_tap);
        binding.rvStickerPacks.smoothScrollToPosition(0);
    }

    /**
     * Opens the pack editor, then runs the interstitial check. When no ad is due,
     * openPendingStatusSaver does nothing because pendingAction is "createStickerPack". Failures
     * while starting are only printed.
     */
    private void onCreatePackClick(View v) {
        StickerUtils.logEvent(hostActivity, "cv_create_sticker_pressed_home_activity");
        pendingAction = "createStickerPack";

        StickerUtils.playSound(hostActivity, R.raw.button_tap);
        try {
            Intent intent = new Intent(hostActivity, CreatePackActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialThenContinue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as onCreatePackClick, without the exception guard.
     */
    private void onAddPackClick(View v) {
        StickerUtils.logEvent(hostActivity, "cv_add_sticker_pack_pressed_home_activity");
        pendingAction = "createStickerPack";

        StickerUtils.playSound(hostActivity, R.raw.button_tap);

        Intent intent = new Intent(hostActivity, CreatePackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showInterstitialThenContinue();
    }

    /**
     * Explains that statuses need the permission; onRequestPermissionsResult shows it after a
     * denied request that started from the open-app button.
     */
    public void showWithoutPermissionDialog() {
        try {
            MessageBuilder messageBuilder = new MessageBuilder(this);
            messageBuilder.setTitle(getResources().getString(R.string.tip));
            messageBuilder.setMessage(getResources().getString(R.string.without_permission_wt));
            messageBuilder.setNegativeButton("Cancel");
            messageBuilder.setPositiveButton("Okay ");

            new PermissionDialog(this, messageBuilder).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the banner fallback chain. It adds a new Facebook banner view to
     * banner_container on each call and shows the container once the banner loads; an error is
     * only logged. Nothing is loaded without the com.facebook.katana package.
     */
    public void loadFbBannerAd() {
        if (isFacebookInstalled()) {
            fbAdView = new AdView(hostActivity, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(fbAdView);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Facebook Error : ", "onAdFailedToLoad : " + adError.getErrorMessage());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Shares the app's text and store path through a chooser; request code 100 is only logged in
     * onActivityResult.
     */
    private void shareApp() {
        StickerUtils.logEvent(hostActivity, "share_my_app_called_home_activity");
        String shareBody = getString(R.string.share_text) + "\n\n" + getResources().getString(R.string.app_playstore_path);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        hostActivity.startActivityForResult(Intent.createChooser(sharingIntent, hostActivity.getResources().getString(R.string.app_name)), 100);
    }

    /**
     * Marks the app as rated, then opens the store listing. The market scheme is tried first; when
     * no app handles it, ActivityNotFoundException leads to the web listing.
     */
    private void rateApp() {
        StickerUtils.logEvent(hostActivity, "rate_my_app_called_home_activity");
        AppPrefs.setRated(hostActivity, true);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps")));
        }
    }

    /**
     * finishAffinity closes this task's activities, and System.exit then ends the process.
     */
    private void exitApp() {
        StickerUtils.logEvent(hostActivity, "exit_app_home_activity");
        finishAffinity();
        System.exit(0);
    }

    /**
     * Back opens the exit dialog instead of finishing, and pendingAction is set to "ExitApp" for
     * the interstitial dismissal callbacks.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBackPressed() {
        StickerUtils.logEvent(hostActivity, "on_back_pressed_called_home_activity");
        pendingAction = "ExitApp";
        showExitDialog();
    }

    /**
     * Loads banner and exit-dialog native ads from the stored config. It runs after each remote
     * config fetch, whether or not the fetch succeeded, so it uses either the fresh values or
     * those stored earlier. Nothing is loaded when ads are disabled.
     */
    private void showAdsByConfig() {
        StickerUtils.logEvent(hostActivity, "show_ads_manage_called_home_activity");

        if (ConfigPrefs.isAdsEnabled(hostActivity)) {

            if (ConfigPrefs.isBannerAdShown(hostActivity)) {
                if (ConfigPrefs.isGoogleBannerEnabled(hostActivity)) {
                    // Banners fall back in a chain. loadAdmobBanner leads to
                    // loadGoogleNativeBannerAd, then to loadFbNativeBanner, then to loadFbBannerAd.
                    // Each step is reached only from the previous step's error callback.
                    loadAdmobBanner();
                } else {
                    loadFbNativeBanner();
                }
            }
            if (ConfigPrefs.isNativeAdShow(hostActivity)) {    // Native Ads for Dialog
                if (!ConfigPrefs.isGoogleNative(hostActivity)) {
                    loadFbNativeDialogAd();
                } else {
                    loadGoogleExitNativeAd();
                }
            }
        }
    }

    /**
     * The order matters. hostActivity is set before anything uses it, and the layout is bound
     * before views are touched. The policy row is created and read before the policy dialog
     * decision. Remote config is fetched before the timer and the views are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        StickerUtils.logEvent(this, "on_create_home_activity");

        // On Android 4.4 exactly, the status bar is made translucent, and a view of the status
        // bar's height in the dark primary colour is added to the window's decor view to colour
        // it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(this);
            View statusBarColorView = new View(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusBarColorView.setLayoutParams(params);
            statusBarColorView.getLayoutParams().height = statusBarHeight;
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            decorView.addView(statusBarColorView);
            statusBarColorView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        crashlytics = FirebaseCrashlytics.getInstance();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Also on Android 4.4 exactly, the layout's status-bar spacer gets the bar's height so
        // content starts below it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(hostActivity));
            binding.statusBarView.setLayoutParams(layoutParams);
            binding.statusBarView.setVisibility(View.VISIBLE);
        }
        prefs = getSharedPreferences("MP", Context.MODE_PRIVATE);
        policyDb = openOrCreateDatabase("PolicyData", Context.MODE_PRIVATE, null);
        // One table holds the policy state. p_id autoincrements, and policy_value stays "false"
        // until the dialog is answered, or is set to "true" when the legacy permissions are
        // already held.
        policyDb.execSQL("CREATE TABLE IF NOT EXISTS privacy_policy (p_id INTEGER PRIMARY KEY AUTOINCREMENT, policy_value TEXT);");
        if (isPolicyEmpty()) {
            ContentValues values = new ContentValues(1);
            values.put("policy_value", "false");
            policyDb.insert("privacy_policy", "", values);
        }
        // Read again after the possible insert, so policyId and policyValue reflect the new row's
        // generated id and "false".
        policyCursor = policyDb.rawQuery("SELECT * FROM privacy_policy", null);
        if (policyCursor != null) {
            if (policyCursor.moveToFirst()) {
                do {
                    policyId = policyCursor.getInt(0);
                    policyValue = policyCursor.getString(1);
                } while (policyCursor.moveToNext());
            }
            policyCursor.close();
        }
        packAdapter = new StickerPackListAdapter(hostActivity, stickerPacks);

        binding.rvStickerPacks.setAdapter(packAdapter);

        layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.rvStickerPacks.setLayoutManager(layoutManager);

        // Runs on every global layout pass, so the number of preview images follows the list
        // item's measured width.
        binding.rvStickerPacks.getViewTreeObserver().addOnGlobalLayoutListener(this::recalculateColumnCount);

        binding.rvStickerPacks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The scroll-to-top button appears once the first visible item is past index 2,
                // for example at index 3, and hides again when the list is scrolled back up.
                if (layoutManager.findFirstVisibleItemPosition() > 2) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        });

        binding.fab.setOnClickListener(this::onFabClick);

        binding.cvAddStickerPack.setOnClickListener(this::onAddPackClick);
        binding.cvCreateSticker.setOnClickListener(this::onCreatePackClick);

        // While the stored value is "false", the policy dialog is shown when the legacy
        // permissions are missing; if they are already held, the row is marked accepted without
        // asking.
        if (policyValue.equals("false")) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            StickerUtils.logEvent(hostActivity, "policy_value_home_activity");
            crashlytics.setCustomKey("policy_value", policyValue);
            if (!hasPermissions(hostActivity, legacyPermissions)) {
                StickerUtils.logEvent(hostActivity, "has_permission_show_policy_dialog_home_activity");
                showPrivacyPolicyDialog();
            } else {
                StickerUtils.logEvent(hostActivity, "update_policy_dialog_home_activity");
                updatePolicyValue(policyId);
            }
        }
        // Counts days with at least one launch. The first launch stores today's date, Count 1 and
        // Rate "false". A launch on a later date stores that date and adds 1 to Count, while
        // further launches on the same date change nothing. For example, launches on two different
        // days leave Count at 2.
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String dateNow = formatter.format(currentDate.getTime());
        if (prefs.getString("Date", null) != null) {
            if (!prefs.getString("Date", "").equalsIgnoreCase(dateNow)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Date", dateNow);
                editor.putInt("Count", prefs.getInt("Count", 0) + 1);
                editor.apply();
            }
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Date", dateNow);
            editor.putInt("Count", 1);
            editor.putString("Rate", "false");
            editor.apply();
        }
        // With a minimum fetch interval of 3600 s, a fetch within an hour of the last one can be
        // served from cached values; the XML defaults apply until a fetch has been activated.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();
        // The first run comes after 500 ms, then one every 500 ms.
        timer = new Timer("HomeActivity");
        timer.schedule(adTimerTask, 500L, 500L);
        handler = new Handler(Looper.myLooper());
        setupViews();

        rateDialog = new RateDialog(this);
    }

    /**
     * Wires the status strip: a horizontal list backed by statusFiles, its initial visibility from
     * updateStatusViews, the view-all, allow-access and open-app buttons, and the three app cards.
     * It also stores an initial selection, preferring com.whatsapp when it and its folder exist,
     * then com.whatsapp.w4b.
     */
    public void setupViews() {
        horizontalLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        binding.rvStatus.setLayoutManager(horizontalLayoutManager);
        statusAdapter = new StatusListAdapter(statusFiles, hostActivity);
        binding.rvStatus.setAdapter(statusAdapter);
        updateStatusViews();
        isWhatsAppInstalled();

        // pendingAction is set before the permission check so that either path ends at the
        // dashboard. With permissions, that happens directly or after an ad through
        // showInterstitialThenContinue; without them, onRequestPermissionsResult opens it once the
        // request is granted.
        binding.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = "whatsappstatussaver";
                if (hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                    showInterstitialThenContinue();
                } else {
                    ActivityCompat.requestPermissions(
                            hostActivity,
                            StickerUtils.storagePermissions,
                            1234
                    );
                }
            }
        });
        binding.btnAllowAccess.setOnClickListener(this::onStatusFolderClick);

        binding.btnOpenWhatsApp.setOnClickListener(this::onWhatsAppStatusClick);

        resolveStatusDirs();

        if (StickerUtils.isPackageInstalled(hostActivity, "com.whatsapp") &&
                whatsAppStatusDir.exists()) {

            ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.whatsAppLabel);

        } else if (StickerUtils.isPackageInstalled(hostActivity, "com.whatsapp.w4b") &&
                businessStatusDir.exists()) {

            ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.businessWhatsAppLabel);

        }

        binding.llWhatsApp.setOnClickListener(this::onWhatsAppCardClick);

        // Business card handler, mirroring onWhatsAppCardClick but checking the business status
        // tree from Android 11.
        binding.llBWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.businessWhatsAppLabel);
                selectedWaTarget = "Bwhatsapp";
                highlightSelectedCard(binding.llBWhatsApp);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                        ActivityCompat.requestPermissions(
                                hostActivity,
                                StickerUtils.storagePermissions,
                                1234
                        );
                        return;
                    }
                } else {
                    if (!StickerUtils.hasFolderAccess(hostActivity, StickerUtils.businessStatusesPath)) {
                        binding.llAllowAccess.setVisibility(View.VISIBLE);
                        binding.rvStatus.setVisibility(View.GONE);
                        binding.tvViewAll.setVisibility(View.GONE);
                        return;
                    }
                }

                if (!ConfigPrefs.getSelectedApp(hostActivity).equals(StickerUtils.businessWhatsAppLabel))
                    return;

                loadStatusFiles();
            }
        });

        binding.llGBWhatsApp.setOnClickListener(this::onGbWhatsAppClick);
    }

    /**
     * Resets all three cards to the inactive border, then marks the given one active, so exactly
     * one card is highlighted.
     */
    private void highlightSelectedCard(LinearLayout selected) {

        binding.llWhatsApp.setBackground(
                ContextCompat.getDrawable(hostActivity, R.drawable.border_inactive_wa)
        );

        binding.llBWhatsApp.setBackground(
                ContextCompat.getDrawable(hostActivity, R.drawable.border_inactive_wa)
        );

        binding.llGBWhatsApp.setBackground(
                ContextCompat.getDrawable(hostActivity, R.drawable.border_inactive_wa)
        );

        // active
        selected.setBackground(
                ContextCompat.getDrawable(hostActivity, R.drawable.border_active_wa)
        );
    }

    /**
     * Builds a new exit dialog on each call. When ads are on, it fills the ad slot from the
     * network chosen by config: a Facebook native ad only if it has loaded, or the shared Google
     * native view when an exit ad exists. Close and No dismiss the dialog; Yes ends the process.
     */
    public void showExitDialog() {
        StickerUtils.logEvent(hostActivity, "dialog_exit_called_home_activity");
        final YesNoDialogBindingBase dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), R.layout.dialog_layout_exit_app, null, false);
        final Dialog dialog = new Dialog(hostActivity, R.style.UploadDialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        if (ConfigPrefs.isAdsEnabled(hostActivity)) {
            if (!ConfigPrefs.isGoogleNative(hostActivity)) {
                // A Facebook ad that has not finished loading is skipped rather than waited for.
                if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                    populateFbNativeAd(fbNativeAd, dialogBinding);
                }
            } else {
                if (exitNativeAd != null) {
                    if (exitNativeAdView != null) {
                        // A view can have only one parent. exitNativeAdView may still be attached
                        // to an earlier exit dialog, and adding it again without detaching would
                        // throw IllegalStateException.
                        if (exitNativeAdView.getParent() != null) {
                            ((ViewGroup) exitNativeAdView.getParent()).removeView(exitNativeAdView);
                        }

                        if (exitNativeAd != null) {
                            dialogBinding.flGoogleNative.addView(exitNativeAdView);
                        }
                    }
                }
            }
        }

        dialogBinding.ivClose.setOnClickListener(view -> dismissDialog(dialog, view));

        // Even a null listener marks the card clickable, so taps on the card itself are consumed
        // by it.
        dialogBinding.cvDialog.setOnClickListener(null);

        dialogBinding.cvNo.setOnClickListener(view -> onExitCancelled(dialog, view));
        dialogBinding.cvYes.setOnClickListener(view -> onExitConfirmed(dialog, view));
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onExitCancelled(Dialog dialog, View view) {
        StickerUtils.logEvent(hostActivity, "dialog_exit_cv_no_pressed_home_activity");
        StickerUtils.playSound(hostActivity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Exits straight away, without the interstitial path that "ExitApp" uses in the dismissal
     * callbacks.
     */
    private void onExitConfirmed(Dialog dialog, View view) {
        StickerUtils.logEvent(hostActivity, "dialog_exit_cv_yes_pressed_home_activity");
        StickerUtils.playSound(hostActivity, R.raw.button_tap);
        dialog.dismiss();
        finishAffinity();
        System.exit(0);
    }

    /**
     * Shows a preloaded interstitial when one is due, and otherwise continues at once through
     * openPendingStatusSaver. Showing an ad records the current time as the last ad date, which
     * restarts the interval for both this check and the timer. It also clears adPending so the
     * timer can preload the next ad. When an ad is shown, the continuation happens later in its
     * dismissal callback.
     */
    public void showInterstitialThenContinue() {

        final long elapsed = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(hostActivity);
        // This uses the same threshold as the timer task, so an ad preloaded there is ready when
        // this opens. With a duration of 30000 ms and 15000 ms elapsed, 15000 <= 20500, so no ad
        // is shown and the pending action continues at once.
        if (!ConfigPrefs.isAdsEnabled(hostActivity) || elapsed <= ConfigPrefs.getStoryDuration(this) - 9500L || adShowing || !ConfigPrefs.isInterAdShown(hostActivity)) {
            openPendingStatusSaver();
        } else {
            // The network used matches the choice made in loadInterstitialAd; when that network's
            // ad has not loaded, the action continues without an ad.
            if (!ConfigPrefs.isGoogleInterEnabled(hostActivity)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                    adPending = false;
                    ConfigPrefs.setLastAdDate(hostActivity, System.currentTimeMillis());
                } else {
                    openPendingStatusSaver();
                }
            } else {
                if (interstitialAd != null) {
                    interstitialAd.show(HomeActivity.this);
                    adPending = false;
                    ConfigPrefs.setLastAdDate(hostActivity, System.currentTimeMillis());
                } else {
                    openPendingStatusSaver();
                }
            }
        }
    }

    /**
     * Fits preview images to the width of the first visible item's preview row. For example, with
     * a 1000 px row and 180 px previews, 1000 / 180 gives 5 columns, which is also the cap; a 400
     * px row gives 2, and a row narrower than one preview still gives 1. When no view holder is
     * bound yet, as with an empty list, nothing changes.
     */
    private void recalculateColumnCount() {
        StickerUtils.logEvent(hostActivity, "recalculate_column_count_called_home_activity");

        final int previewSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        StickerPackViewHolder viewHolder = (StickerPackViewHolder)
                binding.rvStickerPacks.findViewHolderForAdapterPosition(firstVisibleItemPosition);

        if (viewHolder != null) {
            final int width = viewHolder.binding.previewContainer.getMeasuredWidth();

            int numColumns = Math.max(width / previewSize, 1);
            int computedPreviewCount = Math.min(5, numColumns);
            packAdapter.setPreviewCount(computedPreviewCount);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension; 0 is returned when the resource id is
     * not found.
     */
    private int getStatusBarHeight(Activity activity) {
        StickerUtils.logEvent(hostActivity, "get_status_bar_height_called_home_activity");
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Orders packs by ascending timestamp; onResume reverses the sorted list so the newest pack
     * comes first.
     */
    private static int compareByTime(StickerPack p1, StickerPack p2) {
        return Long.compare(p1.getTimestamp(), p2.getTimestamp());
    }

    /**
     * Refreshes the screen on each return. It resumes the banner, sets up updates once, reloads
     * and re-checks the packs, may show the rate dialog, updates the app cards and status strip,
     * and checks for a downloaded update.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onResume() {
        super.onResume();
        StickerUtils.logEvent(hostActivity, "on_resume_home_activity");

        binding.adView.resume();

        // KITKAT_WATCH is API 20, so updates are set up from Android 5.0 on.
        if (!updateChecked && !StickerUtils.skipStatusSetup && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            updateChecked = true;
            setupInAppUpdate();
        }

        // An AsyncTask instance can execute only once, so every resume builds a new
        // WhitelistCheckTask.
        whitelistCheckTask = new WhitelistCheckTask(this);
        if (stickerPacks != null) {
            stickerPacks.clear();
            // The stored packs are read again on every resume, so packs saved by the editor show
            // up; an empty result falls back to loadPacks.
            if (StickerPackCache.refreshPacks(hostActivity).isEmpty()) {
                StickerPackCache.loadPacks(hostActivity);
            }
            stickerPacks.addAll(StickerPackCache.refreshPacks(hostActivity));
            Collections.sort(stickerPacks, (p1, p2) -> compareByTime(p1, p2));
            // Collections.sort is stable, so packs with equal timestamps end up in the reverse of
            // their loaded order after this step.
            Collections.reverse(stickerPacks);
            // The task gets a copy of the list, as a later resume refills the list the adapter
            // holds. The packs are the adapter's, which sees their whitelist flags once
            // onPostExecute notifies it.
            whitelistCheckTask.execute(new ArrayList<>(stickerPacks));
            // With no packs, the empty-state panel replaces the add-pack card and the heading.
            if (stickerPacks.size() == 0) {
                binding.llNoPacks.setVisibility(View.VISIBLE);
                binding.cvAddStickerPack.setVisibility(View.GONE);
                binding.tvMyPacks.setVisibility(View.GONE);
            } else {
                binding.llNoPacks.setVisibility(View.GONE);
                binding.cvAddStickerPack.setVisibility(View.VISIBLE);
                binding.tvMyPacks.setVisibility(View.VISIBLE);
            }
        }
        // Shows the rate dialog only while the app is not marked rated and AppPrefs says it is
        // due; marking it rated right after showing keeps it from appearing again.
        if (hostActivity != null && (!AppPrefs.isRated(hostActivity)) && binding != null && AppPrefs.shouldShowRateDialog(hostActivity) && !rateDialog.isShowing()) {

            rateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });

            rateDialog.show();
            AppPrefs.setRated(hostActivity, true);
        }

        updateWhatsAppCards();

        AppOpenManager.setCallback(new AppOpenManager.AdCallback() {
        });

        // Status handling is skipped entirely while StickerUtils.skipStatusSetup is set.
        if (!StickerUtils.skipStatusSetup) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {

                    // Only the first resume without permissions can ask for them; the flag is then
                    // cleared, so later resumes just hide the strip. The request here is made only
                    // when a policy dialog exists and is not showing, so no request is made while
                    // the policy dialog is up. allowNextShow is set back to true in
                    // onRequestPermissionsResult.
                    if (ConfigPrefs.isFirstPermissionRequest(this)) {

                        binding.llNoStatus.setVisibility(View.GONE);
                        binding.tvViewAll.setVisibility(View.GONE);
                        binding.progressNewStory.setVisibility(View.GONE);
                        binding.rvStatus.setVisibility(View.GONE);

                        statusAdapter.notifyDataSetChanged();
                        ConfigPrefs.setFirstPermissionRequest(this, false);
                        permissionPending = true;
                        AppOpenManager.allowNextShow = false;
                        if (policyDialog != null && !hasPermissions(hostActivity, StickerUtils.storagePermissions) && !policyDialog.isShowing()) {
                            ActivityCompat.requestPermissions(
                                    hostActivity,
                                    StickerUtils.storagePermissions,
                                    1234
                            );
                        }

                    } else {
                        binding.llNoStatus.setVisibility(View.GONE);
                        binding.tvViewAll.setVisibility(View.GONE);
                        binding.progressNewStory.setVisibility(View.GONE);
                        binding.rvStatus.setVisibility(View.GONE);

                        statusAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Below Android 11 with permissions held, statuses are reloaded and any
                    // exception is swallowed.
                    try {
                        crashlytics.setCustomKey("onResumeGetStatus", "PermissionGivenGetStatus");
                        statusTarget = "";

                        loadStatusFiles();
                    } catch (Exception e) {

                    }
                }
            } else {

                // From Android 11 the folders are resolved again, so folders created since
                // onCreate are found. com.whatsapp is preferred when its folder exists, then
                // com.whatsapp.w4b, and the chosen app becomes the selection. Its statuses are
                // loaded when its tree is granted; otherwise the allow-access panel is shown.
                resolveStatusDirs();

                if (isWhatsAppInstalled() && whatsAppStatusDir.exists()) {
                    ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.whatsAppLabel);

                    Log.e("logicMethod", "onResumeGetStatus");
                    crashlytics.setCustomKey("onResumeGetStatus", "getInstalledWA");
                    statusTarget = "";

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                            || StickerUtils.hasFolderAccess(hostActivity, StickerUtils.whatsAppStatusesPath)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            crashlytics.setCustomKey("onResumeGetStatus", "Android11getWA");
                            loadStatusFiles();
                        } else {
                            if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                                ActivityCompat.requestPermissions(
                                        hostActivity,
                                        StickerUtils.storagePermissions,
                                        1234
                                );
                            } else {
                                crashlytics.setCustomKey("onResumeGetStatus", "AndroidBelow11");
                                loadStatusFiles();
                            }
                        }
                    } else {
                        binding.llAllowAccess.setVisibility(View.VISIBLE);
                        binding.rvStatus.setVisibility(View.GONE);
                        binding.tvViewAll.setVisibility(View.GONE);
                    }

                } else if (isBusinessWhatsAppInstalled() && businessStatusDir.exists()) {

                    ConfigPrefs.setSelectedApp(hostActivity, StickerUtils.businessWhatsAppLabel);

                    statusTarget = "";

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                            || StickerUtils.hasFolderAccess(hostActivity, StickerUtils.businessStatusesPath)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            crashlytics.setCustomKey("onResumeGetStatus", "AndroidUp11");
                            statusTarget = "";

                            loadStatusFiles();
                        } else {
                            if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                                ActivityCompat.requestPermissions(
                                        hostActivity,
                                        StickerUtils.storagePermissions,
                                        1234
                                );
                            } else {
                                crashlytics.setCustomKey("onResumeGetStatus", "AndroidBelowB11");

                                loadStatusFiles();
                            }
                        }
                    } else {
                        binding.llAllowAccess.setVisibility(View.VISIBLE);
                        binding.rvStatus.setVisibility(View.GONE);
                        binding.tvViewAll.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Checked on resume once update setup has run, so a flexible update that finished
        // downloading while the user was away shows the restart prompt.
        if (appUpdateManager != null)
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(
                            HomeActivity.this::onUpdateDownloaded);
    }

    /**
     * Switches the update row to its restart state.
     */
    private void onUpdateDownloaded(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {

            binding.llUpdate.setVisibility(View.VISIBLE);

            binding.tvUpdate.setText("Restart the app for new version");
            binding.btnUpdate.setVisibility(View.GONE);
            binding.btnRestart.setVisibility(View.VISIBLE);
            binding.btDownloading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StickerUtils.logEvent(hostActivity, "on_destroy_home_activity");

        if (binding.adView != null) {
            binding.adView.destroy();
        }
        // The interstitial timer's thread would otherwise outlive the screen.
        timer.cancel();
        // Closed last; the cursors were already closed where they were used.
        policyDb.close();
    }

    /**
     * Pauses the banner and cancels a running whitelist check with interruption; onResume starts a
     * fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StickerUtils.logEvent(hostActivity, "on_pause_home_activity");
        if (binding.adView != null) {
            binding.adView.pause();
        }
        if (whitelistCheckTask != null && !whitelistCheckTask.isCancelled()) {
            whitelistCheckTask.cancel(true);
        }
    }

    /**
     * The check item mirrors the stored sound setting.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        StickerUtils.logEvent(hostActivity, "on_create_option_menu_called_home_activity");
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem checkItem = menu.findItem(R.id.action_check);
        checkItem.setChecked(AppPrefs.isSoundOn(hostActivity));
        return true;
    }

    /**
     * Every item, including any not matched here, is reported as handled because true is returned.
     * The sound toggle flips the stored setting, updates the check mark and plays a sound.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_check) {
            StickerUtils.logEvent(hostActivity, "menu_action_check_called");
            AppPrefs.setSoundOn(hostActivity, !AppPrefs.isSoundOn(hostActivity));
            item.setChecked(AppPrefs.isSoundOn(hostActivity));
            StickerUtils.playSound(hostActivity, R.raw.water);
        } else if (id == R.id.menu_HowToUse) {
            StickerUtils.logEvent(hostActivity, "menu_how_to_use_called");
            StickerUtils.playSound(hostActivity, R.raw.button_tap);
            Intent intent = new Intent(hostActivity, HowToUseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.menu_privacyPolicy) {
            StickerUtils.logEvent(hostActivity, "menu_privacypolicy_called");
            StickerUtils.playSound(hostActivity, R.raw.button_tap);
            openPrivacyPolicy();
        } else if (id == R.id.menu_rateApp) {
            StickerUtils.logEvent(hostActivity, "menu_rateapp_called");
            StickerUtils.playSound(hostActivity, R.raw.button_tap);
            rateApp();
        } else if (id == R.id.menu_shareApp) {
            StickerUtils.logEvent(hostActivity, "menu_shareapp_called");
            StickerUtils.playSound(hostActivity, R.raw.button_tap);
            shareApp();
        }
        return true;
    }

    /**
     * Opens the policy URL in whatever app handles ACTION_VIEW; a failure such as a missing
     * handler is printed and ignored.
     */
    private void openPrivacyPolicy() {
        try {
            StickerUtils.logEvent(hostActivity, "go_privacy_policy_called_home_activity");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.privacy_policy_url)));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only storage requests made with code 1234, clearing permissionPending and allowing
     * app-open ads again. When grantResults is empty, as when the request is interrupted, the loop
     * leaves allGranted true, so hasPermissions re-checks the real state before acting. With
     * everything granted, it reloads statuses below Android 11 and opens the dashboard for a
     * pending view-all. After a denial that started from the open-app button, it shows the
     * explanation dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234) {
            permissionPending = false;
            AppOpenManager.allowNextShow = true;
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                if (!hasPermissions(hostActivity, StickerUtils.storagePermissions)) {
                    return;
                }

                // On Android 11 and later, statuses are read through the granted document trees
                // rather than the runtime storage permission, so they are loaded here only below it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    loadStatusFiles();
                if (pendingAction.equalsIgnoreCase("whatsappstatussaver")) {
                    startActivity(new Intent(HomeActivity.this, DashboardSDActivity.class));
                }

                return;
            }
            if (pendingAction.equals("gotowhat")) {
                pendingAction = "";
                showWithoutPermissionDialog();
            }
        }
    }

    /**
     * Binding the listener to this activity means it is removed when the activity stops, so a late
     * result does not reach a stopped screen.
     */
    private void fetchRemoteConfig() {
        StickerUtils.logEvent(hostActivity, "show_ads_setting_called_home_activity");
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task ->
                onRemoteConfigFetched(task));
    }

    /**
     * Copies the fetched flags into ConfigPrefs, where the ad code reads them; a flag is true only
     * when its value equals "true", ignoring case. When app_status_sm is not "true",
     * NewAppActivity is opened with the new_app_link_sm link. Whether the fetch succeeded or
     * failed, ads are then loaded from the stored values.
     */
    private void onRemoteConfigFetched(com.google.android.gms.tasks.Task<Boolean> task) {
        StickerUtils.logEvent(hostActivity, "remote_config_fetch_data_home_activity");
        if (task.isSuccessful()) {

            StickerUtils.logEvent(hostActivity, "remote_config_task_successful_home_activity");

            ConfigPrefs.setGoogleNative(this, remoteConfig.getString("is_google_native_sm").equalsIgnoreCase("true"));
            ConfigPrefs.setGoogleBanner(this, remoteConfig.getString("is_google_banner_sm").equalsIgnoreCase("true"));
            ConfigPrefs.setGoogleInterstitial(this, remoteConfig.getString("is_google_inter_sm").equalsIgnoreCase("true"));
            ConfigPrefs.setShowAds(this, remoteConfig.getString("show_sm").equalsIgnoreCase("true"));
            // duration_sm is used as milliseconds against the time since the last ad. A value that
            // is not a whole number makes Long.parseLong throw NumberFormatException, which is not
            // caught here.
            ConfigPrefs.setAdDuration(this, Long.parseLong(remoteConfig.getString("duration_sm")));
            ConfigPrefs.setBannerAdShow(this, remoteConfig.getString("is_banner_ad_show_sm").equalsIgnoreCase("true"));
            ConfigPrefs.setInterstitialAdShow(this, remoteConfig.getString("is_interstitial_ad_show_sm").equalsIgnoreCase("true"));
            ConfigPrefs.setCloseAppInterstitialAdShow(this, remoteConfig.getString("is_close_app_interstitial_ad_show_sm").equalsIgnoreCase("true"));
            ConfigPrefs.setNativeAdShow(this, remoteConfig.getString("is_native_ad_show_sm").equalsIgnoreCase("true"));
            ConfigPrefs.setOpenAppInterstitialAdShow(this, remoteConfig.getString("is_open_app_interstitial_ad_show_sm").equalsIgnoreCase("true"));
            StickerUtils.viewMoreLink = remoteConfig.getString("view_more_link_sm");
            if (!remoteConfig.getString("app_status_sm").equalsIgnoreCase("true")) {
                Intent intent = new Intent(hostActivity, NewAppActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("AppLink", remoteConfig.getString("new_app_link_sm"));
                startActivity(intent);
            }
        } else {
            StickerUtils.logEvent(hostActivity, "remote_config_task_unsuccessful_home_activity");
        }

        showAdsByConfig();
    }

    /**
     * Pixel height of the default display, used to choose between the 100 media and 70 ad
     * templates.
     */
    private int getScreenHeight() {
        StickerUtils.logEvent(hostActivity, "get_device_height_called_home_activity");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Facebook ad loads are gated on this check; a missing com.facebook.katana package gives
     * false.
     */
    private boolean isFacebookInstalled() {
        StickerUtils.logEvent(hostActivity, "get_installed_called_home_activity");
        boolean installed = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed;
    }

    /**
     * Fills the exit dialog's Facebook slot. The ad is unregistered first because the same ad can
     * be bound to an earlier dialog's views. A new ad layout is inflated and added on each call.
     * The title and call-to-action button are the clickable views, and the media and icon views go
     * to registerViewForInteraction.
     */
    private void populateFbNativeAd(NativeAd nativeAd, YesNoDialogBindingBase dialogBinding) {
        nativeAd.unregisterView();
        dialogBinding.llFbNative.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.layout_native_ad, dialogBinding.llFbNative, false);
        dialogBinding.llFbNative.addView(adView);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(hostActivity, nativeAd, dialogBinding.llFbNative);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        LinearLayout nativeAdUnit = adView.findViewById(R.id.native_ad_unit);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        nativeAdUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the home screen's native banner slot, choosing the layout by the same 1280 px height
     * threshold as loadGoogleNativeBannerAd. The body view shows the sponsored label text, and
     * only the title and call-to-action are clickable.
     */
    private void populateFbBannerNative(NativeBannerAd fbBannerNativeAd) {
        fbBannerNativeAd.unregisterView();

        // Add the Ad view into the Ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        int deviceHeight = getScreenHeight();
        LinearLayout adView;

        if (deviceHeight > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.llNativeBanner, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.llNativeBanner, false);
        }
        binding.llNativeBanner.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, fbBannerNativeAd, binding.llNativeBanner);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(fbBannerNativeAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(fbBannerNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(fbBannerNativeAd.getAdHeadline());

        nativeAdBody.setText(fbBannerNativeAd.getSponsoredTranslation());

        // Register the native ad views that are rendered.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        fbBannerNativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    /**
     * Binds the template's asset views to the ad's fields. The view for each asset the ad lacks is
     * hidden, and the views for present assets are shown and filled. Objects.requireNonNull throws
     * if the layout lacks one of the looked-up views. setNativeAd comes last, so the view is
     * registered after its assets are set.
     */
    private void populateGoogleNativeAd(NativeAdView adView, com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));

        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        if (nativeAd != null) {
            if (nativeAd.getHeadline() != null) {
                ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
            }

            if (nativeAd.getMediaContent() == null) {
                Objects.requireNonNull(adView.getMediaView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(adView.getMediaView()).setVisibility(View.VISIBLE);
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                adView.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                // Video lifecycle events are only logged.
                nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                        Log.e("exitnativevideo", "videoend");
                    }

                    @Override
                    public void onVideoMute(boolean isMuted) {
                        super.onVideoMute(isMuted);
                        Log.e("exitnativevideo", "videomuted");
                    }

                    @Override
                    public void onVideoPause() {
                        super.onVideoPause();
                        Log.e("exitnativevideo", "videopause");
                    }

                    @Override
                    public void onVideoPlay() {
                        super.onVideoPlay();
                        Log.e("exitnativevideo", "videoplay");
                    }

                    @Override
                    public void onVideoStart() {
                        super.onVideoStart();
                        Log.e("exitnativevideo", "videostart");
                    }
                });
            }

            if (nativeAd.getBody() == null) {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);

                ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                ((Button) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
            } else {
                ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
                ((TextView) Objects.requireNonNull(adView.getPriceView())).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
                ((TextView) Objects.requireNonNull(adView.getStoreView())).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
            } else {
                ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(
                        nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
            } else {
                ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);
        }
    }

    /**
     * Stores folder grants from the two pickers. Every OK result first sets the folder-access
     * flag, whatever the request code. A tree from the com.whatsapp picker is kept with a
     * persistable read and write grant and saved via setWAUri; one from the business picker is
     * kept the same way and saved via setWAAUri. Codes 200 and 100 are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {

        super.onActivityResult(requestCode, resultCode, dataIntent);

        StickerUtils.logEvent(hostActivity, "on_activity_result_called_home_activity");

        if (resultCode == Activity.RESULT_OK) {
            StickerUtils.logEvent(hostActivity, "on_activity_result_ok_called_home_activity");

            AppPrefs.setFolderAccessGranted(hostActivity, true);

            if (requestCode == StickerUtils.storageRequestCode) {
                Uri treeUri = dataIntent.getData();
                // Without a persistable grant, access to the tree would end with the app process;
                // taking the grant keeps the tree usable on later launches.
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Log.d("AppLog", "granted uri: " + treeUri.getPath().length());
                ConfigPrefs.setWAUri(this, treeUri.toString());
            }
            if (requestCode == StickerUtils.mediaRequestCode) {
                Uri treeUri = dataIntent.getData();

                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ConfigPrefs.setWAAUri(this, treeUri.toString());
            }
        }
        if (requestCode == 200) {
            StickerUtils.logEvent(hostActivity, "on_activity_result_add_pack_called_home_activity");
            if (resultCode == RESULT_CANCELED) {
                if (dataIntent != null) {
                    StickerUtils.logEvent(hostActivity, "on_activity_result_canceled_called_home_activity");
                    dataIntent.getStringExtra("validation_error");
                }
            }
        }
        if (requestCode == 100) {
            StickerUtils.logEvent(hostActivity, "on_activity_result_request_ad_called_home_activity");
        }
    }

}
