package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    private static String prefsName="Quotes";
    private static String lastAdDateKey="last_date_for_ads";

    /**
     * 0 means no date has been stored. This is the time an interstitial was last loaded; the
     * "Quotes" file is separate from ConfigPrefs's "sm" file, whose key of the same name holds the
     * time an ad was last shown.
     */
    public static Long getLastAdDate(Context c) {
        return getPrefs(c).getLong(lastAdDateKey, 0L);
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context c) {
        return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    }

    public static void setLastAdDate(Context c, Long value) {
        getEditor(c).putLong(lastAdDateKey, value).apply();
    }

}
