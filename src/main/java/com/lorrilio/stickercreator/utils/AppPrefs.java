package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value here lives in the "MP" file, which HomeActivity also keeps its day counter in.
 */
public class AppPrefs {

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("MP", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context c) {
        return c.getSharedPreferences("MP", Context.MODE_PRIVATE).edit();
    }

    public static boolean isRated(Context c) {
        return getPrefs(c).getBoolean("isRated", false);
    }

    /**
     * The sound toggle (menu item action_check) that StickerUtils.playSound honours.
     */
    public static boolean isSoundOn(Context c) {
        // Sound defaults to on. The other flags default to false until set.
        return getPrefs(c).getBoolean("is_sound_on", true);
    }

    public static boolean isAddedToWA(Context c) {
        return getPrefs(c).getBoolean("isAddedToWA", false);
    }



    public static void setRated(Context c, boolean value) {
        // apply() writes in the background, so a read right after returns the new value only
        // within this process.
        getEditor(c).putBoolean("isRated", value).apply();
    }

    public static void setSoundOn(Context c, boolean value) {
        getEditor(c).putBoolean("is_sound_on", value).apply();
    }

    public static void setPackAdded(Context c, boolean value) {
        getEditor(c).putBoolean("isAddedToWA", value).apply();
    }

    public static void setFolderAccessGranted(Context c, boolean value) {
        getEditor(c).putBoolean("isFolderAccessGranted", value).apply();
    }

    /**
     * True from the second distinct day the app was opened ("Count", kept by HomeActivity).
     */
    public static boolean shouldShowRateDialog(Context c) {
        return getPrefs(c).getInt("Count", 0) >= 2;
    }

}
