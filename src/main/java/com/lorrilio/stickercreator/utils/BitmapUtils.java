package com.lorrilio.stickercreator.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapUtils {

    /**
     * Scale the bitmap to fit based on the provided parameters.
     *
     * @param bitmap The bitmap to scale.
     * @param targetWidth The width we are trying to fit the bitmap into.
     * @param targetHeight The height we are trying to fit the bitmap into.
     * @param recycle Whether or not to recycle the bitmap.
     *
     * @return The scaled bitmap.
     */
    public static final Bitmap scaleToFit(Bitmap bitmap, final int targetWidth, final int targetHeight, boolean recycle) {
        // The larger ratio picks the side that limits the fit, so the whole image stays inside the
        // target with the aspect ratio kept.
        float widthRatio = (float)bitmap.getWidth() / (float)targetWidth;
        float heightRatio = (float)bitmap.getHeight() / (float)targetHeight;
        int widthBound;
        int heightBound;
        if (widthRatio >= heightRatio) {
            widthBound = targetWidth;
            heightBound = (int)((float)targetWidth / (float)bitmap.getWidth() * (float)bitmap.getHeight());
        } else {
            heightBound = targetHeight;
            widthBound = (int)((float)targetHeight / (float)bitmap.getHeight() * (float)bitmap.getWidth());
        }

        // The output is always exactly targetWidth × targetHeight, and any uncovered area stays
        // transparent. Zero targets fail here.
        Bitmap scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

        float scaleX = (float)widthBound / (float)bitmap.getWidth();
        float scaleY = (float)heightBound / (float)bitmap.getHeight();
        float pivotX = (float)targetWidth / (float)2;
        float pivotY = (float)targetHeight / (float)2;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // The image is drawn centred on the pivot and then scaled around it. Example: 400×200 into
        // 100×100 gives scale 0.25, draw point (−150,−50), and final bounds x 0..100, y 25..75.
        canvas.drawBitmap(bitmap, pivotX - (float)(bitmap.getWidth() / 2), pivotY - (float)(bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle) {
            // After this, the caller's bitmap can no longer be used.
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    public static Bitmap scaleToFitWithDefaults(Bitmap bitmap, int targetWidth, int targetHeight, boolean recycle, int defaultsMask, Object marker) {
        // When bit 8 of defaultsMask is set, recycle becomes true whatever value was passed.
        if ((defaultsMask & 8) != 0) {
            recycle = true;
        }

        return scaleToFit(bitmap, targetWidth, targetHeight, recycle);
    }
    /**
     * Only pixels whose whole ARGB value is 0 count as empty, so a transparent pixel with nonzero
     * colour bits is kept. Example: content in columns 10..20 gives firstX 10, lastX 20 and width
     * 11.
     */
    public static final Bitmap trimTransparent(Bitmap bitmap) {
        int firstX = 0;
        int firstY = 0;
        int lastX = bitmap.getWidth() - 1;
        int lastY = bitmap.getHeight() - 1;
        // This buffer holds width × height ints, one per pixel.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];

        int trimmed;
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());


        findFirstX:
        for(trimmed = 0; trimmed < bitmap.getWidth(); ++trimmed) {
            for(int y = 0; y < bitmap.getHeight(); ++y) {
                if (pixels[trimmed + y * bitmap.getWidth()] != 0) {
                    firstX = trimmed;
                    break findFirstX;
                }
            }
        }

        findFirstY:
        for(trimmed = 0; trimmed < bitmap.getHeight(); ++trimmed) {
            for(int x = firstX; x < bitmap.getWidth(); ++x) {
                if (pixels[x + trimmed * bitmap.getWidth()] != 0) {
                    firstY = trimmed;
                    break findFirstY;
                }
            }
        }

        findLastX:
        for(trimmed = bitmap.getWidth() - 1; trimmed >= firstX; --trimmed) {
            for(int y = bitmap.getHeight() - 1; y >= firstY; --y) {
                if (pixels[trimmed + y * bitmap.getWidth()] != 0) {
                    lastX = trimmed;
                    break findLastX;
                }
            }
        }

        findLastY:
        for(trimmed = bitmap.getHeight() - 1; trimmed >= firstY; --trimmed) {
            for(int x = bitmap.getWidth() - 1; x >= firstX; --x) {
                if (pixels[x + trimmed * bitmap.getWidth()] != 0) {
                    lastY = trimmed;
                    break findLastY;
                }
            }
        }

        // If no pixel is found, lastX and lastY keep the last column and row and the whole bitmap
        // is copied. Both are inclusive, hence the + 1.
        trimmed = lastX - firstX + 1;
        int trimmedHeight = lastY - firstY + 1;
        Bitmap result;

        try {
            result = Bitmap.createBitmap(bitmap, firstX, firstY, trimmed, trimmedHeight);
        } catch (Exception e) {
            return bitmap;
        }

        return result;
    }
}
