/*
 * Runs a two-page media screen: page 0 lists recent items from NewStatusFragment and page 1 lists
 * saved items from DownloadedFragment, with a selection bar to save, share, delete or select all.
 * Selection state is spread over the static flags of VideoListAdapter and DownloadedMediaAdapter,
 * the static selectedCount, and the two selected lists held here. The fragments switch the bar on
 * through showRecentSelectionBar and showDownloadedSelectionBar. Banners fall through a chain:
 * Google banner, then Google native, then Facebook native banner, then Facebook banner. A 500 ms
 * timer preloads an interstitial, showInterstitialOrExit shows it on back, and openPendingScreen
 * runs once it closes. Folder access for the status sources is granted through the document-tree
 * picker and saved in ConfigPrefs.
 */
package com.lorrilio.stickercreator.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorrilio.stickercreator.MyApplication;
import com.lorrilio.stickercreator.utils.AppOpenManager;
import com.lorrilio.stickercreator.utils.UriFileCopier;
import com.lorrilio.stickercreator.utils.ToastUtils;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;

import app.adapters.DownloadedMediaAdapter;
import app.adapters.MediaPagerAdapter;
import app.adapters.VideoListAdapter;
import com.lorrilio.stickercreator.nativeAdTemplates.NativeTemplateStyle;
import app.databinding.AlertDialogBinding;
import app.databinding.DashboardBindingBase;
import files.FileCopier;
import app.status.fragments.DownloadedFragment;
import app.status.fragments.NewStatusFragment;
import app.sticker.StickerUtils;
import model.DownloadedMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class DashboardSDActivity extends AppCompatActivity {


    /**
     * Static, so it outlives this instance and other classes can read it. Download, delete, back
     * and page change reset it to 0. Select all sets it to the list size, and
     * showRecentSelectionBar adds one per call.
     */
    public static int selectedCount = 0;
    DashboardBindingBase binding;

    public TextView selectedCountView;
    public ImageView selectAllButton;
    AdView googleBannerAd;
    com.facebook.ads.AdView fbBannerAd;
    NativeBannerAd fbNativeBannerAd;
    String selectedAppTitle = "";
    /**
     * Sent as the "Position" extra when openPendingScreen opens VideoSliderActivity.
     */
    public int selectedPosition = 0;
    public String selectedFilePath;
    /**
     * Only "OpenFile" (any case) makes openPendingScreen start the slider. The value is cleared
     * once it is consumed, so a later ad close does not open the slider again.
     */
    public String pendingAction = "";
    private InterstitialAd fbAppOpenInterstitialAd;
    Activity activity;
    private boolean paused;

    private boolean selectAllActive = false;
    /**
     * Set only by onBackPressed just before showInterstitialOrExit. While it is true,
     * openPendingScreen finishes the activity instead of opening anything.
     */
    private boolean finishing = false;
    /**
     * Items checked on page 0. They are filled by select all and emptied by download, back, page
     * change and the app menu.
     */
    public ArrayList<DownloadedMedia> recentSelectedFiles = new ArrayList<>();
    /**
     * Items checked on page 1. They are filled by select all, emptied by delete, back and page
     * change, and read by share and delete.
     */
    public ArrayList<DownloadedMedia> downloadedSelectedFiles = new ArrayList<>();
    PopupMenu popupMenu;
    boolean tabChanged = false;
    /**
     * "resume" makes openPendingScreen consume it and return without opening a screen. "whatsapp"
     * makes onResume reload page 0 once. Both comparisons ignore case.
     */
    public String pendingResume = "";
    public String pendingPackage = "";
    /**
     * Number of the three checked packages that are installed, counted once in onCreate. The
     * chooser button appears only when it reaches 2.
     */
    int whatsappInstallCount = 0;
    /**
     * Number of overlays currently open: shown interstitials and the delete dialog. The ad zone
     * stays hidden while it is above 0. For example, an open dialog plus a shown interstitial
     * gives 2, and both must close before the zone returns.
     */
    int adDepth = 0;
    public MediaPagerAdapter pagerAdapter;
    private com.google.android.gms.ads.interstitial.InterstitialAd googleAppOpenAd;
    private InterstitialAd fbInterstitialAd;
    private Handler handler;
    private Timer adTimer;
    /**
     * Guards against repeated preloads. It is set when a tick starts loading and cleared only when
     * an interstitial is actually shown.
     */
    private boolean interstitialPending = false;
    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;

    /**
     * Runs on the Timer's own thread every 500 ms once initAds schedules it. It posts the real
     * check through handler, which is created in onCreate on the main thread, so ad loading and
     * view work happen on the UI thread.
     */
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {

            // Re-reads the preference on every tick, so turning interstitials off stops new
            // preloads without cancelling the timer.
            if (!ConfigPrefs.isInterAdShown(activity))
                return;

            handler.post(this::loadAdIfDue);
        }

        private void loadAdIfDue() {

            long now = System.currentTimeMillis();
            long lastShown = ConfigPrefs.getLastAdDate(activity);
            long duration = ConfigPrefs.getStoryDuration(activity);

            long elapsed = now - lastShown;

            // The interstitial counts as due 9.5 seconds before the stored duration has passed
            // since the last one, both in milliseconds. With a duration of 60000 it is due once
            // more than 50500 ms have elapsed. interstitialPending stops every later tick from
            // loading again until showInterstitialOrExit clears it, and nothing loads while the
            // activity is paused.
            if (elapsed > duration - 9500  && !interstitialPending && !paused) {

                interstitialPending = true;

                // preload the interstitial
                loadInterstitialAd();
            }
        }
    };

    /**
     * Copies each checked recent item into the download folder and then resets page 0's selection.
     * On Android 11+ getPath holds a document URI string that is read through UriFileCopier; below
     * that it is a plain file path. An empty or null list only shows a toast.
     */
    private void downloadSelectedFiles() {
        if (recentSelectedFiles != null && recentSelectedFiles.size() > 0) {
            int size = recentSelectedFiles.size();
            // The destination is built by string concatenation with the file name, so this path
            // has to end with a separator for files to land inside the folder.
            String downloadFolderPath = StickerUtils.getDownloadFolderPath(activity);
            // An IOException from any copy leaves the loop, shows a failure toast and skips the
            // selection reset and the reloads. Files copied before the failure stay on disk and
            // the selection remains.
            try {
                for (DownloadedMedia recentSelectedFile : recentSelectedFiles) {
                    String sourcePath = recentSelectedFile.getPath();
                    File destFile = new File(StickerUtils.getDownloadFolderPath(activity) + recentSelectedFile.getFileName());
                    // An item whose name already exists in the folder is skipped without
                    // overwriting, yet it still counts toward the success toast.
                    if (!destFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Android 11+: copy from the document URI
                            destFile = new File(StickerUtils.getDownloadFolderPath(activity) + recentSelectedFile.getFileName());
                            UriFileCopier.Companion.copyUriToFile(Uri.parse(recentSelectedFile.getPath()), destFile, activity);
                            StickerUtils.scanMediaFile(activity, destFile);
                        } else {
                            // For Android 10 and below, copy the file into the download folder
                            FileCopier.copyToDirectory(new File(sourcePath), new File(downloadFolderPath));
                            // The scanned file name is taken from the text after the last '/' of
                            // sourcePath. For example, "/x/y/a.mp4" scans folder + "a.mp4".
                            StickerUtils.scanMediaFile(activity, new File(downloadFolderPath + sourcePath.substring(sourcePath.lastIndexOf('/') + 1)));
                        }
                    }
                }
                Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
                // Runs only when every copy succeeded. It leaves selection mode on page 0 and
                // hides the bar before both pages reload to show the new files.
                recentSelectedFiles.clear();
                selectedCount = 0;
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                VideoListAdapter.selectionMode = false;
                VideoListAdapter.checkboxesVisible = false;
                VideoListAdapter.checkboxState = 0;
                ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).reloadData();
                ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).reloadFiles();
            } catch (IOException e) {
                Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "No files selected!", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Returns the default display's height in pixels. Both native-ad loaders compare it with 1280
     * to choose a taller or shorter layout.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Asks the package manager for the package's info. NameNotFoundException means it is not
     * installed, and the code treats that as false.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    /**
     * Called after an interstitial closes, or directly when none is shown. finishing wins first,
     * then a pending "resume" is consumed, and only after that does an "OpenFile" action open the
     * slider.
     */
    private void openPendingScreen() {
        if (!finishing) {
            if (this.pendingResume.equalsIgnoreCase("resume")) {
                this.pendingResume = "";
                return;
            }
        } else {
            activity.finish();
            return;
        }
        if (this.pendingAction.equalsIgnoreCase("OpenFile")) {
            this.pendingAction = "";
            Intent intent = new Intent(activity, VideoSliderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Position", this.selectedPosition);
            ArrayList items;
            // The current page decides which fragment list goes to the slider, and
            // "isDownloadScreen" tells the slider which one it got. Page 0 sends
            // NewStatusFragment.statusFiles and page 1 sends DownloadedFragment.items.
            if (binding.vpDash.getCurrentItem() == 0) {
                intent.putExtra("isDownloadScreen", false);
                items = ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).statusFiles;
            } else {
                intent.putExtra("isDownloadScreen", true);
                items = ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).items;
            }
            // Passing an ArrayList here resolves to the Serializable overload of putExtra, so
            // every element must be serializable for the intent to be delivered.
            intent.putExtra("VideoObject", items);
            intent.putExtra("isFromWAStatus", true);
            startActivity(intent);
        }
    }

    /**
     * Returns true below Android 6, or when activity or permissions is null. Otherwise it returns
     * false at the first permission not granted, so every listed permission must be granted for
     * true.
     */
    private boolean hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Paired with onAdClosed. It raises adDepth and hides the ad zone so the banner stays out of
     * view while an interstitial or dialog is up.
     */
    private void incrementAdDepth() {
        adDepth = adDepth + 1;
        binding.lladzone.setVisibility(View.GONE);
    }

    /**
     * Fills the Facebook native banner into a freshly inflated layout. Heights above 1280 px use
     * the media layout: 1920 takes fb_template_view_100_media, while exactly 1280 takes
     * fb_template_view_70. Each call adds another child to nativeBannerAdContainer.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;

        // Inflate the ad layout that fits the screen height.
        int screenHeight = getScreenHeight();
        if (screenHeight > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerAdContainer, false);
        }
        binding.nativeBannerAdContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks. adMedia is passed as the
        // media view.
        nativeBannerAd.registerViewForInteraction(adView, adMedia, clickableViews);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Toggles select-all. The branch is chosen by VideoListAdapter.selectionMode, not by the
     * visible page: when that flag is on, page 0 is affected, otherwise page 1. checkboxState 1 is
     * written when selecting all, 2 when clearing, and 0 elsewhere when selection mode ends.
     */
    private void onSelectAllClick(View view) {
        Log.e("ibSelectAllonclick", "" + selectAllActive);
        if (!selectAllActive) {
            Log.e("ibSelectAllonclick", "" + selectAllActive);
            Glide.with(activity).load(R.drawable.checklistall).centerCrop().into(binding.ibSelectAll);
            if (VideoListAdapter.selectionMode) {

                VideoListAdapter.checkboxState = 1;
                ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).refreshEmptyView();
                recentSelectedFiles.clear();
                // Only entries that are DownloadedMedia are collected. For example, statusFiles
                // with 7 entries of which 5 are DownloadedMedia gives selectedCount 5.
                for (int i = 0; i < ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).statusFiles.size(); i++) {
                    if (((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).statusFiles.get(i) instanceof DownloadedMedia) {
                        recentSelectedFiles.add((DownloadedMedia) ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).statusFiles.get(i));
                    }
                }
                selectAllActive = true;
                selectedCount = recentSelectedFiles.size();
                selectedCountView.setText(String.valueOf(selectedCount));
            } else {
                if (!VideoListAdapter.selectionMode) {
                    Glide.with(activity).load(R.drawable.checklistall).centerCrop().into(binding.ibSelectAll);
                } else {
                    Glide.with(activity).load(R.drawable.ic_select_all).centerCrop().into(binding.ibSelectAll);
                }
                DownloadedMediaAdapter.checkboxState = 1;
                ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).refreshEmptyView();
                ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).refreshEmptyView();
                downloadedSelectedFiles.clear();
                // Page 1 takes every item of DownloadedFragment.items with no type filter.
                downloadedSelectedFiles.addAll(((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).items);
                selectAllActive = true;
                selectedCount = downloadedSelectedFiles.size();
                selectedCountView.setText(String.valueOf(selectedCount));
            }
        } else {
            Log.e("ibSelectAllonclick", "" + selectAllActive);
            // Second press: restores the plain icon, marks every checkbox cleared, empties the
            // list for that page and shows 0.
            binding.ibSelectAll.setImageResource(R.drawable.ic_select_all);
            if (VideoListAdapter.selectionMode) {
                VideoListAdapter.checkboxState = 2;
                ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).refreshEmptyView();
                recentSelectedFiles.clear();
                selectedCount = 0;
                selectAllActive = false;
                selectedCountView.setText(String.valueOf(0));

            } else {
                DownloadedMediaAdapter.checkboxState = 2;
                ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).refreshEmptyView();
                downloadedSelectedFiles.clear();
                selectedCount = 0;
                selectAllActive = false;
                selectedCountView.setText(String.valueOf(0));
            }

        }
    }

    private void onHelpClick(View view) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        Intent intent = new Intent(activity, AppIntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Logs the analytics event before copying, so it is logged even when nothing is selected or
     * the copy fails.
     */
    private void onDownloadClick(View view) {
        StickerUtils.logAnalyticsEvent(this, "whatsapp_download");
        downloadSelectedFiles();
        binding.ibHelp.setVisibility(View.VISIBLE);
    }

    /**
     * Shares the checked items of the visible page as content URIs from the FileProvider with
     * authority package name + ".provider". The MIME type lists both images and videos.
     */
    private void onShareClick(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + getResources().getString(R.string.app_name));
        shareIntent.setType("image/*,video/*");
        ArrayList<Uri> fileUris = new ArrayList<>();
        if (binding.vpDash.getCurrentItem() == 0) {
            // On Android 11+ recent items are document URIs with no file behind them, so each
            // missing one is first copied into the download folder. The first copy failure shows a
            // toast and abandons the whole share.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                for (DownloadedMedia recentSelectedFile : recentSelectedFiles) {
                    String destinationPath = StickerUtils.getDownloadFolderPath(activity) + recentSelectedFile.getFileName();
                    File destFile = new File(destinationPath);
                    if (!destFile.exists()) {
                        // Android 11+: copy from the document URI first
                        try {
                            UriFileCopier.Companion.copyUriToFile(Uri.parse(recentSelectedFile.getPath()), destFile, activity);
                        } catch (IOException e) {
                            Toast.makeText(activity, "Failed to share!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        StickerUtils.scanMediaFile(activity, destFile);
                    }
                    fileUris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", destFile));
                }

            } else {
                for (DownloadedMedia recentSelectedFile : recentSelectedFiles) {
                    File mediaFile = new File(recentSelectedFile.getPath());
                    fileUris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mediaFile));
                }
            }

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
            // The count check comes after the URIs are built. With nothing selected this shows a
            // toast and returns before anything is launched.
            if (selectedCount <= 0) {
                Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Set only when the share sheet is about to be launched.
            AppOpenManager.allowNextShow = true;

        } else {
            for (DownloadedMedia downloadedSelectedFile : downloadedSelectedFiles) {
                File mediaFile = new File(downloadedSelectedFile.getPath());
                fileUris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mediaFile));
            }

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
            if (selectedCount <= 0) {
                ToastUtils.showErrorToast(activity, "No files selected!");
                return;
            }

            AppOpenManager.allowNextShow = true;
            StickerUtils.logAnalyticsEvent(this, "whatsapp_download");
        }
        // Request code 0. onActivityResult acts only on the two picker request codes and on 100.
        startActivityForResult(shareIntent, 0);
    }


    /**
     * Each of these three helpers only dismisses the dialog. Dismissing triggers the listener set
     * in onDeleteClick, which calls onAdClosed.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissDialogOnCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissDialogOnNeutral(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, which lowers adDepth through the dismiss listener. It then deletes each
     * checked file, removes it from DownloadedFragment.items by equality, and rescans the path so
     * the media store drops it. After that it leaves page 1's selection mode and reloads page 0.
     */
    private void confirmDeleteFiles(Dialog dialog, View v) {
        dialog.dismiss();
        for (int i = 0; i < downloadedSelectedFiles.size(); i++) {
            File mediaFile = new File(downloadedSelectedFiles.get(i).getPath());
            mediaFile.delete();
            ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).items.remove(downloadedSelectedFiles.get(i));
            StickerUtils.scanMediaFile(activity, mediaFile);
        }
        ToastUtils.showSuccessToast(activity, "Deleted successfully!");
        selectedCount = 0;
        DownloadedMediaAdapter.selectionMode = false;
        DownloadedMediaAdapter.showCheckboxes = false;
        DownloadedMediaAdapter.checkboxState = 0;

        ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).refreshEmptyView();
        downloadedSelectedFiles.clear();
        ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).reloadFiles();
        binding.menuLayoutSelect.setVisibility(View.GONE);
        binding.tvAppTitle.setVisibility(View.VISIBLE);
        binding.ibHelp.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation before deleting, for example "Do you want to delete 3 file(s)?" when
     * three are checked. incrementAdDepth hides the ad zone while the dialog is open. The dismiss
     * listener undoes that on any way out: no, close, cancel or yes.
     */
    private void onDeleteClick(View view) {
        if (downloadedSelectedFiles.size() > 0) {
            final AlertDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_close_screen, null, false);
            final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setCancelable(true);
            dialog.setContentView(dialogBinding.getRoot());
            dialog.show();

            incrementAdDepth();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    onAdClosed();  // shows the ad zone again once no other ad is open
                }
            });
            dialogBinding.titleText.setText("Delete");
            dialogBinding.alertMessage.setText("Do you want to delete " + downloadedSelectedFiles.size() + " file(s)?");
            dialogBinding.buttonNoCard.setOnClickListener(v -> dismissDialog(dialog, v));
            dialogBinding.alertCard.setOnClickListener(null);
            dialogBinding.noText.setOnClickListener(v -> dismissDialogOnCancel(dialog, v));
            dialogBinding.closeIcon.setOnClickListener(v -> dismissDialogOnNeutral(dialog, v));
            dialogBinding.yesText.setOnClickListener(v -> confirmDeleteFiles(dialog, v));
        } else {
            ToastUtils.showErrorToast(activity, "No files selected!");
            return;
        }
    }

    /**
     * Sets MyApplication.statusRefreshPending before reloading page 0, as the app chooser also
     * does.
     */
    private void onRefreshClick(View view) {
        MyApplication.statusRefreshPending = true;
        ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).reloadFiles();
    }


    /**
     * Shows the Google native ad in the template view with a default style.
     */
    private void bindGoogleNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);
    }

    /**
     * fbInterstitialAd must already exist. loadInterstitialAd creates a new one just before
     * posting this. When the ad is displayed adDepth goes up. Closing it clears the app-open
     * suppression, brings the ad zone back and runs openPendingScreen, which finishes the activity
     * if back triggered the ad.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitialAd.buildLoadAdConfig();
        loadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                AppOpenManager.isAdSuppressed = false;
                onAdClosed();  // shows the ad zone again once no other ad is open
                openPendingScreen();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                incrementAdDepth();
            }
        });
        fbInterstitialAd.loadAd(loadAdConfig.build());
    }

    private void showRecentTab(View view) {
        binding.vpDash.setCurrentItem(0);
    }

    private void showDownloadedTab(View view) {
        binding.vpDash.setCurrentItem(1);
    }

    /**
     * For each of the three checked packages, the menu item shows only if it is installed and is
     * checked when its label matches the stored choice. popupMenu exists only when at least two
     * are installed, which is also the only case where this button is visible.
     */
    private void showWhatsappMenu() {
        if (isPackageInstalled("com.whatsapp")) {
            popupMenu.getMenu().findItem(R.id.menuWhatsapp).setVisible(true);
            if (ConfigPrefs.getCurrentWhatsApp(activity).equals(StickerUtils.whatsAppLabel)) {
                popupMenu.getMenu().findItem(R.id.menuWhatsapp).setChecked(true);
            }
        } else popupMenu.getMenu().findItem(R.id.menuWhatsapp).setVisible(false);
        if (isPackageInstalled("com.whatsapp.w4b")) {
            popupMenu.getMenu().findItem(R.id.menuBusinessWhatsaspp).setVisible(true);
            if (ConfigPrefs.getCurrentWhatsApp(activity).equals(StickerUtils.businessWhatsAppLabel)) {
                popupMenu.getMenu().findItem(R.id.menuBusinessWhatsaspp).setChecked(true);
            }
        } else popupMenu.getMenu().findItem(R.id.menuBusinessWhatsaspp).setVisible(false);
        if (isPackageInstalled("com.gbwhatsapp")) {
            popupMenu.getMenu().findItem(R.id.menuGB).setVisible(true);
            if (ConfigPrefs.getCurrentWhatsApp(activity).equals(StickerUtils.gbWhatsAppLabel)) {
                popupMenu.getMenu().findItem(R.id.menuGB).setChecked(true);
            }
        } else popupMenu.getMenu().findItem(R.id.menuGB).setVisible(false);
        popupMenu.show();
    }


    /**
     * Third step of the banner chain. A load error falls through to loadFbBanner.
     */
    private void loadFbNativeBanner() {
        fbNativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_HomeActivity_native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the most recently created one.
                if (fbNativeBannerAd != ad) {
                    return;
                }
                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                populateNativeBannerAd(fbNativeBannerAd);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                loadFbBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }


    /**
     * Last step of the banner chain. A loaded banner replaces whatever is in adZone and hides the
     * Google native template. An error clears adZone and the separator, and nothing further is
     * tried.
     */
    private void loadFbBanner() {
        fbBannerAd = new com.facebook.ads.AdView(this, activity.getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        AdListener bannerAdListener = new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separator.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(fbBannerAd);
                binding.adZone.setVisibility(View.VISIBLE);
                binding.nativeTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(bannerAdListener).build());

    }

    /**
     * Second step of the banner chain, reached when the Google banner fails. The template layout
     * is chosen by screen height as in populateNativeBannerAd. A failure hides the template and
     * separator and tries the Facebook native banner.
     */
    private void loadGoogleNativeAd() {
        int screenHeight = getScreenHeight();
        if (screenHeight > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, this.getString(R.string.gl_HomeActivity_native_banner));
        builder.forNativeAd(nativeAd -> {
            bindGoogleNativeAd(nativeAd);
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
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
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }

    /**
     * Runs on the main thread from the timer's posted check. With Google enabled, the loaded ad is
     * stored in googleInterstitialAd for showInterstitialOrExit. Otherwise a new Facebook
     * interstitial replaces the previous reference and loads through loadFbInterstitial.
     */
    private void loadInterstitialAd() {
        if (ConfigPrefs.isGoogleInterEnabled(activity)) {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            Log.d("aaaaaAdReq", "5");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                    activity,
                    this.getString(R.string.google_interstitial_id),
                    adRequest,
                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            googleInterstitialAd = ad;
                            googleInterstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AppOpenManager.isAdSuppressed = false;
                                    openPendingScreen();
                                    onAdClosed();  // shows the ad zone again once no other ad is open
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
                                    // Each showing raises adDepth once.
                                    // onAdDismissedFullScreenContent lowers it again through
                                    // onAdClosed.
                                    incrementAdDepth(); // Track ad depth!
                                }
                            });
                        }
                    });
        } else {
            fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));
            runOnUiThread(this::loadFbInterstitial);
        }
    }

    /**
     * First step of the banner chain. A loaded banner replaces the contents of adZone. A failure
     * clears adZone and moves on to loadGoogleNativeAd.
     */
    private void loadGoogleBanner() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleBannerAd = new AdView(activity);
        googleBannerAd.setAdUnitId(getString(R.string.google_banner_id));
        googleBannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        googleBannerAd.loadAd(adRequest);
        googleBannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();

                loadGoogleNativeAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZone.removeAllViews();
                binding.adZone.addView(googleBannerAd);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Opens the system folder picker, with its result arriving under storageRequestCode. On
     * Android 10+ the primary volume's tree intent supplies a root URI; swapping "/root/" for
     * "/document/" turns it into a document URI, and a fixed encoded folder path is appended so
     * the picker can start there. Read, write, prefix and persistable grants are requested so
     * onActivityResult can persist the tree.
     */
    private void requestWhatsappFolderAccess() {
        String initialUri;
        StorageManager storageManager = (StorageManager) getApplication().getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().replace("/root/", "/document/");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("$replace%3A$B2"));
            initialUri += "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            initialUri = "content://com.android.externalstorage.documents/document/primary%3A$B2";
        }
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, StickerUtils.storageRequestCode);
    }

    /**
     * Position 0 highlights the recent tab and shows refresh. Position 1 highlights the downloaded
     * tab and hides refresh. Any other value changes nothing.
     */
    private void updateTabColors(int position) {
        switch (position) {
            case 0:
                binding.ivStatus.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.ivSaved.setColorFilter(Color.parseColor("#CCCCCC"));
                binding.tvSaved.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
                binding.ibRefresh.setVisibility(View.VISIBLE);
                break;

            case 1:
                binding.ivStatus.setColorFilter(Color.parseColor("#CCCCCC"));
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
                binding.ivSaved.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.tvSaved.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.ibRefresh.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same flow as requestWhatsappFolderAccess, but with the business app's folder suffix and
     * mediaRequestCode, so onActivityResult stores the tree as the business URI.
     */
    private void requestBusinessWhatsappAccess() {
        String initialUri;
        StorageManager storageManager = (StorageManager) getApplication().getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String rootUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            initialUri = rootUri.replace("/root/", "/document/");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("$replace%3A$B2"));
            initialUri += "%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            initialUri = "content://com.android.externalstorage.documents/document/primary%3A$B2";
        }
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, StickerUtils.mediaRequestCode);
    }


    /**
     * Picks where the banner chain starts from the preferences. The interstitial timer is created
     * only when interstitials are enabled, so adTimer stays null otherwise and onDestroy checks
     * for that.
     */
    private void initAds() {
        if (ConfigPrefs.isBannerAdShown(activity)) {
            if (ConfigPrefs.isGoogleBannerEnabled(this)) {
                loadGoogleBanner();
            } else {
                loadFbBanner();
            }
        }
        if (ConfigPrefs.isInterAdShown(activity)) {
            adTimer = new Timer("SDActivity");
            adTimer.schedule(adCheckTask, 500, 500);
        }
    }

    /**
     * The "<= 0" test still shows the zone if closes outnumber opens. For example, adDepth going
     * from 1 to 0 shows it, while going from 2 to 1 keeps it hidden.
     */
    private void onAdClosed() {
        adDepth = adDepth - 1;
        if (adDepth <= 0) {
            binding.lladzone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri treeUri;
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker is ignored, so no URI is stored. The granted tree is persisted so it
        // stays readable after restarts: storageRequestCode saves it as the WhatsApp URI and
        // mediaRequestCode as the Business one.
        if (resultCode == RESULT_OK) {
            if (requestCode == StickerUtils.storageRequestCode && resultCode == RESULT_OK) {
                treeUri = intent.getData();
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Log.d("AppLog", "granted uri: " + treeUri.getPath().length());
                ConfigPrefs.setWAUri(this, treeUri.toString());
            }
            if (requestCode == StickerUtils.mediaRequestCode && resultCode == RESULT_OK) {
                Uri businessTreeUri = intent.getData();
                getContentResolver().takePersistableUriPermission(businessTreeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ConfigPrefs.setWAAUri(this, businessTreeUri.toString());
            }
        }
        // Request 100 shows an app-open ad: Google first, then Facebook only if loaded. If neither
        // is available it returns without updating the last-ad time, so the interstitial window is
        // not restarted.
        if (requestCode == 100) {
            if (googleAppOpenAd != null) {
                AppOpenManager.isAdSuppressed = true;
                googleAppOpenAd.show(this);
            } else if (fbAppOpenInterstitialAd != null && fbAppOpenInterstitialAd.isAdLoaded()) {
                AppOpenManager.isAdSuppressed = true;
                fbAppOpenInterstitialAd.show();
            } else {
                return;
            }
            ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
        }

    }

    @Override
    public void onBackPressed() {
        if (binding.vpDash.getCurrentItem() == 0) {
            if (VideoListAdapter.selectionMode) {
                // If checkboxes are visible, hide them and deselect all files
                recentSelectedFiles.clear();
                selectAllActive = false;
                selectedCount = 0;
                VideoListAdapter.checkboxesVisible = false;
                VideoListAdapter.checkboxState = 0;
                VideoListAdapter.selectionMode = false;
                ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).refreshEmptyView();
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                binding.ibHelp.setVisibility(View.VISIBLE);
                return;
            }

        } else if (binding.vpDash.getCurrentItem() == 1) {
            if (DownloadedMediaAdapter.selectionMode) {
                // If checkboxes are visible, hide them and deselect all files
                downloadedSelectedFiles.clear();
                selectAllActive = false;
                selectedCount = 0;
                DownloadedMediaAdapter.showCheckboxes = false;
                DownloadedMediaAdapter.checkboxState = 0;
                DownloadedMediaAdapter.selectionMode = false;
                ((DownloadedFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(1))).refreshEmptyView();
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                binding.ibHelp.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            return;
        }

        finishing = true;
        showInterstitialOrExit();
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_sd);
        activity = this;
        this.handler = new Handler();
        selectedCountView = binding.tvSelectedCount;
        selectAllButton = binding.ibSelectAll;
        binding.menuLayoutSelect.setVisibility(View.GONE);
        setSupportActionBar(binding.toolbarDashboard);
        setupViewPager(binding.vpDash);
        binding.menuLayoutSelect.setOnClickListener(null);

        binding.ibBackButton.setOnClickListener(this::onBackClick);

        binding.ibSelectAll.setOnClickListener(this::onSelectAllClick);

        binding.ibSave.setOnClickListener(this::onDownloadClick);

        binding.ibShare.setOnClickListener(this::onShareClick);

        binding.ibDelete.setOnClickListener(this::onDeleteClick);

        binding.ibRefresh.setOnClickListener(this::onRefreshClick);


        binding.vpDash.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            // page selected: reset selection state and tab colors
            @Override
            public void onPageSelected(int position) {
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                binding.ibHelp.setVisibility(View.VISIBLE);
                selectedCount = 0;
                selectAllActive = false;
                // Clear all selections and hide checkboxes in both fragments
                if (VideoListAdapter.selectionMode) {
                    VideoListAdapter.selectionMode = false;
                    VideoListAdapter.checkboxesVisible = false;
                    VideoListAdapter.checkboxState = 0;
                    recentSelectedFiles.clear();
                    if (pagerAdapter != null && pagerAdapter.getCachedFragment(0) instanceof NewStatusFragment) {
                        ((NewStatusFragment)pagerAdapter.getCachedFragment(0)).reloadFiles();
                    }
                } else if (DownloadedMediaAdapter.selectionMode) {
                    DownloadedMediaAdapter.selectionMode = false;
                    DownloadedMediaAdapter.showCheckboxes = false;
                    DownloadedMediaAdapter.checkboxState = 0;
                    downloadedSelectedFiles.clear();
                    if (pagerAdapter != null && pagerAdapter.getCachedFragment(1) instanceof DownloadedFragment) {
                        ((DownloadedFragment)pagerAdapter.getCachedFragment(1)).refreshEmptyView();
                    }
                }
                
                if (position == 1) {
                    if (pagerAdapter != null && pagerAdapter.getCachedFragment(1) instanceof DownloadedFragment) {
                        ((DownloadedFragment)pagerAdapter.getCachedFragment(1)).refreshEmptyView();

                    }
                }
                updateTabColors(position);
            }
        });
        binding.ibHelp.setOnClickListener(this::onHelpClick);


        initAds();
        if (isPackageInstalled("com.whatsapp")) {
            ++whatsappInstallCount;
        }
        if (isPackageInstalled("com.whatsapp.w4b")) {
            ++whatsappInstallCount;
        }
        if (isPackageInstalled("com.gbwhatsapp")) {
            ++whatsappInstallCount;
        }
        // With fewer than two of the packages installed, the chooser button is hidden and
        // popupMenu stays null.
        if (whatsappInstallCount < 2) {
            binding.ibWAType.setVisibility(View.GONE);
        } else {
            popupMenu = new PopupMenu(this, binding.ibWAType);
            popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    selectedAppTitle = menuItem.getTitle().toString();
                    selectedAppTitle.equals(ConfigPrefs.getCurrentWhatsApp(activity));
                    // The chosen title is saved before the permission checks, so it is kept even
                    // when a picker or permission request interrupts the reload.
                    ConfigPrefs.setCurrentWhatsApp(activity, String.valueOf(menuItem.getTitle()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!StickerUtils.hasPersistedUriPermission(activity, StickerUtils.whatsAppStatusPath)) {
                            // Any title other than the business one opens the first folder picker.
                            // The same choice is made when only the business folder lacks a
                            // persisted grant.
                            if (selectedAppTitle.equals("WhatsApp") || !selectedAppTitle.equals("Business WhatsApp")) {
                                requestWhatsappFolderAccess();
                                return true;
                            } else {
                                requestBusinessWhatsappAccess();
                                return true;
                            }

                        } else if (!StickerUtils.hasPersistedUriPermission(activity, StickerUtils.whatsAppBusinessStatusPath)) {
                            if (selectedAppTitle.equals("WhatsApp") || !selectedAppTitle.equals("Business WhatsApp")) {
                                requestWhatsappFolderAccess();
                                return true;
                            } else {
                                requestBusinessWhatsappAccess();
                                return true;
                            }

                        } else if (!selectedAppTitle.equals(ConfigPrefs.getCurrentWhatsApp(activity))) {
                            return true;
                        }

                    } else if (!hasPermissions(StickerUtils.storagePermissions)) {
                        // Below Android 11 missing storage permissions are requested with code
                        // 1234. onRequestPermissionsResult only calls super, so a grant does not
                        // reload the list by itself.
                        ActivityCompat.requestPermissions(activity, StickerUtils.storagePermissions, 1234);
                        return true;
                    } else if (!selectedAppTitle.equals(ConfigPrefs.getCurrentWhatsApp(activity))) {
                        return true;
                    }

                    // Reached once access is in place: page 0 leaves selection mode and reloads
                    // for the newly chosen app.
                    VideoListAdapter.selectionMode = false;
                    VideoListAdapter.checkboxesVisible = false;
                    VideoListAdapter.checkboxState = 0;
                    recentSelectedFiles.clear();
                    MyApplication.statusRefreshPending = true;
                    pagerAdapter.primaryFragment.reloadFiles();
                    return true;
                }
            });
            binding.ibWAType.setVisibility(View.VISIBLE);
            binding.ibWAType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showWhatsappMenu();

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial timer's thread would otherwise outlive the screen.
        if (adTimer != null) {
            adTimer.cancel();
        }
        try {
            if (googleBannerAd != null)
                googleBannerAd.destroy();
            if (fbInterstitialAd != null)
                fbInterstitialAd.destroy();
            if (fbAppOpenInterstitialAd != null)
                fbAppOpenInterstitialAd.destroy();

        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the timer's posted check starts no interstitial load.
        this.paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers an empty callback with AppOpenManager each time the activity returns to the
        // foreground.
        AppOpenManager.setCallback(new AppOpenManager.AdCallback() {
        });
        this.paused = false;
        // A pending "whatsapp" marker triggers one reload of page 0 and is then cleared.
        if (!this.pendingResume.isEmpty() && this.pendingResume.equalsIgnoreCase("whatsapp")) {
            Log.e("endLoadingData","getNewFileswhp---->");
            this.pendingResume = "";
            ((NewStatusFragment) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).reloadFiles();
        }
    }


    /**
     * Creates pagerAdapter with two titles. An offscreen limit of 2 keeps both pages' fragments in
     * place, and the rest of the class relies on getCachedFragment(0) and getCachedFragment(1)
     * being present. Tab clicks switch pages and page 0 starts highlighted.
     */
    public void setupViewPager(ViewPager viewPager) {
        ArrayList tabTitles = new ArrayList();
        tabTitles.add("Recent");
        tabTitles.add("Downloaded");
        viewPager.setAdapter(pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), tabTitles));
        viewPager.setOffscreenPageLimit(2);
        binding.llStatus.setOnClickListener(this::showRecentTab);
        binding.llSaved.setOnClickListener(this::showDownloadedTab);
        updateTabColors(0);
    }


    /**
     * An ad is due under the same rule as the timer: more than the story duration minus 9500 ms
     * since the last one. With a 60000 duration and an ad 30000 ms ago, 30000 is not above 50500,
     * so openPendingScreen runs at once. A Google ad only needs to be non-null, while a Facebook
     * ad must also report isAdLoaded.
     */
    public void showInterstitialOrExit() {
        long lastAdTime = ConfigPrefs.getLastAdDate(activity);
        long now = System.currentTimeMillis();
        long diff = now - lastAdTime;

        boolean shouldShowAd = ConfigPrefs.isInterAdShown(activity)
                && diff > ConfigPrefs.getStoryDuration(activity) - 9500;

        // When an ad is shown, openPendingScreen runs from that ad's dismiss callback instead of
        // below, so the exit or pending screen waits until the ad closes. interstitialPending is
        // cleared so the timer can load the next ad, and the show time starts the next window.
        if (shouldShowAd) {
            if (ConfigPrefs.isGoogleInterEnabled(activity)) {
                if (googleInterstitialAd != null) {
                    AppOpenManager.isAdSuppressed = true;
                    googleInterstitialAd.show(this);
                    interstitialPending = false;
                    ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                }
            } else {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    AppOpenManager.isAdSuppressed = true;
                    fbInterstitialAd.show();
                    interstitialPending = false;
                    ConfigPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    return;

                }
            }
        }

        // No ad shown → continue directly
        openPendingScreen();
    }

    /**
     * Shown by a long press on the downloaded page: save is hidden and delete is shown, the
     * reverse of the recent page's bar.
     */
    public void showDownloadedSelectionBar() {
        binding.menuLayoutSelect.setVisibility(View.VISIBLE);
        binding.tvAppTitle.setVisibility(View.GONE);
        binding.ibSave.setVisibility(View.GONE);
        binding.ibHelp.setVisibility(View.GONE);
        binding.ibDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Also increments the static selectedCount on every call, unlike showDownloadedSelectionBar,
     * and shows save instead of delete.
     */
    public void showRecentSelectionBar() {
            binding.menuLayoutSelect.setVisibility(View.VISIBLE);
            binding.ibSave.setVisibility(View.VISIBLE);
            binding.ibHelp.setVisibility(View.GONE);
            binding.tvAppTitle.setVisibility(View.GONE);
            binding.ibDelete.setVisibility(View.GONE);
            selectedCount++;
    }

}
