/*
 * Hides the on-screen keyboard for an activity and holds a few shared string key constants.
 */
package com.lorrilio.stickercreator.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Utility class to hide the soft keyboard.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        // With no focused view there is nothing to take a window token from, so a throwaway View
        // built on the activity stands in as the token source.
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }
    public static String OVAL_KEY = "isOval";
    public static String RECT_KEY = "isRect";
    public static String FREE_HAND_KEY = "isFreeHand";
    public static String FULL_SCREEN_KEY = "isFullScreen";


}
