package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    private static String prefsName="Quotes";
    private static String lastAdDateKey="last_date_for_ads";

    /**
     * 0 means no date has been stored. The "Quotes" file is separate from "MP", so a time stored
     * there under this key is not seen here.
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
