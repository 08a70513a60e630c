/*
 * Stores the list of sticker packs as one JSON string in a private SharedPreferences file, under a
 * single key. Gson turns the list to and from JSON, with custom adapters that write each Uri as
 * its string form and parse it back. Load and save each build their own Gson, with only the
 * adapter for their direction registered. Both swallow errors: load returns null, and save just
 * logs.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import model.StickerPack;

public class StickerPackStore {

    /**
     * Returns null when nothing has been saved, because Gson gives null for the empty default
     * string. It also returns null when the stored JSON is malformed, so callers must handle null
     * as well as an empty list.
     */
    public static ArrayList<StickerPack> loadStickerPacks(Context context) {
        try {

            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create();
            SharedPreferences appPrefs = context.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE);
            String stickerBookJson = appPrefs.getString("stickerbook", "");

            Type type = new TypeToken<ArrayList<StickerPack>>() {} .getType();
            Log.e("sm","loadvalue_ad_fix: "+stickerBookJson);
            return gson.fromJson(stickerBookJson, type);

        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            Log.e("sm","readStickerPackJSONv1.6: "+e.toString());
            return null;
        }
    }

    public static void saveStickerPacks(ArrayList<StickerPack> stickerPacks, Context context) {

        try {
            SharedPreferences appPrefs = context.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE);

            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
            Type type = new TypeToken<ArrayList<StickerPack>>() {}.getType();
            String stickerBookJson = gson.toJson(stickerPacks, type);

            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putString("stickerbook", stickerBookJson);
            // apply commits to memory at once and writes to disk in the background, so a following
            // load in the same process sees the new value.
            editor.apply();
        } catch (Exception e) {
            Log.e("JSONToPref>>", Log.getStackTraceString(e));
        }
    }

    public static class UriSerializer implements JsonSerializer<Uri> {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the Uri's string form as a JSON string, which UriDeserializer reads back.
            return new JsonPrimitive(src.toString());
        }
    }

    public static class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String stringUri = json.toString().replace("\"", "");
            return Uri.parse(stringUri);
        }
    }
}
