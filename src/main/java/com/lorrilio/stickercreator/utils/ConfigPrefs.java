/*
 * Keeps every setting in one private preferences file. Each getter reads a key with a fixed
 * default, and each setter opens a new editor and applies that one key. A few methods are aliases:
 * the selected app and the current WhatsApp share one key, isAdsEnabled unboxes getAdsShow, and
 * the story and ad durations share one key.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless utility class to provide access to values serialized in
 * {@link SharedPreferences}: the ad switches and timings, the text editor's last style, the chosen
 * WhatsApp and its status folders.
 */
public class ConfigPrefs {

    /**
     * All keys live in the "sm" file, separate from the "StickerMaker" file used by
     * StickerPackStore. Changing a key string orphans any values already stored under the old one.
     */
    private final static String SM = "sm";
    /**
     * Keys for the text editor's last span count, colour, colour name, style and background span,
     * each read and written by its own getter and setter pair.
     */
    private final static String EDIT_TEXT_SPAN_COUNT = "editTextSpanCount";
    private final static String EDIT_TEXT_SPAN_COLOR = "editTextSpanColor";
    private final static String EDIT_TEXT_SPAN_COLOR_NAME = "editTextSpanColorName";
    private final static String EDIT_TEXT_STYLE_PREF = "editTextStyle";
    private final static String EDIT_BG_SPAN_PREF = "editBgSpan";
    /**
     * The stored key is spelled "FirstTimePermision"; keep it so existing values still load.
     */
    private final static String FIRST_TIME_PERMISION_PREF = "FirstTimePermision";
    private final static String CURRENT_WHATSAPP_PREF = "CurrentWhatsApp";
    /**
     * Keys for the ad on/off switches, each read with getBoolean and a fixed default.
     */
    private final static String ISBANNERADSHOW_PREF = "isbanneradshow";
    private final static String ISCLOSEINTERADSHOW_PREF = "iscloseinteradshow";
    private final static String ISINTERADSHOW_PREF = "isinteradshow";
    private final static String ISNATIVEADSHOW_PREF = "isnativeadshow";
    private final static String ISOPENINTERADSHOW_PREF = "isopeninteradshow";
    /**
     * Long value that getLastAdDate and setLastAdDate read and write; 0 means nothing is stored
     * yet.
     */
    private final static String LAST_DATE_FOR_ADS_PREF = "last_date_for_ads";
    private final static String OLD_WA_STATUS_GOTED_PREF = "OldWAStatusGoted";
    /**
     * URI strings kept as plain text; an empty string means none is stored.
     */
    private final static String WA_URI_PREF = "WAUri";
    private final static String WAA_URI_PREF = "WAAUri";
    private final static String FIRST_TIME_USER_PREF = "FirstTimeUser";

    private final static String ISGOOGLE_BANNERADSHOW_PREF = "isgooglebanner";
    private final static String ISGOOGLE_INTERADSHOW_PREF = "isgoogleinter";
    private final static String ISGOOGLE_NATIVEADSHOW_PREF = "isgooglenative";

    /**
     * Boxed through getAdsShow and setShowAds; it defaults to false.
     */
    private final static String ADS_SHOW = "ads_show";
    /**
     * Read by getStoryDuration and written by setAdDuration, so both methods see the same value.
     */
    private final static String DURATION_STORY = "duration_story";

    public static Long getStoryDuration(Context context) {
        // 150000 is returned until a value has been saved.
        return getPrefs(context).getLong(DURATION_STORY, 150000);
    }

    /**
     * Writes the same key that getStoryDuration reads, so setAdDuration(ctx, 60000L) makes
     * getStoryDuration return 60000.
     */
    public static void setAdDuration(Context context, Long duration) {
        // The Long is unboxed, so a null duration throws NullPointerException.
        getEditor(context).putLong(DURATION_STORY, duration).apply();
    }

    public static String getCurrentWhatsApp(Context context) {
        // The string getters return "" until a value has been saved.
        return getPrefs(context).getString(CURRENT_WHATSAPP_PREF, "");
    }

    /**
     * Alias that reads the CurrentWhatsApp key, so it always agrees with getCurrentWhatsApp.
     */
    public static String getSelectedApp(Context context) {
        return getCurrentWhatsApp(context);
    }

    public static int getEditTextSpanCount(Context context) {
        // 0 until a count is saved.
        return getPrefs(context).getInt(EDIT_TEXT_SPAN_COUNT, 0);
    }

    public static String getEditTextSpanColor(Context context) {
        return getPrefs(context).getString(EDIT_TEXT_SPAN_COLOR, "");
    }

    public static String getEditTextSpanColorName(Context context) {
        return getPrefs(context).getString(EDIT_TEXT_SPAN_COLOR_NAME, "");
    }

    public static String getEditTextStyle(Context context) {
        return getPrefs(context).getString(EDIT_TEXT_STYLE_PREF, "");
    }

    public static String getEditBgSpan(Context context) {
        return getPrefs(context).getString(EDIT_BG_SPAN_PREF, "");
    }

    public static boolean isFirstPermissionRequest(Context context) {
        // Defaults to true until setFirstPermissionRequest stores false.
        return getPrefs(context).getBoolean(FIRST_TIME_PERMISION_PREF, true);
    }

    public static boolean isOldWAStatusGoted(Context context) {
        // False until markOldWAStatusGoted runs; nothing in this class sets it back to false.
        return getPrefs(context).getBoolean(OLD_WA_STATUS_GOTED_PREF, false);
    }

    public static String getWAUri(Context context) {
        // Empty until setWAUri stores a value; callers must treat "" as no folder chosen.
        return getPrefs(context).getString(WA_URI_PREF, "");
    }

    public static String getWAAUri(Context context) {
        return getPrefs(context).getString(WAA_URI_PREF, "");
    }

    public static boolean isFirstTimeUser(Context context) {
        // Defaults to true.
        return getPrefs(context).getBoolean(FIRST_TIME_USER_PREF, true);
    }

    /**
     * Each setter makes its own editor and applies one key, so two setters mean two separate
     * writes. apply() updates memory at once and writes to disk in the background, so a later get
     * sees the new value immediately.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    private static SharedPreferences getPrefs(Context context) {
        // Each call asks the context for the file by name, so every method here reads and writes
        // the same file. MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(SM, Context.MODE_PRIVATE);
    }

    public static void setCurrentWhatsApp(Context context, String currentWhatsApp) {
        // Storing null removes the key, so getCurrentWhatsApp then returns "" again. The same
        // holds for every string setter below.
        getEditor(context).putString(CURRENT_WHATSAPP_PREF, currentWhatsApp).apply();
    }

    public static void setSelectedApp(Context context, String selectedApp) {
        // Writes the same key as setCurrentWhatsApp.
        setCurrentWhatsApp(context, selectedApp);
    }

    public static void setEditTextSpanCount(Context context, int count) {
        getEditor(context).putInt(EDIT_TEXT_SPAN_COUNT, count).apply();
    }

    public static void setEditTextSpanColor(Context context, String color) {
        getEditor(context).putString(EDIT_TEXT_SPAN_COLOR, color).apply();
    }

    public static void setEditTextSpanColorName(Context context, String colorName) {
        getEditor(context).putString(EDIT_TEXT_SPAN_COLOR_NAME, colorName).apply();
    }

    public static void setEditTextStyle(Context context, String style) {
        getEditor(context).putString(EDIT_TEXT_STYLE_PREF, style).apply();
    }

    public static void setEditBgSpan(Context context, String editBgSpan) {
        getEditor(context).putString(EDIT_BG_SPAN_PREF, editBgSpan).apply();
    }

    public static void setFirstPermissionRequest(Context context, boolean firstTimePermission) {
        // Passing false makes isFirstPermissionRequest return false from then on; passing true
        // brings back the state of a fresh install.
        getEditor(context).putBoolean(FIRST_TIME_PERMISION_PREF, firstTimePermission).apply();
    }

    public static boolean isBannerAdShown(Context context) {
        // Banner, native, open-interstitial and the three Google flags default to true. The plain
        // interstitial flag and ads_show default to false.
        return getPrefs(context).getBoolean(ISBANNERADSHOW_PREF, true);
    }

    public static void setBannerAdShow(Context context, boolean bannerAdShown) {
        getEditor(context).putBoolean(ISBANNERADSHOW_PREF, bannerAdShown).apply();
    }

    public static void setCloseAppInterstitialAdShow(Context context, boolean closeAdShown) {
        // This flag is only written by the methods here; no getter in this class reads it.
        getEditor(context).putBoolean(ISCLOSEINTERADSHOW_PREF, closeAdShown).apply();
    }

    public static void setInterstitialAdShow(Context context, boolean interAdShown) {
        getEditor(context).putBoolean(ISINTERADSHOW_PREF, interAdShown).apply();
    }

    public static boolean isInterAdShown(Context context) {
        // Unlike the banner, native and open-app flags, the plain interstitial flag defaults to
        // false until a value is stored.
        return getPrefs(context).getBoolean(ISINTERADSHOW_PREF, false);
    }

    public static void setNativeAdShow(Context context, boolean nativeAdShown) {
        getEditor(context).putBoolean(ISNATIVEADSHOW_PREF, nativeAdShown).apply();
    }

    public static boolean isNativeAdShow(Context context) {
        return getPrefs(context).getBoolean(ISNATIVEADSHOW_PREF, true);
    }

    public static void setOpenAppInterstitialAdShow(Context context, boolean openInterAdShown) {
        getEditor(context).putBoolean(ISOPENINTERADSHOW_PREF, openInterAdShown).apply();
    }

    public static boolean isOpenInterAdShown(Context context) {
        return getPrefs(context).getBoolean(ISOPENINTERADSHOW_PREF, true);
    }

    public static Long getLastAdDate(Context context) {
        // Returns 0 until a date has been stored.
        return getPrefs(context).getLong(LAST_DATE_FOR_ADS_PREF, 0);
    }

    public static void setLastAdDate(Context context, Long date) {
        // A null date throws NullPointerException on unboxing.
        getEditor(context).putLong(LAST_DATE_FOR_ADS_PREF, date).apply();
    }

    public static void markOldWAStatusGoted(Context context) {
        // Only ever stores true, so the flag can move from false to true but not back through this
        // class.
        getEditor(context).putBoolean(OLD_WA_STATUS_GOTED_PREF, true).apply();
    }

    public static void setFirstTimeUser(Context context, boolean firstTimeUser) {
        getEditor(context).putBoolean(FIRST_TIME_USER_PREF, firstTimeUser).apply();
    }

    public static void setWAUri(Context context, String WAUri) {
        // Stores the string as given; no URI parsing or validation happens here.
        getEditor(context).putString(WA_URI_PREF, WAUri).apply();
    }

    public static void setWAAUri(Context context, String WAAUri) {
        getEditor(context).putString(WAA_URI_PREF, WAAUri).apply();
    }

    /**
     * Never null, because getBoolean yields a primitive that is then boxed.
     */
    public static Boolean getAdsShow(Context context) {
        return getPrefs(context).getBoolean(ADS_SHOW, false);
    }

    public static boolean isAdsEnabled(Context context) {
        // Unboxes getAdsShow, which cannot be null, so this call never throws.
        return getAdsShow(context);
    }

    /**
     * A null adsShow throws NullPointerException on unboxing.
     */
    public static void setShowAds(Context context, Boolean adsShow) {
        getEditor(context).putBoolean(ADS_SHOW, adsShow).apply();
    }

    public static boolean isGoogleBannerEnabled(Context context) {
        // Like the other Google flags, this defaults to true, so the ad type stays enabled until
        // false is stored.
        return getPrefs(context).getBoolean(ISGOOGLE_BANNERADSHOW_PREF, true);
    }

    public static void setGoogleBanner(Context context, boolean googleBannerEnabled) {
        getEditor(context).putBoolean(ISGOOGLE_BANNERADSHOW_PREF, googleBannerEnabled).apply();
    }

    public static boolean isGoogleInterEnabled(Context context) {
        return getPrefs(context).getBoolean(ISGOOGLE_INTERADSHOW_PREF, true);
    }

    public static void setGoogleInterstitial(Context context, boolean googleinterEnabled) {
        getEditor(context).putBoolean(ISGOOGLE_INTERADSHOW_PREF, googleinterEnabled).apply();
    }

    public static boolean isGoogleNative(Context context) {
        return getPrefs(context).getBoolean(ISGOOGLE_NATIVEADSHOW_PREF, true);
    }

    public static void setGoogleNative(Context context, boolean googleNativeEnabled) {
        getEditor(context).putBoolean(ISGOOGLE_NATIVEADSHOW_PREF, googleNativeEnabled).apply();
    }
}
