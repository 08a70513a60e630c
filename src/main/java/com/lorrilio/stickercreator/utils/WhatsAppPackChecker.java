/*
 * Checks whether a sticker pack has been added to WhatsApp. For each installed variant it builds a
 * query URI for that variant's whitelist-check provider and reads a result column. The pack counts
 * as added only if every installed variant answers 1.
 */
package com.lorrilio.stickercreator.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.sticker.StickerUtils;

/**
 * Asks WhatsApp (and WhatsApp Business) whether a sticker pack of this app has been added, through
 * their sticker whitelist-check providers.
 */
public class WhatsAppPackChecker {

    /**
     * This app's sticker provider authority, sent in the query so that WhatsApp checks packs from
     * this provider.
     */
    private static final String STICKER_AUTHORITY = "wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider";
    /**
     * Checked in this order; the Business variant is queried only when the first one is missing or
     * reports the pack.
     */
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    /**
     * True when every installed WhatsApp variant reports the pack as added; false when none is
     * installed.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        boolean anyInstalled = false;
        for (String packageName : WHATSAPP_PACKAGES) {
            if (!StickerUtils.isPackageInstalled(context, packageName)) continue;
            anyInstalled = true;
            // The first installed variant without the pack ends the check with false.
            if (!isWhitelistedIn(context, packageName, identifier)) return false;
        }
        return anyInstalled;
    }

    public static boolean isPackAdded(Context context, String identifier) {
        return isWhitelisted(context, identifier);
    }

    private static boolean isWhitelistedIn(Context context, String packageName, String identifier) {
        // For the first package this yields "com.whatsapp.provider.sticker_whitelist_check".
        String authority = packageName + ".provider.sticker_whitelist_check";
        // Older WhatsApp versions have no such provider.
        if (context.getPackageManager().resolveContentProvider(authority, 0) == null) return false;
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", STICKER_AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, an empty cursor or a result other than 1 gives false. A missing
            // "result" column throws, and the catch below turns that into false.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (Exception e) {
            Log.e("WhatsAppPackChecker", Log.getStackTraceString(e));
            return false;
        }
    }
}
