/*
 * Pulls the extension out of a file name and holds fixed lists of extensions for media types, so
 * callers can compare a lowercased extension against them.
 */
package com.lorrilio.stickercreator.utils;

import android.net.Uri;

public class FileExtensions {
    public static final String[] SUPPORTED_EXTENSIONS = new String[]{"mp4", "jpg", "jpeg", "png"};
    private static Uri cachedUri = null;

    /**
     * Takes the text after the last dot and lowercases it. For example, "clip.Final.MP4" gives
     * "mp4", and "README" gives "". A null name throws NullPointerException at contains.
     */
    public static String getFileExtension(String fileName) {

        String ext = "";

        if (fileName.contains(".")) {
            ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        }
        return ext;
    }


    public static String[] IMAGE_EXTENSIONS = {"jpeg", "jpg", "gif", "png"};
    public static String[] VIDEO_EXTENSIONS = {"avi", "3gp", "mp4"};
}
