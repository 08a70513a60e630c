package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import model.StickerPack;

public class StickerSizeCache {

    /**
     * The list is shared. getSizes returns this same object, so callers see later removals.
     */
    private static ArrayList<StickerPack> stickerSizes = new ArrayList<>();
    public static String sizeTag="sm";

    public static void removeSize(String tag) {
        StickerPack sp = findSize(tag);
        if (sp != null) {
            // Only the first pack with a matching identifier is removed.
            stickerSizes.remove(sp);
        }
    }

    public static ArrayList<StickerPack> getSizes() {
        return stickerSizes;
    }

    public static ArrayList<StickerPack> refreshSizes(Context ctx) {
        ArrayList<StickerPack> stickerPacks = StickerPackStore.loadStickerPacks(ctx);
        // A null or empty result from the store leaves the previous list in place.
        if (stickerPacks != null && stickerPacks.size() != 0) {
            stickerSizes = stickerPacks;
            Log.i("SPSizeRead>>>", String.valueOf(stickerPacks.size()));
        }
        return stickerSizes;
    }



    public static StickerPack findSize(String url)
    {
        for (StickerPack sp:stickerSizes)
        {
            if (sp.getIdentifier().equals(url)) return sp;
        }
        return null;
    }

    public static StickerPack findSizeLoaded(String url,Context ctx)
    {
        // Loading happens only when the list is empty. If loading yields nothing, the search
        // returns null.
        if (stickerSizes.isEmpty()) loadSizes(ctx);
        for (StickerPack sp:stickerSizes)
        {
            if (sp.getIdentifier().equals(url)) return sp;
        }
        return null;
    }


    public static void loadSizes(Context ctx) {
        ArrayList<StickerPack> stickerPacks = StickerPackStore.loadStickerPacks(ctx);
        if (stickerPacks!=null && stickerPacks.size()!=0) {
            stickerSizes = stickerPacks;
        }
    }

}
