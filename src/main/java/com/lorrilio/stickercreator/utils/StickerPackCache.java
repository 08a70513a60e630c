/*
 * Keeps the app's sticker packs in one static list that the whole process shares. refreshPacks and
 * loadPacks replace the list with what StickerPackStore loads, but only when that load is
 * non-empty. The find methods search the list by identifier, and removePack removes a pack from
 * it.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import model.StickerPack;

public class StickerPackCache {

    /**
     * The list is shared. getPacks returns this same object, so callers see later removals.
     */
    private static ArrayList<StickerPack> cachedPacks = new ArrayList<>();
    public static String sizeTag="sm";

    public static void removePack(String identifier) {
        // Finds the match by identifier first, so only that one object is removed.
        StickerPack sp = findPack(identifier);
        if (sp != null) {
            // Only the first pack with a matching identifier is removed.
            cachedPacks.remove(sp);
        }
    }

    public static ArrayList<StickerPack> getPacks() {
        return cachedPacks;
    }

    public static ArrayList<StickerPack> refreshPacks(Context ctx) {
        ArrayList<StickerPack> stickerPacks = StickerPackStore.loadStickerPacks(ctx);
        // A null or empty result from the store leaves the previous list in place.
        if (stickerPacks != null && stickerPacks.size() != 0) {
            // This swaps the reference, so a list that a caller got earlier from getPacks no
            // longer tracks the cache.
            cachedPacks = stickerPacks;
            Log.i("SPSizeRead>>>", String.valueOf(stickerPacks.size()));
        }
        return cachedPacks;
    }



    public static StickerPack findPack(String identifier)
    {
        for (StickerPack sp:cachedPacks)
        {
            // Every cached pack must have a non-null identifier, or equals throws
            // NullPointerException. A null argument matches nothing and returns null.
            if (sp.getIdentifier().equals(identifier)) return sp;
        }
        return null;
    }

    public static StickerPack findPackLoaded(String identifier,Context ctx)
    {
        // Loading happens only when the list is empty. If loading yields nothing, the search
        // returns null.
        if (cachedPacks.isEmpty()) loadPacks(ctx);
        for (StickerPack sp:cachedPacks)
        {
            if (sp.getIdentifier().equals(identifier)) return sp;
        }
        return null;
    }


    /**
     * Same as refreshPacks but without the log line or a return value.
     */
    public static void loadPacks(Context ctx) {
        ArrayList<StickerPack> stickerPacks = StickerPackStore.loadStickerPacks(ctx);
        if (stickerPacks!=null && stickerPacks.size()!=0) {
            cachedPacks = stickerPacks;
        }
    }

}
