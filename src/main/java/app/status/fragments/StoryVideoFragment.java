/*
 * Shows one story item, a video or an image, as a page hosted by VideoSliderActivity, reading the
 * activity's videoObjects list at currentPosition. onCreateView chooses a backend: with
 * useExoPlayer the media is loaded when playerView is attached to the window and is paused or
 * hidden when it is detached; otherwise the item is loaded at once, with JZVideoPlayer for videos.
 * A path ending in ".3gp" or ".mp4" is played as video, and any other path is shown as an image.
 * playVideo and loadImage set isVideo, and the JZ branch and loadImage then call updateControls,
 * which wires the save, share, repost, caption and delete buttons. Those handlers read isVideo and
 * currentPosition when tapped, so they act on whatever was loaded last.
 */
package app.status.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.lorrilio.stickercreator.activity.VideoSliderActivity;
import com.lorrilio.stickercreator.utils.AppOpenManager;
import com.lorrilio.stickercreator.utils.UriFileCopier;
import com.lorrilio.stickercreator.utils.ToastUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.databinding.VideoPlayerBaseBinding;
import app.databinding.AlertDialogBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.sticker.StickerUtils;

import model.DownloadedMedia;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import files.FileCopier;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class StoryVideoFragment extends Fragment {
    /**
     * Inflated from row_layout_video_slider in onCreateView and null before it, so every method
     * that touches views must run after that.
     */
    private VideoPlayerBaseBinding binding;
    /**
     * Index into mediaList for every handler. newInstance sets it, and loadImage and the JZ branch
     * of playVideo update it. A value of -1 skips the immediate load in non-Exo mode.
     */
    public int currentPosition = 0;
    /**
     * Assigned the activity's videoObjects reference, not a copy, so later changes to that list
     * show up here. It stays null if getActivity returned null.
     */
    private ArrayList<DownloadedMedia> mediaList;
    private boolean isVideo = false;
    /**
     * A new player is built on each ExoPlayer playVideo call. It stays null in JZ mode, which
     * pauseVideo and resumeVideo check.
     */
    public SimpleExoPlayer player = null;
    /**
     * Taken from binding.exoPlayerView in onCreateView. In ExoPlayer mode only its progressBar is
     * used, by updateControls.
     */
    private JZVideoPlayerStandard jzVideoPlayer;
    /**
     * Tracks the ExoPlayer play state as set by ivPlay taps, playVideo, pauseVideo and
     * resumeVideo, so the next ivPlay tap does the opposite.
     */
    public boolean isPlaying = false;
    /**
     * Set only through newInstance and false by default. It selects the player, the way media is
     * loaded, and how the share URI is built.
     */
    boolean useExoPlayer;
    boolean isSelected = false;
    public boolean isLoaded = false;
    /**
     * Set from getActivity in onCreateView and cast to VideoSliderActivity in several places, so
     * the host must be that activity.
     */
    private Activity activity;

    /**
     * Reposts the current item to the app it came from, based on getSourceApp. "insta", "facebook"
     * and "whatsapp" map to those apps' packages, and any other value goes to WhatsApp. If the
     * target app is missing, a message is shown and nothing is sent; for example, source
     * "facebook" with Facebook absent shows "Facebook not installed!" and returns.
     */
    private void shareToSocialApp(View view) {
        StickerUtils.playSound(this.activity, R.raw.water);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(this.isVideo ? "video/*" : "image/*");
        Uri uri;
        // Before Android 11, or in JZ mode, the path is treated as a file and wrapped in a
        // FileProvider URI whose authority is the package name plus ".provider".
        if (!this.useExoPlayer || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", new File(this.mediaList.get(this.currentPosition).getPath()));
        } else {
            // On Android 11+ the media is a content URI, so it is copied into the save folder first
            String savedPath = StickerUtils.getSaveDirectory(this.activity) + this.mediaList.get(this.currentPosition).getFileName();
            File file = new File(savedPath);
            // An existing copy in the save folder is reused. Otherwise the item is copied once,
            // and if the copy throws, the share is dropped after a message.
            if (!file.exists()) {
                try {
                    UriFileCopier.Companion.copyUriToFile(Uri.parse(this.mediaList.get(this.currentPosition).getPath()), new File(savedPath), this.activity);
                } catch (IOException e) {
                    StickerUtils.showMessage(this.activity, "Failed to share!");
                    return;
                }
                StickerUtils.refreshGallery(this.activity, file);
                // The copy now sits in the save folder, so the save button switches to its
                // downloaded icon, matching the check in updateControls.
                this.binding.ibSaveItem.setImageResource(R.drawable.insta_story_downloaded_file);
            }
            uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The string switch is case-sensitive, so "Insta" falls to the default branch, unlike the
        // equalsIgnoreCase checks in updateControls and onShareClicked.
        switch (this.mediaList.get(this.currentPosition).getSourceApp()) {
            case "insta":
                if (isAppInstalled("com.instagram.android")) {
                    // setPackage limits the chooser to that one app; the result comes back to the
                    // activity with request code 0.
                    intent.setPackage("com.instagram.android");
                    // Cleared before every chooser launch in this class, here and in
                    // onShareClicked.
                    AppOpenManager.allowNextShow = false;
                    this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)), 0);
                    return;
                }
                StickerUtils.showMessage(this.activity, "Instagram not installed!");
                return;
            case "facebook":
                if (isAppInstalled("com.facebook.katana")) {
                    intent.setPackage("com.facebook.katana");
                    AppOpenManager.allowNextShow = false;
                    this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)), 0);
                    return;
                }
                StickerUtils.showMessage(this.activity, "Facebook not installed!");
                return;
            case "whatsapp":
                if (isAppInstalled("com.whatsapp")) {
                    intent.setPackage("com.whatsapp");
                    AppOpenManager.allowNextShow = false;
                    this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)), 0);
                    return;
                }
                StickerUtils.showMessage(this.activity, "Whatsapp not installed!");
                return;
            default:
                if (isAppInstalled("com.whatsapp")) {
                    intent.setPackage("com.whatsapp");
                    AppOpenManager.allowNextShow = false;
                    this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)), 0);
                    return;
                }
                ToastUtils.showErrorToast(this.activity, "Whatsapp not installed!");
                return;
        }
    }


    /**
     * Only dismisses the dialog; dismissCloseDialog, dismissNoDialog and dismissYesDialog below do
     * the same.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissCloseDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissNoDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissYesDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog, then tries a plain File.delete on the item's path. If the file still
     * exists afterwards, it falls back to a MediaStore delete and returns without a toast,
     * broadcasts or leaving the screen. If the file is gone, it confirms, refreshes the gallery,
     * sends two broadcasts and goes back. A path that does not exist at the start does nothing,
     * and any exception is only printed.
     */
    private void deleteCurrentFile(Dialog dialog, View view) {
        dialog.dismiss();
        File file = new File(this.mediaList.get(this.currentPosition).getPath());
        try {
            if (file.exists()) {
                Log.d("testwhich", "" + file.getAbsolutePath());
                file.delete();
                if (file.exists()) {
                    // getMediaIdFromPath returns 0 when no MediaStore row has this path.
                    long mediaIdFromPath = getMediaIdFromPath(file.getAbsolutePath(), this.activity);
                    // isVideo picks the external Video or Images table, and the id is appended to
                    // that table's URI.
                    deleteMediaUri(ContentUris.withAppendedId(this.isVideo ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Images.Media.getContentUri("external"), mediaIdFromPath));
                    return;
                }
                Toast.makeText(this.activity, "Deleted Successfully!", Toast.LENGTH_SHORT).show();
                StickerUtils.refreshGallery(this.activity, file);
                // Broadcasts both delete actions so receivers registered for them can react before
                // the screen closes.
                this.activity.sendBroadcast(new Intent("storysaverforinstagram.storydownloader.instastorysaver.activity.BR_DELETE_STATUS"));
                this.activity.sendBroadcast(new Intent("storysaverforinstagram.storydownloader.instastorysaver.activity.BR_DELETE_VIDEO"));
                this.activity.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a confirm dialog from dialog_close_screen. Tapping outside the card, the close icon
     * or "No" only dismisses it, while "Yes" runs deleteCurrentFile.
     */
    private void showDeleteDialog(View view) {
        AlertDialogBinding alertDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_close_screen, null, false);
        Dialog dialog = new Dialog(this.activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(alertDialogBinding.getRoot());
        dialog.show();
        alertDialogBinding.titleText.setText("Delete");
        alertDialogBinding.alertMessage.setText("Do you want to delete this file?");
        alertDialogBinding.rootLayout.setOnClickListener(view1 -> dismissDialog(dialog, view1));
        // A null listener still marks the card clickable, so taps inside the dialog body are
        // consumed there and do not reach rootLayout, which would dismiss it.
        alertDialogBinding.alertCard.setOnClickListener(null);
        alertDialogBinding.closeIcon.setOnClickListener(view1 -> dismissCloseDialog(dialog, view1));
        alertDialogBinding.noText.setOnClickListener(view1 -> dismissNoDialog(dialog, view1));
        alertDialogBinding.closeIcon.setOnClickListener(view1 -> dismissYesDialog(dialog, view1));
        alertDialogBinding.yesText.setOnClickListener(view1 -> deleteCurrentFile(dialog, view1));
    }

    /**
     * Sets both fields straight on the new instance; onCreateView reads them to pick the player
     * and the first item.
     */
    public static StoryVideoFragment newInstance(boolean useExoPlayer, int position) {
        StoryVideoFragment fragment = new StoryVideoFragment();
        fragment.useExoPlayer = useExoPlayer;
        fragment.currentPosition = position;
        return fragment;
    }

    /**
     * Re-applies button visibility and listeners for the item at currentPosition, replacing any
     * set by an earlier call. It does nothing if the item, its file name or its path is null.
     */
    @SuppressLint({"SetTextI18n"})
    private void updateControls() {
        int saveIcon;
        if (!(this.mediaList.get(this.currentPosition) == null || this.mediaList.get(this.currentPosition).getFileName() == null || this.mediaList.get(this.currentPosition).getPath() == null)) {
            // No separator is added: with save directory D and file name "n.mp4" the checked path
            // is D + "n.mp4", the same path onSaveClicked writes to.
            String savedPath = StickerUtils.getSaveDirectory(this.activity) + this.mediaList.get(this.currentPosition).getFileName();
            Log.e("reInitializeControls", "==>" + savedPath);
            File file = new File(savedPath);
            // On the download screen the items are already saved, so save is hidden and delete is
            // shown; otherwise the save icon shows whether a copy already exists.
            if (!((VideoSliderActivity) this.activity).isDownloadScreen) {
                ImageView imageView = this.binding.ibSaveItem;
                if (file.exists()) {
                    saveIcon = R.drawable.insta_story_downloaded_file;
                } else {
                    saveIcon = R.drawable.ic_save;
                }
                imageView.setImageResource(saveIcon);
            } else {
                this.binding.ibSaveItem.setVisibility(View.GONE);
                this.binding.ibDeleteItem.setVisibility(View.VISIBLE);
            }
            // The caption button shows only for items whose source matches "insta", ignoring case.
            if (this.mediaList.get(this.currentPosition).getSourceApp().equalsIgnoreCase("insta")) {
                this.binding.ibCopyCaption.setVisibility(View.VISIBLE);
            } else {
                this.binding.ibCopyCaption.setVisibility(View.GONE);
            }
            this.binding.ibSaveItem.setOnClickListener(view -> onSaveClicked(view));
            this.binding.ibShareItem.setOnClickListener(view -> onShareClicked(view));
            if (((VideoSliderActivity) this.activity).isRepost) {
                this.binding.ibRepostItem.setVisibility(View.VISIBLE);
            } else {
                this.binding.ibRepostItem.setVisibility(View.GONE);
            }
            if (this.useExoPlayer) {
                // The JZ progress bar follows the activity's showSeekbar flag, and only in
                // ExoPlayer mode.
                if (((VideoSliderActivity) this.activity).showSeekbar) {
                    this.jzVideoPlayer.progressBar.setVisibility(View.VISIBLE);
                } else {
                    this.jzVideoPlayer.progressBar.setVisibility(View.GONE);
                }
            }
            this.binding.ibRepostItem.setOnClickListener(view -> shareToSocialApp(view));
            this.binding.ibCopyCaption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a null caption counts as missing; an empty caption is still copied
                    // under the label "caption".
                    if (StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getCaption() != null) {
                        ((ClipboardManager) StoryVideoFragment.this.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                                .setPrimaryClip(ClipData.newPlainText("caption", StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getCaption()));
                        ToastUtils.showSuccessToast(StoryVideoFragment.this.activity, "Caption Copied!");
                        return;
                    }
                    ToastUtils.showErrorToast(StoryVideoFragment.this.activity, "This post has no caption!");
                }
            });
            this.binding.ibDeleteItem.setOnClickListener(view -> showDeleteDialog(view));
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package it cannot find, which maps to
     * false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            this.activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Plays the tap sound, then hands off to the activity's back handling.
     */
    private void onBackClicked(View view) {
        StickerUtils.playSound(this.activity, R.raw.button_tap);
        this.activity.onBackPressed();
    }

    /**
     * Copies the current item into the save directory unless saveDir + fileName already exists,
     * then broadcasts, switches the icon and confirms. Only IOException is caught, and it shows
     * "Failed to download!".
     */
    private void onSaveClicked(View view) {
        StickerUtils.playSound(this.activity, R.raw.water);
        String saveDir = StickerUtils.getSaveDirectory(this.activity);
        try {
            String sourcePath = this.mediaList.get(this.currentPosition).getPath();
            File file = new File(StickerUtils.getSaveDirectory(this.activity) + this.mediaList.get(this.currentPosition).getFileName());
            if (!file.exists()) {
                if (!this.useExoPlayer || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // The file keeps its source name here, so the gallery refresh uses the path's
                    // last segment: source "/s/x/b.jpg" refreshes saveDir + "b.jpg".
                    FileCopier.copyToDirectory(new File(sourcePath), new File(saveDir));
                    StickerUtils.refreshGallery(this.activity, new File(saveDir + sourcePath.substring(sourcePath.lastIndexOf('/') + 1)));
                } else {
                    String savedPath = StickerUtils.getSaveDirectory(this.activity) + this.mediaList.get(this.currentPosition).getFileName();
                    // With ExoPlayer on Android 11+ the path is parsed as a URI and streamed into
                    // saveDir + fileName, the same file the existence check looked at.
                    UriFileCopier.Companion.copyUriToFile(Uri.parse(this.mediaList.get(this.currentPosition).getPath()), new File(savedPath), this.activity);
                    StickerUtils.refreshGallery(this.activity, file);
                }
                this.activity.sendBroadcast(new Intent("storysaverforinstagram.storydownloader.instastorysaver.activity.BR_SAVE_STATUS"));
                this.binding.ibSaveItem.setImageResource(R.drawable.insta_story_downloaded_file);
                Toast.makeText(this.activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this.activity, "Failed to download!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the current item through a chooser open to any app that accepts its MIME type, unlike
     * shareToSocialApp, which targets a single package. Insta items add extra share text.
     */
    private void onShareClicked(View view) {
        StickerUtils.playSound(this.activity, R.raw.water);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the FileProvider URI put in
        // EXTRA_STREAM.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + this.activity.getResources().getString(R.string.app_name));
        if (this.mediaList.get(this.currentPosition).getSourceApp().equalsIgnoreCase("insta")) {
            intent.putExtra(Intent.EXTRA_TEXT, this.activity.getResources().getString(R.string.share_insta_post_text));
        }
        intent.setType(this.isVideo ? "video/*" : "image/*");
        Uri uri;
        // The URI is chosen exactly as in shareToSocialApp, including the one-time copy on Android
        // 11+ in ExoPlayer mode.
        if (!this.useExoPlayer || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", new File(this.mediaList.get(this.currentPosition).getPath()));
        } else {
            String savedPath = StickerUtils.getSaveDirectory(this.activity) + this.mediaList.get(this.currentPosition).getFileName();
            File file = new File(savedPath);
            if (!file.exists()) {
                try {
                    UriFileCopier.Companion.copyUriToFile(Uri.parse(this.mediaList.get(this.currentPosition).getPath()), new File(savedPath), this.activity);
                } catch (IOException e) {
                    StickerUtils.showMessage(this.activity, "Failed to share!");
                    return;
                }
                StickerUtils.refreshGallery(this.activity, file);
                this.binding.ibSaveItem.setImageResource(R.drawable.insta_story_downloaded_file);
            }
            uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        AppOpenManager.allowNextShow = false;
        this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.row_layout_video_slider, container, false);
        this.activity = getActivity();
        // Without an activity, mediaList stays null and the later media lookups cannot run.
        if (this.activity != null) {
            this.mediaList = ((VideoSliderActivity) this.activity).videoObjects;
        }
        this.jzVideoPlayer = this.binding.exoPlayerView;
        if (this.useExoPlayer) {
            // In ExoPlayer mode loading waits until the player view joins a window and is undone
            // when it leaves, so only attached pages hold playing media.
            this.binding.playerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition) != null && StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getPath() != null) {
                        // endsWith is case-sensitive, so a path ending ".MP4" is loaded as an
                        // image.
                        if (StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getPath().endsWith(".3gp")
                                || StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getPath().endsWith(".mp4")) {
                            StoryVideoFragment.this.playVideo(StoryVideoFragment.this.currentPosition);
                            return;
                        }
                        StoryVideoFragment.this.loadImage(StoryVideoFragment.this.currentPosition);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    try {
                        // The size check covers an empty list. Any other failure, such as an index
                        // past the end, is caught and printed.
                        if (StoryVideoFragment.this.mediaList.size() <= 0 || StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition) == null || StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getPath() == null) {
                            return;
                        }
                        if (StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getPath().endsWith(".3gp")
                                || StoryVideoFragment.this.mediaList.get(StoryVideoFragment.this.currentPosition).getPath().endsWith(".mp4")) {
                            StoryVideoFragment.this.pauseVideo();
                        } else {
                            StoryVideoFragment.this.hideImageView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The controller hides itself after 4000 ms, and the visibility listener below hides
            // ivPlay with it.
            this.binding.playerView.setUseController(true);
            this.binding.playerView.setControllerShowTimeoutMs(4000);
            this.binding.playerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener() {
                @Override
                public void onVisibilityChange(int visibility) {
                    // The play button is shown only while the controller is shown.
                    StoryVideoFragment.this.binding.ivPlay.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
                }
            });
            this.binding.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView imageView;
                    int drawable;
                    // Toggles playback: while playing, a tap pauses and shows the play icon; while
                    // paused, it resumes and shows the pause icon.
                    if (StoryVideoFragment.this.isPlaying) {
                        StoryVideoFragment.this.isPlaying = false;
                        StoryVideoFragment.this.player.setPlayWhenReady(false);
                        imageView = StoryVideoFragment.this.binding.ivPlay;
                        drawable = R.drawable.ic_play_new;
                    } else {
                        StoryVideoFragment.this.isPlaying = true;
                        StoryVideoFragment.this.player.setPlayWhenReady(true);
                        imageView = StoryVideoFragment.this.binding.ivPlay;
                        drawable = R.drawable.ic_pause_new;
                    }
                    imageView.setImageResource(drawable);
                }
            });
            this.binding.llEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ivPlay visibility stands in for controller visibility, since the listener
                    // keeps the two in step, so a tap on the empty area flips the controller.
                    if (StoryVideoFragment.this.binding.ivPlay.getVisibility() == View.VISIBLE) {
                        StoryVideoFragment.this.binding.playerView.hideController();
                    } else {
                        StoryVideoFragment.this.binding.playerView.showController();
                    }
                }
            });
        } else if (this.currentPosition != -1 && this.activity != null && ((VideoSliderActivity) this.activity).isAdsEnabled() && this.currentPosition < this.mediaList.size()) {
            if (this.mediaList.get(this.currentPosition).getPath().endsWith(".3gp")
                    || this.mediaList.get(this.currentPosition).getPath().endsWith(".mp4")) {
                playVideo(this.currentPosition);
            } else {
                loadImage(this.currentPosition);
            }
        }
        // Runs here in both modes. In ExoPlayer mode no media has loaded yet, so isVideo is still
        // false when the buttons are wired.
        updateControls();
        this.binding.ibBackButton.setOnClickListener(view -> onBackClicked(view));
        return this.binding.getRoot();
    }


    @Override
    public void onPause() {
        super.onPause();
        // JZ players are released on every pause, in both modes; onResume starts the JZ player
        // again.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only JZ mode restarts playback on resume, and not while AppOpenManager reports an ad
        // showing or suppressed.
        if (!this.useExoPlayer) {
            if (AppOpenManager.isAdShowing || AppOpenManager.isAdSuppressed) {
                return;
            }
            if (this.jzVideoPlayer != null) {
                // The library's static Wi-Fi tip flag is reset before each automatic start.
                JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
                // The click is posted to the view's queue rather than done inside onResume, so it
                // runs on a later pass of the main loop.
                this.jzVideoPlayer.startButton.post(new Runnable() {
                    @Override
                    public void run() {
                        StoryVideoFragment.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StoryVideoFragment.this.jzVideoPlayer.startButton.performClick();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Deletes a MediaStore item, asking the user when the direct delete throws SecurityException.
     * Android 11+ builds a delete request, and Android 10 uses the recovery action of a
     * RecoverableSecurityException. On older versions, or with a plain SecurityException on
     * Android 10, nothing more happens.
     */
    public void deleteMediaUri(Uri uri) {
        ContentResolver contentResolver = this.activity.getContentResolver();
        PendingIntent pendingIntent = null;
        try {
            contentResolver.delete(uri, null, null);
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uriList = new ArrayList<>();
                uriList.add(uri);
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (e instanceof RecoverableSecurityException)) {
                pendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
            }
            if (pendingIntent != null) {
                IntentSender intentSender = pendingIntent.getIntentSender();
                try {
                    // The consent screen's result goes to the activity with request code 89.
                    this.activity.startIntentSenderForResult(intentSender, 89, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up the MediaStore Files row whose _data column equals the path. With several matches
     * the last one read wins, and with none the result is 0.
     */
    public long getMediaIdFromPath(String path, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String dataColumn = "_data";
        String selection = dataColumn + "=?";
        Cursor cursor = contentResolver.query(contentUri, new String[]{"_id"}, selection, new String[]{path}, null);
        long mediaId = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // _id is read as a string and parsed, so a non-numeric value would throw
                // NumberFormatException.
                mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
            }
            cursor.close();
        }
        return mediaId;
    }

    /**
     * Switches the page to image mode by hiding both video views, then loads the path with Glide.
     */
    public void loadImage(int position) {
        this.isVideo = false;
        this.currentPosition = position;
        this.binding.ivSliderImage.setVisibility(View.VISIBLE);
        this.binding.exoPlayerView.setVisibility(View.GONE);
        this.binding.cvExoPlayer.setVisibility(View.GONE);
        try {
            // With no memory or disk cache, Glide reads the path afresh on each load. Load errors
            // are swallowed, leaving the image view as it was.
            Glide.with(this.activity).load(this.mediaList.get(position).getPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.binding.ivSliderImage);
        } catch (Exception e) {
        }
        updateControls();
    }

    /**
     * In ExoPlayer mode it builds a new player for the path and starts it, returning before
     * currentPosition or the controls change; its caller passes currentPosition. In JZ mode it
     * sets up the JZ player with a thumbnail, then updates position and controls.
     */
    public void playVideo(int position) {
        this.isVideo = true;
        if (this.useExoPlayer) {
            // Playback starts at once, so the button starts on the pause icon to match isPlaying.
            this.binding.ivPlay.setImageResource(R.drawable.ic_pause_new);
            this.binding.cvExoPlayer.setVisibility(View.VISIBLE);
            Uri videoUri = Uri.parse(this.mediaList.get(position).getPath());
            this.player = new SimpleExoPlayer.Builder(this.activity).build();
            this.player.setMediaItem(MediaItem.fromUri(videoUri));
            this.binding.playerView.setPlayer(this.player);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
            this.isPlaying = true;
            this.player.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The progress bar follows the buffering and ready states; any state not listed
                    // leaves it as it is.
                    if (playbackState != Player.STATE_IDLE) {
                        if (playbackState == Player.STATE_BUFFERING) {
                            StoryVideoFragment.this.binding.pbMain.setVisibility(View.VISIBLE);
                        } else if (playbackState == Player.STATE_READY) {
                            StoryVideoFragment.this.binding.pbMain.setVisibility(View.GONE);
                        } else if (playbackState == Player.STATE_ENDED) {
                            // With playWhenReady still true, seeking back to 0 at the end restarts
                            // the clip, so it loops.
                            StoryVideoFragment.this.player.seekTo(0L);
                        }
                    }
                }
            });
            return;
        }
        if (this.jzVideoPlayer != null) {
            this.binding.exoPlayerView.setVisibility(View.VISIBLE);
            this.binding.ivSliderImage.setVisibility(View.GONE);
            this.currentPosition = position;
            // SCREEN_WINDOW_LIST sets up the JZ player inline rather than fullscreen. The Glide
            // call below fills its thumbnail from the same path.
            this.jzVideoPlayer.setUp(this.mediaList.get(position).getPath(), JZVideoPlayer.SCREEN_WINDOW_LIST);
            try {
                Glide.with(this.activity).load(this.mediaList.get(position).getPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.jzVideoPlayer.thumbImageView);
            } catch (Exception e) {
            }
        }
        this.currentPosition = position;
        updateControls();
    }

    /**
     * Pauses whichever players exist. Hiding the controller also hides ivPlay through the
     * visibility listener.
     */
    public void pauseVideo() {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.pause();
            this.isPlaying = false;
            this.binding.playerView.hideController();
        }
        if (this.jzVideoPlayer != null) {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    /**
     * Counterpart of pauseVideo, called when the activity resumes on this page: a paused ExoPlayer
     * video plays on. An image page has no player and is left as it is; the JZ player is started
     * again from onResume.
     */
    public void resumeVideo(int position) {
        // isPlaying is set so the next ivPlay tap pauses again.
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.play();
            this.isPlaying = true;
        }
    }

    /**
     * Used when an image page detaches in ExoPlayer mode; loadImage makes the view visible again.
     */
    public void hideImageView() {
        this.binding.ivSliderImage.setVisibility(View.GONE);
    }
}
