/*
 * Shows short success or error toasts that use a custom layout instead of the platform's default
 * look. Both public methods build the toast through createToast and show it right away. The flag
 * only picks the background and icon.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * A util class for Toast
 */
public class ToastUtils {

    public static void showErrorToast(Context context, String text) {
        createToast(context, text, false).show();
    }

    public static void showSuccessToast(Context context, String text) {
        createToast(context, text, true).show();
    }

    /**
     * The text is passed to makeText but is shown through tv_content in the inflated layout.
     * setView replaces the toast's default view, so the three ids must exist in my_toast or
     * findViewById returns null and the setters throw.
     */
    private static Toast createToast(Context context, String text, boolean isSuccess) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        View toastView = LayoutInflater.from(context).inflate(R.layout.my_toast, null);
        LinearLayout llLayout = toastView.findViewById(R.id.ll_layout);
        AppCompatImageView ivIcon = toastView.findViewById(R.id.iv_icon);
        AppCompatTextView tvContent = toastView.findViewById(R.id.tv_content);
        int iconRes;
        if (isSuccess) {
            llLayout.setBackgroundResource(R.drawable.bg_my_normal_toast);
            iconRes = R.drawable.ic_check_circle_white_18dp;
        } else {
            llLayout.setBackgroundResource(R.drawable.bg_my_error_toast);
            iconRes = R.drawable.ic_toast_mark;
        }
        ivIcon.setImageResource(iconRes);
        tvContent.setText(text);
        toast.setView(toastView);
        return toast;
    }
}
