/*
 * Promotes another app: when the install card is tapped, the link passed in the AppLink intent
 * extra is opened with an ACTION_VIEW intent, with a tap sound and analytics events. The toolbar's
 * back button is hidden, and the system back key needs two presses within two seconds. The second
 * press sends the user to the home screen and ends the process. On KitKat the status bar area is
 * painted and padded by hand, as in the other screens.
 */
package com.lorrilio.stickercreator.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.InstallBaseBinding;

import app.sticker.StickerUtils;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class NewAppActivity extends AppCompatActivity {
    Activity activity;
    InstallBaseBinding binding;
    Handler handler;
    /**
     * Set by the first back press and cleared by a runnable posted 2000 ms later; while it is
     * true, the next press exits.
     */
    boolean backPressedOnce = false;

    private int getStatusBarHeight(Activity activity) {
        StickerUtils.logAnalyticsEvent(activity, "get_status_bar_height_new_app_activity");
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void openLink(String link) {
        StickerUtils.logAnalyticsEvent(activity, "go_new_app_called_new_app_activity");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    private void onInstallClicked(String link, View view) {
        StickerUtils.logAnalyticsEvent(activity, "cv_install_pressed_app_activity");
        StickerUtils.playSound(activity, R.raw.button_tap);
        openLink(link);
    }

    @Override
    public void onBackPressed() {
        StickerUtils.logAnalyticsEvent(activity, "on_back_pressed_called_new_app_activity");
        if (backPressedOnce) {
            handler = null;
            // Opens the launcher's home screen, then System.exit(0) ends the process, so the lines
            // below are not reached on this path.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            System.exit(0);
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please press again to exit", Toast.LENGTH_SHORT).show();
        // Each first press makes a new Handler on the main thread and posts a fresh reset.
        handler = new Handler();
        handler.postDelayed(() -> resetBackPressed(), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = NewAppActivity.this;
        StickerUtils.logAnalyticsEvent(this, "on_create_new_app_activity");
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(NewAppActivity.this);
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;
            ViewGroup contentView = (ViewGroup) window.getDecorView();
            contentView.addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_app);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(NewAppActivity.this));
            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }
        binding.toolbarMain.backButton.setVisibility(View.GONE);
        // The link is read once here and captured by the click listener, so every later tap opens
        // the same value.
        String link = getIntent().getStringExtra("AppLink");
        binding.installCard.setOnClickListener(view -> onInstallClicked(link, view));
    }
}
