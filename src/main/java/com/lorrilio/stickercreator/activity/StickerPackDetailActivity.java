/*
 * Displays one sticker pack received as JSON in the launching intent, shows its stickers in a
 * grid, and lets the user add the pack to WhatsApp, edit it in CreatePackActivity or delete its
 * files and stored record. A broadcast receiver swaps in an updated pack whenever an edit
 * broadcast arrives. Each resume starts a background check of whether WhatsApp already holds the
 * pack, which toggles the add button. Banner and native ads are picked in onCreate from
 * ConfigPrefs and fall back from one network to another on failure. A half-second timer loads an
 * interstitial once enough time has passed, and the navigation methods show it, sharing the
 * adLoadPending flag and the ConfigPrefs last-ad time.
 */
package com.lorrilio.stickercreator.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.lorrilio.stickercreator.utils.AppPrefs;
import com.lorrilio.stickercreator.utils.AdPrefs;
import com.lorrilio.stickercreator.utils.WhatsAppPackChecker;
import com.lorrilio.stickercreator.utils.StickerPackStore;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.lorrilio.stickercreator.nativeAdTemplates.NativeTemplateStyle;

import app.adapters.StickerDetailsAdapter;
import app.databinding.ErrorDialogBindingBase;
import app.databinding.PackDetailBaseBinding;
import app.sticker.StickerUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.Sticker;
import model.StickerPack;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Shows the stickers of one pack and lets the user add it to WhatsApp, edit it or delete it.
 */
public class StickerPackDetailActivity extends AppCompatActivity {

    /**
     * The pack currently shown. The edit receiver replaces it, and edit, delete, add-to-WhatsApp
     * and the resume check all read whichever object it holds at that moment.
     */
    private StickerPack stickerPack;
    /**
     * Set to this in onCreate and used as the Context throughout, including inside the inner tasks
     * and listeners.
     */
    Activity activity;

    /**
     * Built over the stickers list below, so changing that list and calling notifyDataSetChanged
     * is how the grid is refreshed.
     */
    private StickerDetailsAdapter stickerAdapter;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Copies of the pack's identifier and name, reassigned whenever stickerPack is replaced by the
     * edit receiver.
     */
    String packIdentifier, packName;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver editPackReceiver;

    /**
     * Created only when the Facebook banner fallback runs, so it stays null otherwise; onDestroy
     * checks it before destroying.
     */
    AdView fbBannerAd;

    /**
     * Read by the interstitial load callbacks for the "show_sm" and "duration_sm" keys.
     */
    private FirebaseRemoteConfig remoteConfig;

    PackDetailBaseBinding binding;

    /**
     * Created by the Facebook branch of loadInterstitialAd; showInterstitialIfDue shows it only
     * once isAdLoaded reports true.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * Bound to the looper of the thread running onCreate, so timer ticks from the Timer's own
     * thread are posted back to that thread.
     */
    Handler mainHandler;
    /**
     * Set to true by either MobileAds initialization callback; loadInterstitialAd skips calling
     * initialize again once it is set.
     */
    boolean adsReady = false;
    /**
     * Cancelled in onDestroy; until then it fires adTimerTask every 500 ms.
     */
    private Timer adTimer;

    /**
     * Set to true when the timer starts an interstitial load and reset only after
     * showInterstitialIfDue actually shows an ad, so no second load starts between those two
     * points.
     */
    private boolean adLoadPending = false;
    /**
     * The resume check in flight; onPause cancels it, and onResume replaces it with a new task.
     */
    private CheckPackAddedTask checkPackTask;

    /**
     * When true, both the timer's load and showInterstitialIfDue are skipped.
     */
    private boolean adsSuppressed = false;
    /**
     * Keeps the Google native ad passed to the template by showGoogleNativeAd.
     */
    private NativeAd nativeAd;
    /**
     * Set when a Google interstitial finishes loading and set back to null when a load fails;
     * showInterstitialIfDue returns early while it is null.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    /**
     * Does not call super, so back never just finishes this screen; goBack reopens HomeActivity
     * and may show an interstitial.
     */
    @Override
    public void onBackPressed() {
        StickerUtils.logAnalyticsEvent(activity, "on_back_pressed_sticker_pack_detail_activity");
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        StickerUtils.logAnalyticsEvent(activity, "on_create_sticker_pack_detail_activity");

        // On API 19 only, the status bar is made translucent, and a view as tall as the bar,
        // filled with the primary color, is added to the decor view so the bar area stays colored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Extract status bar height
            int statusBarHeight = getStatusBarHeight(activity);

            // Dynamic view
            View view = new View(activity);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;

            // Add the view to the window's decor view
            ViewGroup decor = (ViewGroup) window.getDecorView();
            decor.addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sticker_pack_detail);

        // On the same API level, the layout's statusBar spacer is set to the bar height and shown,
        // so the content starts below the translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(layoutParams);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        Intent i = getIntent();
        // The caller must pass the pack serialized with Gson under the "StickerPack" extra; edit
        // and the broadcast use the same key.
        stickerPack = new Gson().fromJson(i.getStringExtra("StickerPack"), StickerPack.class);

        // Copies the pack's stickers into the adapter's list before the adapter is created below.
        stickers.addAll(stickerPack.getStickers());


        packIdentifier = stickerPack.getIdentifier();
        packName = stickerPack.getName();

        binding.ibBack.setOnClickListener(this::onBackClicked);
        binding.ibEdit.setOnClickListener(this::onEditClicked);
        binding.ibDelete.setOnClickListener(this::onDeleteClicked);

        // Set up layout
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        binding.stickersList.setLayoutManager(mLayoutManager);
        stickerAdapter = new StickerDetailsAdapter(stickers, activity);
        binding.stickersList.setAdapter(stickerAdapter);

        binding.packName.setText(packName);
        binding.publisherName.setText(stickerPack.getPublisher());

        // The tray icon is loaded from the pack's tray image path. Both caches are skipped, so an
        // icon rewritten at the same path after an edit is shown fresh.
        Glide.with(activity).load(stickerPack.getTrayImagePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.trayIcon);

        binding.addToWhatsAppCard.setOnClickListener(this::onAddToWhatsAppClicked);

        // Rebuilds the screen from the pack carried in a "StickerPack" extra. It empties the grid
        // first, then deserializes the new pack, refills the shared list and notifies again, and
        // finally refreshes the cached identifier, name, header text and the uncached tray icon.
        editPackReceiver = new BroadcastReceiver() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onReceive(Context context, Intent intent) {
                StickerUtils.logAnalyticsEvent(activity, "edit_pack_broadcast_receiver_sticker_pack_detail_activity");
                if (intent != null) {
                    stickers.clear();
                    stickerAdapter.notifyDataSetChanged();
                    stickerPack = new Gson().fromJson(intent.getStringExtra("StickerPack"), StickerPack.class);
                    stickers.addAll(stickerPack.getStickers());
                    stickerAdapter.notifyDataSetChanged();

                    packIdentifier = stickerPack.getIdentifier();
                    packName = stickerPack.getName();

                    binding.packName.setText(packName);
                    binding.publisherName.setText(stickerPack.getPublisher());

                    Glide.with(activity).load(stickerPack.getTrayImagePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.trayIcon);

                }
            }
        };
        // From API 33 a receiver registered at runtime needs an export flag; RECEIVER_NOT_EXPORTED
        // lets only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(editPackReceiver, new IntentFilter("com.lorrilio.stickercreator.BR_EDIT_PACK"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(editPackReceiver, new IntentFilter("com.lorrilio.stickercreator.BR_EDIT_PACK"));
        }

        // Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config fetches at most once per 3600 seconds, and the XML defaults apply until a
        // fetched config is activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);


        // Schedule interstitial check
        mainHandler = new Handler(Looper.myLooper());
        // initAds starts the Remote Config fetch and the banner/native ad chain before the
        // interstitial timer is started.
        initAds();
        adTimer = new Timer("HomeActivity");
        // First run after 500 ms, then every 500 ms until adTimer.cancel in onDestroy.
        adTimer.schedule(adTimerTask, 500, 500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StickerUtils.logAnalyticsEvent(activity, "on_destroy_sticker_pack_detail_activity");
        // Releases the Google banner view.
        binding.adView.destroy();
        // The interstitial timer's thread would otherwise outlive the screen.
        adTimer.cancel();
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        // The exception from unregisterReceiver is swallowed, so onDestroy finishes even if the
        // receiver is no longer registered.
        try {
            unregisterReceiver(editPackReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StickerUtils.logAnalyticsEvent(activity, "on_pause_sticker_pack_detail_activity");
        binding.adView.pause();
        // A cancelled AsyncTask does not call onPostExecute, so a check that finishes while the
        // screen is paused never touches the add button.
        if (checkPackTask != null && !checkPackTask.isCancelled()) {
            checkPackTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StickerUtils.logAnalyticsEvent(activity, "on_resume_sticker_pack_detail_activity");
        if (binding.adView != null) {
            binding.adView.resume();
        }

        // An AsyncTask can run only once, so each resume creates a new one. This also rechecks the
        // pack after returning from WhatsApp's add screen.
        checkPackTask = new CheckPackAddedTask(this);
        checkPackTask.execute(stickerPack);

    }

    /**
     * Height in pixels of the default display. Callers compare it with 1280 to choose between the
     * tall and the short ad template.
     */
    private int getDeviceHeight() {
        StickerUtils.logAnalyticsEvent(activity, "get_device_height_sticker_pack_detail_activity");
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Reports whether the com.facebook.katana package is installed: getApplicationInfo throws
     * NameNotFoundException when it is not. This gates the Facebook banner and the Facebook
     * interstitial branch.
     */
    private boolean isFacebookInstalled() {
        StickerUtils.logAnalyticsEvent(activity, "get_installed_called_sticker_pack_detail_activity");
        boolean isInstalled;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Looks up the platform dimension "status_bar_height"; getIdentifier returns 0 when it is
     * absent, and the method then returns 0.
     */
    private int getStatusBarHeight(Activity activity) {
        StickerUtils.logAnalyticsEvent(activity, "get_status_bar_height_sticker_pack_detail_activity");
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * With CLEAR_TOP, if HomeActivity is already in the task, every activity above it, including
     * this one, is finished and HomeActivity is brought to the front.
     */
    private void goBack() {
        StickerUtils.logAnalyticsEvent(activity, "go_back_sticker_pack_detail_activity");
        Intent i = new Intent(activity, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // Runs after startActivity, so any interstitial shown opens over the navigation to
        // HomeActivity.
        showInterstitialIfDue();
    }

    /**
     * Fills binding.nativeBannerAdContainer with a loaded Facebook native banner. Any earlier view
     * binding of the ad is dropped first. The template is chosen by screen height: 1920 px is
     * above 1280 and gets the 100_media layout, while 1280 px exactly gets the 70 layout. Each
     * call adds one more inflated view to the container.
     */
    private void populateFbNativeAd(com.facebook.ads.NativeBannerAd nativeAd) {

        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;
        if (getDeviceHeight() > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerAdContainer, false);
        }
        binding.nativeBannerAdContainer.addView(adView);

        // Set up ad options view
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad options view is tied to the ad and the container, and it is placed as the only
        // child of ad_choices_container after that container is cleared.
        AdOptionsView adOptionsView =
                new AdOptionsView(this, nativeAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);

        // Set the Text.
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE instead of GONE keeps the button's space, so the template layout does not
        // shift when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        // The body field shows the ad's sponsored label text, not an ad description.
        nativeAdBody.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to allow them to be clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);

    }

    /**
     * Sends the header back button through onBackPressed, so it takes the same
     * analytics-and-goBack path as the system back key.
     */
    private void onBackClicked(View v) {
        StickerUtils.logAnalyticsEvent(activity, "ib_back_pressed_sticker_pack_detail_activity");
        StickerUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Opens CreatePackActivity with the current pack as JSON under "StickerPack", then may show an
     * interstitial. This screen updates only if a BR_EDIT_PACK broadcast later reaches
     * editPackReceiver.
     */
    private void onEditClicked(View v) {
        StickerUtils.logAnalyticsEvent(activity, "ib_edit_pressed_sticker_pack_detail_activity");
        StickerUtils.playSound(activity, R.raw.button_tap);

        Intent intent = new Intent(activity, CreatePackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("StickerPack", new Gson().toJson(stickerPack));
        activity.startActivity(intent);
        showInterstitialIfDue();

    }

    /**
     * Builds a non-cancelable confirmation dialog, so only Yes or No can close it; it is not shown
     * if the activity is already finishing. The message is delete_pack2 when WhatsApp reports the
     * pack as added and delete_pack1 otherwise. This isPackAdded check runs on the main thread,
     * unlike the one in onResume.
     */
    private void onDeleteClicked(View v) {
        StickerUtils.logAnalyticsEvent(activity, "ib_delete_pressed_sticker_pack_detail_activity");
        StickerUtils.playSound(activity, R.raw.button_tap);

        ErrorDialogBindingBase deleteDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_sticker_alert_back,
                null, false);

        final Dialog deleteDialog = new Dialog(activity, R.style.MyAlertDialog);
        deleteDialog.setContentView(deleteDialogBinding.getRoot());
        deleteDialog.setCancelable(false);

        if (!isFinishing()) {
            deleteDialog.show();
        }

        if (WhatsAppPackChecker.isPackAdded(activity, stickerPack.getId())) {
            deleteDialogBinding.tvErrorMessage.setText(getString(R.string.delete_pack2));
        } else {
            deleteDialogBinding.tvErrorMessage.setText(getString(R.string.delete_pack1));
        }

        // Yes hands the dialog to onDeleteConfirmed, which dismisses it before starting the
        // delete.
        deleteDialogBinding.cvYes.setOnClickListener(v1 -> onDeleteConfirmed(deleteDialog, v1));

        deleteDialogBinding.cvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerUtils.logAnalyticsEvent(activity, "dialog_sticker_alert_cv_no_sticker_pack_detail_activity");
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * Dismisses the dialog first, then deletes the current stickerPack on a background task whose
     * result decides whether the screen navigates away.
     */
    private void onDeleteConfirmed(Dialog dialog, View v) {
        StickerUtils.logAnalyticsEvent(activity, "dialog_sticker_alert_cv_yes_sticker_pack_detail_activity");
        dialog.dismiss();
        StickerUtils.playSound(activity, R.raw.button_tap);
        new DeletePackTask().execute(stickerPack);
    }

    private void onAddToWhatsAppClicked(View v) {
        StickerUtils.logAnalyticsEvent(activity, "cv_add_to_whatsapp_sticker_pack_detail_activity");
        StickerUtils.playSound(activity, R.raw.button_tap);
        // Passes the field, so a pack swapped in by the edit receiver is the one sent.
        addToWhatsApp(stickerPack);
    }

    /**
     * Asks WhatsApp to add the pack through its ENABLE_STICKER_PACK action, giving the pack id,
     * the authority of this app's sticker content provider and the pack name. Request code 200 is
     * matched in onActivityResult. ActivityNotFoundException, when nothing handles the action,
     * shows an error toast; any other exception is only printed.
     */
    private void addToWhatsApp(StickerPack stickerPack) {

        StickerUtils.logAnalyticsEvent(activity, "add_sticker_pack_to_whatsapp_sticker_pack_detail_activity");

        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.getId());
        intent.putExtra("sticker_pack_authority",
                "wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPack.getName());
        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only request 200. RESULT_OK records in AppPrefs that a pack was added. A
     * cancellation that carries data logs WhatsApp's "validation_error" extra when present. The
     * add button itself is refreshed by the check that onResume starts after this callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StickerUtils.logAnalyticsEvent(activity, "on_activity_result_sticker_pack_detail_activity");
        if (requestCode == 200) {
            StickerUtils.logAnalyticsEvent(activity, "on_activity_result_add_pack_sticker_pack_detail_activity");
            if (resultCode == Activity.RESULT_OK) {
                StickerUtils.logAnalyticsEvent(activity, "on_activity_result_result_ok_sticker_pack_detail_activity");
                AppPrefs.setPackAdded(activity, true);

            }
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                StickerUtils.logAnalyticsEvent(activity, "on_activity_result_canceled_sticker_pack_detail_activity");
                final String validationError = data.getStringExtra("validation_error");
                if (validationError != null) {
                    Log.e("AddToWhatsApp", "Validation failed:" + validationError);
                }
            }
        }
    }

    /**
     * Checks in the background whether WhatsApp already has the pack. The weak reference lets a
     * finished activity be collected, and the task then returns false and skips the UI update.
     */
    @SuppressLint("StaticFieldLeak")
    class CheckPackAddedTask extends AsyncTask<StickerPack, Void, Boolean> {
        private final WeakReference<StickerPackDetailActivity> activityRef;

        CheckPackAddedTask(StickerPackDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected final Boolean doInBackground(StickerPack... stickerPackList) {
            // Only the first argument is read; onResume always passes exactly one pack.
            StickerPack pack = stickerPackList[0];
            StickerPackDetailActivity detailActivity = activityRef.get();
            if (detailActivity == null) {
                return false;
            }
            return WhatsAppPackChecker.isPackAdded(detailActivity, pack.getId());
        }

        @Override
        protected void onPostExecute(Boolean isAdded) {
            StickerPackDetailActivity activity = activityRef.get();
            if (activity != null) {

                activity.updateAddButton(isAdded);
            }
        }
    }

    /**
     * An added pack hides the add card and shows the already-added icon; otherwise the reverse, so
     * exactly one of the two is visible.
     */
    private void updateAddButton(Boolean isAdded) {
        StickerUtils.logAnalyticsEvent(activity, "update_add_ui_sticker_pack_detail_activity");
        if (isAdded) {
            binding.addToWhatsAppCard.setVisibility(View.GONE);
            binding.alreadyAddedIcon.setVisibility(View.VISIBLE);
        } else {
            binding.addToWhatsAppCard.setVisibility(View.VISIBLE);
            binding.alreadyAddedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when ads are enabled and the banner slot is on. With Google banners enabled the
     * fallback order is Google banner, then Google native, then Facebook native banner, then
     * Facebook banner; otherwise it starts at the Facebook native banner.
     */
    private void showAds() {
        StickerUtils.logAnalyticsEvent(activity, "show_ads_manage_sticker_pack_detail_activity");

        if (ConfigPrefs.isAdsEnabled(activity)) {
            if (ConfigPrefs.isBannerAdShown(activity)) {
                if (ConfigPrefs.isGoogleBannerEnabled(activity)) {
                    //Show Google Ads
                    loadGoogleBannerAd();
                } else {
                    //Show FB Ads
                    loadFbNativeBanner();
                }
            }
        }
    }

    private void loadFbNativeBanner() {
        // The listener compares each callback's ad against this local object, so callbacks for any
        // other ad are ignored.
        com.facebook.ads.NativeBannerAd nativeAd = new com.facebook.ads.NativeBannerAd(this, getResources().getString(R.string.fb_HomeActivity_native_banner));
        // Initiate a request to load an ad.

        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed native banner falls back to the plain Facebook banner, which also needs
                // the Facebook app installed.
                loadFbBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                populateFbNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * The Remote Config fetch runs asynchronously and showAds is called right away without waiting
     * for it. The completion listener is scoped to this activity and only logs a failure.
     */
    private void initAds() {
        StickerUtils.logAnalyticsEvent(activity, "show_ads_setting_sticker_pack_detail_activity");
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    logTaskFailure(task);
                });
        //show ads
        showAds();
    }

    /**
     * Logs only failures; the Boolean telling whether new values were activated is not read.
     */
    private static void logTaskFailure(Task<Boolean> task) {
        if (!task.isSuccessful()) {
            Log.d("TAG", "task unsuccess");
        }
    }

    /**
     * Runs only when the Facebook app is installed. A 50-dp-high banner is added to
     * banner_container before loading, and the container is made visible when the ad loads. Errors
     * are ignored, so the container keeps whatever visibility the layout gave it.
     */
    private void loadFbBannerAd() {
        if (isFacebookInstalled()) {
            // Instantiate an AdView object.
            fbBannerAd = new AdView(activity, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the ad view to your activity layout
            adContainer.addView(fbBannerAd);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // Request an ad
            fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(adListener).build());

        }
    }

    /**
     * The Google native template is chosen with the same 1280 px rule as the Facebook one. On
     * failure the template and the separator are hidden and the chain moves to the Facebook native
     * banner; on success both are shown.
     */
    private void loadGoogleNativeAd() {
        if (getDeviceHeight() > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.gl_HomeActivity_native_banner));
        // Each native ad the loader returns goes to showGoogleNativeAd.
        builder.forNativeAd(nativeAd -> showGoogleNativeAd(nativeAd));
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.separator.setVisibility(View.GONE);
                loadFbNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.separator.setVisibility(View.VISIBLE);

            }
        }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }


    /**
     * Keeps the ad in the field and fills the template with the default NativeTemplateStyle.
     */
    private void showGoogleNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().build();

        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(this.nativeAd);
    }

    /**
     * Requests a Google banner in binding.adView, showing it when it loads. On failure the banner
     * is hidden and the Google native ad is tried next.
     */
    private void loadGoogleBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
                Log.e("onAdFailedToLoad : ", "" + adError);
                binding.adView.setVisibility(View.GONE);
                loadGoogleNativeAd();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                binding.adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Chooses the interstitial network: Google when ConfigPrefs enables it, else Facebook when its
     * app is installed, else Google again. Both Google branches initialize the SDK only while
     * adsReady is false, keep a loaded ad in interstitialAd and clear it on failure. Every load
     * callback also stamps AdPrefs' last-ad date when "show_sm" is "true" and more than
     * "duration_sm" milliseconds have passed. For example, with duration_sm "60000" and a last
     * date 100000 ms ago, it stamps the current time.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest;
        if (ConfigPrefs.isGoogleInterEnabled(activity)) {
            if (!adsReady) {
                // Initialize the Mobile Ads SDK.
                MobileAds.initialize(this.getApplicationContext(), this::onAdsReadyPrimary);
            }
            adRequest = new AdRequest.Builder().build();
            Log.d("aaaaaAdReq", "9");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.google_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                    if (remoteConfig.getString("show_sm").equalsIgnoreCase("true")) {
                        // "duration_sm" is parsed with Long.parseLong, so it must hold a whole
                        // number of milliseconds written as digits.
                        if (System.currentTimeMillis() - AdPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration_sm"))) {
                            if (interstitialAd != null) {
                                AdPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    interstitialAd = null;
                }
            });
        } else if (isFacebookInstalled()) {
            //Get FB Ads
            // Instantiate an InterstitialAd object.
            fbInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
            // Any exception while building or loading the Facebook interstitial is printed and
            // logged to Crashlytics, so the screen keeps running.
            try {
                // Create listeners for the Interstitial Ad
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (remoteConfig.getString("show_sm").equalsIgnoreCase("true")) {
                            if (System.currentTimeMillis() - AdPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration_sm"))) {
                                // Stamps the date only when the Facebook ad reports itself loaded.
                                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                    AdPrefs.setLastAdDate(activity, System.currentTimeMillis());
                                }

                            }
                        }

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

                // Request an ad
                fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlytics.getInstance().log("FBAd>>>" + e.getMessage());
            }
        } else {
            //Using google normal Ad
            if (!adsReady) {
                // Initialize the Mobile Ads SDK.
                MobileAds.initialize(this.getApplicationContext(), this::onAdsReadySecondary);
            }
            adRequest = new AdRequest.Builder().build();
            Log.d("aaaaaAdReq", "10");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.google_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                    if (remoteConfig.getString("show_sm").equalsIgnoreCase("true")) {
                        if (System.currentTimeMillis() - AdPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration_sm"))) {
                            if (interstitialAd != null) {
                                AdPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    interstitialAd = null;

                }
            });
        }

    }

    /**
     * Initialization callback for the Google-enabled branch; the status is not inspected.
     */
    private void onAdsReadyPrimary(InitializationStatus initializationStatus) {
        adsReady = true;
    }

    /**
     * Initialization callback for the no-Facebook-app branch; like the other, it only sets
     * adsReady.
     */
    private void onAdsReadySecondary(InitializationStatus initializationStatus) {
        adsReady = true;
    }

    /**
     * Each tick posts the check to mainHandler, so the ConfigPrefs reads and the ad loading run on
     * that looper's thread. A load starts when ads and interstitials are enabled, no load is
     * pending, ads are not suppressed, and more time has passed since ConfigPrefs' last-ad time
     * than the story duration minus 9500 ms. For example, a duration of 30000 gives a threshold of
     * 20500, so a last ad 21 s ago starts a load.
     */
    private TimerTask adTimerTask = new TimerTask() {
        private void checkAndShowInterstitial() {
            long timeElapsed = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(activity);

            if (ConfigPrefs.isAdsEnabled(activity)) {
                if (ConfigPrefs.isInterAdShown(activity)) {
                    if (timeElapsed > ConfigPrefs.getStoryDuration(activity) - 9500) {
                        if (!adLoadPending) {
                            if (!adsSuppressed) {
                                adLoadPending = true;
                                loadInterstitialAd();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void run() {
            mainHandler.post(this::checkAndShowInterstitial);
        }
    };

    /**
     * Uses the same elapsed-time threshold as the timer. The network is picked by the
     * Google-interstitial setting, and the method returns early if that network has no loaded ad,
     * leaving adLoadPending and the last-ad time unchanged. After a show it clears adLoadPending
     * so the timer can load the next ad, and it stamps the ConfigPrefs last-ad time.
     */
    public void showInterstitialIfDue() {
        long timeElapsed = System.currentTimeMillis() - ConfigPrefs.getLastAdDate(activity);


        if (ConfigPrefs.isAdsEnabled(activity)) {
            if (timeElapsed > ConfigPrefs.getStoryDuration(this) - 9500) {
                if (!adsSuppressed) {
                    if (ConfigPrefs.isGoogleInterEnabled(activity)) {
                        if (interstitialAd == null) return;
                        interstitialAd.show(this);
                    } else {
                        if (fbInterstitialAd == null || !fbInterstitialAd.isAdLoaded())
                            return;
                        fbInterstitialAd.show();
                    }

                    adLoadPending = false;
                    ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Deletes the pack's files, removes it from the stored list and the cache, then reports the
     * result on the main thread. deleted becomes true once the file loop completes; an exception
     * thrown before that leaves it false.
     */
    @SuppressLint("StaticFieldLeak")
    class DeletePackTask extends AsyncTask<StickerPack, Long, StickerPack> {
        boolean deleted = false;

        @Override
        protected StickerPack doInBackground(StickerPack... stickerPacks) {
            StickerPack pack = stickerPacks[0];
            try {
                //Delete the pack's tray icon file
                File trayIconFile = new File(pack.getTrayImagePath());
                // The tray file is deleted only if it exists, and the return value of delete is
                // not checked.
                if (trayIconFile.exists()) {
                    trayIconFile.delete();
                }

                //Delete the sticker files
                for (Sticker sticker : pack.getStickers()) {
                    File file = new File(sticker.getImagePath());
                    //Do not delete the demo stickers
                    if (!file.getAbsolutePath().endsWith("demo1.webp") && !file.getAbsolutePath().endsWith("demo2.webp")) {
                        //Delete the sticker if exists
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                deleted = true;

                ArrayList<StickerPack> packs = StickerPackStore.loadStickerPacks(activity);
                // Stored packs are separate objects, so the pack is matched by its identifier.
                if (packs != null) {
                    // Walking backwards lets remove(i) run without skipping the element that
                    // slides into slot i, and every stored entry with this identifier is removed.
                    for (int i = packs.size() - 1; i >= 0; i--) {
                        if (packs.get(i).getIdentifier().equals(pack.getIdentifier())) packs.remove(i);
                    }
                }
                // The cache is keyed by the pack id, while the stored list above is matched by
                // identifier.
                StickerPackCache.removePack(pack.getId());
                StickerPackStore.saveStickerPacks(packs, activity);

            } catch (Exception e) {
                Log.e("DeletePack>>>", Log.getStackTraceString(e));
            }
            // The pack is returned whether or not deletion succeeded; onPostExecute decides by the
            // deleted flag.
            return pack;
        }

        @Override
        protected void onPostExecute(StickerPack stickerPack) {
            super.onPostExecute(stickerPack);
            // On success it hides the add card and returns to HomeActivity through goBack, which
            // may show an interstitial; on failure the user stays on this screen.
            if (deleted) {
                Toast.makeText(activity, "StickerPack deleted successfully!", Toast.LENGTH_SHORT).show();
                binding.addToWhatsAppCard.setVisibility(View.GONE);
                goBack();
            } else {
                Toast.makeText(activity, "Failed to delete!", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * The task never publishes progress, so this only calls the default.
         */
        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
        }
    }
}
