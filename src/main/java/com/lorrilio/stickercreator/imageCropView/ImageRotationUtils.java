/*
 * Works out how many degrees a picture must be turned to stand upright, by reading the orientation
 * tag from the stream behind the uri. Only the three plain turns map to a value; every other tag
 * value, or a failure to open or parse the stream, leaves the result at 0.
 */
package com.lorrilio.stickercreator.imageCropView;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

/**
 * Reads how far a picture has to be turned to stand upright, from the EXIF orientation tag of the
 * file behind the uri.
 */
public final class ImageRotationUtils {

    private ImageRotationUtils() {
    }

    /**
     * The bitmap is not changed; callers turn it by the returned degrees themselves. A file without
     * EXIF data, or one that cannot be read, gives 0.
     */
    public static RotationResult getExifRotation(Bitmap bitmap, Context context, Uri uri) {
        int degrees = 0;
        // Try-with-resources closes the stream on every path, including when ExifInterface throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // When the tag is absent the default ORIENTATION_NORMAL is read, which matches no case
            // and keeps 0. Mirrored and transposed values also fall through to 0, so such images
            // are turned by nothing.
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (Exception e) {
            // Any failure is only logged; degrees keeps whatever it held, which is 0 unless the
            // switch already ran.
            e.printStackTrace();
        }
        return new RotationResult(degrees);
    }

    /**
     * Immutable holder whose degrees field is always one of 0, 90, 180 or 270.
     */
    public static final class RotationResult {
        public final int degrees;

        RotationResult(int degrees) {
            this.degrees = degrees;
        }
    }
}
