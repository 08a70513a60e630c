/*
 * Reads image rows from the device MediaStore and turns each row into a GalleryImage. The size and
 * MIME filters decide whether an item is dropped or kept and flagged. getAlbums groups the result
 * by bucket name into albums, adds a synthetic "All" album that holds every kept image, and sorts
 * each album's images. getBooInstaImages runs a separate path-pattern query that applies no
 * filters and returns a flat list. Each call issues a fresh query and builds new objects, so
 * nothing carries over between calls except the filter settings given to the constructor.
 */
package com.lorrilio.stickercreator.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model.GalleryAlbum;
import model.GalleryImage;

public class MediaGalleryLoader {
    /**
     * Column order matters: the cursor reads below use fixed indices 0 to 6 in exactly this order.
     */
    private static final String[] IMAGE_PROJECTION = {"_data", "bucket_display_name", "mime_type", "date_added", "latitude", "longitude", "_size"};
    private static final String[] VIDEO_DURATION_PROJECTION = {"_data", "bucket_display_name", "mime_type", "date_added", "latitude", "longitude", "_size", "duration"};
    private static final String[] VIDEO_PROJECTION = {"_data", "bucket_display_name", "mime_type", "date_added", "latitude", "longitude", "_size", "duration"};
    private Context context;
    private Filter<Long> durationFilter;
    private boolean includeFiltered;
    private Filter<String> mimeFilter;
    private Filter<Long> sizeFilter;

    /**
     * Any filter may be null, which disables that check. When includeFiltered is true, matching
     * items stay in the results with their filtered flag set instead of being skipped.
     */
    public MediaGalleryLoader(Context context, Filter<Long> sizeFilter, Filter<String> mimeFilter, Filter<Long> durationFilter, boolean includeFiltered) {
        this.context = context;
        this.sizeFilter = sizeFilter;
        this.mimeFilter = mimeFilter;
        this.durationFilter = durationFilter;
        this.includeFiltered = includeFiltered;
    }

    private void addImagesToAlbums(Map<String, GalleryAlbum> albums, GalleryAlbum albumAll) {
        // The query has no selection and no sort order, so every external image row is read.
        // Ordering is left to the later Collections.sort calls.
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, null);
        // A null cursor adds nothing, so getAlbums then returns only an empty "All" album.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String albumName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long dateAdded = cursor.getLong(3);
                float latitude = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long size = cursor.getLong(6);
                GalleryImage image = new GalleryImage();
                image.setMediaType(1);
                image.setPath(path);
                image.setAlbumName(albumName);
                image.setMimeType(mimeType);
                image.setDateAdded(dateAdded);
                image.setLatitude(latitude);
                image.setLongitude(longitude);
                image.setSize(size);
                // Matching images are skipped, or kept but marked when filtered ones are included
                if (this.sizeFilter != null && this.sizeFilter.matches(size)) {
                    if (!this.includeFiltered) {
                        continue;
                    }
                    image.setFiltered(true);
                }
                // Both filters can match the same image. In that case it is marked once more, or
                // skipped at whichever check comes first.
                if (this.mimeFilter != null && this.mimeFilter.matches(mimeType)) {
                    if (!this.includeFiltered) {
                        continue;
                    }
                    image.setFiltered(true);
                }
                // Every kept image goes into "All" and also into the album keyed by its bucket
                // name. That album is created on the first image seen for that name.
                albumAll.addImage(image);
                GalleryAlbum album = albums.get(albumName);
                if (album != null) {
                    album.addImage(image);
                    continue;
                }
                album = new GalleryAlbum();
                album.setName(albumName);
                album.addImage(image);
                albums.put(albumName, album);
            }
            cursor.close();
        }
    }

    /**
     * Selects only rows whose file path contains the fixed segment, since the % wildcards on both
     * sides of the pattern let any prefix and suffix match. Unlike addImagesToAlbums, it applies
     * no size or MIME filter and files every row under a single "all" key.
     */
    private void addBooInstaImages(Map<String, GalleryAlbum> albums, ArrayList<GalleryImage> images) {
        ContentResolver contentResolver = this.context.getContentResolver();
        String[] selectionArgs = new String[]{"%Boo/Booinsta%"};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "_data like?", selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String albumName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long dateAdded = cursor.getLong(3);
                float latitude = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long size = cursor.getLong(6);
                GalleryImage image = new GalleryImage();
                image.setMediaType(2);
                image.setPath(path);
                image.setAlbumName(albumName);
                image.setMimeType(mimeType);
                image.setDateAdded(dateAdded);
                image.setLatitude(latitude);
                image.setLongitude(longitude);
                image.setSize(size);
                images.add(image);
                GalleryAlbum album = albums.get("all");
                if (album != null) {
                    album.addImage(image);
                    continue;
                }
                album = new GalleryAlbum();
                album.setName("all");
                album.addImage(image);
                albums.put("all", album);
            }
            cursor.close();
        }
    }

    /**
     * "All" is always the first element. The other albums follow in HashMap iteration order, which
     * is not tied to name or insertion. Each album is sorted with its images' own natural
     * ordering.
     */
    public ArrayList<GalleryAlbum> getAlbums() {
        Map<String, GalleryAlbum> albums = new HashMap<String, GalleryAlbum>();
        GalleryAlbum albumAll = new GalleryAlbum();
        albumAll.setAllAlbum(true);
        albumAll.setName("All");
        this.addImagesToAlbums(albums, albumAll);
        ArrayList<GalleryAlbum> albumList = new ArrayList<GalleryAlbum>();
        Collections.sort(albumAll.getImages());
        albumList.add(albumAll);
        Iterator<Map.Entry<String, GalleryAlbum>> iterator = albums.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, GalleryAlbum> entry = iterator.next();
            GalleryAlbum album = entry.getValue();
            Collections.sort(album.getImages());
            albumList.add(album);
        }
        return albumList;
    }

    /**
     * The album map filled by addBooInstaImages is discarded; only the flat image list is
     * returned.
     */
    public ArrayList<GalleryImage> getBooInstaImages(Context context) {
        HashMap<String, GalleryAlbum> albums = new HashMap<String, GalleryAlbum>();
        ArrayList<GalleryImage> images = new ArrayList<GalleryImage>();
        this.addBooInstaImages(albums, images);
        return images;
    }
}
