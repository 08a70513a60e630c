/*
 * Static helpers for the crop screen and for framing stickers. activity, fromUri and forUri all
 * return a Builder that holds the source uri and a fresh CropOptions. Builder.start bundles both
 * and launches CropImageActivityNew for a result, and getCropResult later pulls the ActivityResult
 * back out of the returned intent. Each drawing method allocates a new ARGB_8888 bitmap, sized to
 * the input plus the border on every side, and leaves the input untouched.
 */
package com.lorrilio.stickercreator.imageCropView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts the crop screen, reads its result, and draws the borders and outlines stickers get.
 */
public final class CropHelper {

    /**
     * Private, so the class is only used through its static methods.
     */
    private CropHelper() {
    }

    public static Builder activity(Uri source) {
        return new Builder(source);
    }

    public static Builder fromUri(Uri source) {
        return activity(source);
    }

    public static Builder forUri(Uri source) {
        return activity(source);
    }

    /** The result CropImageActivityNew put under "CROP_IMAGE_EXTRA_RESULT", or null. */
    public static CropImageView.CropResult getCropResult(Intent data) {
        // A null intent gives null, and an intent without the extra gives whatever
        // getParcelableExtra returns for a missing key. Because of the cast, the extra must be a
        // CropImage.ActivityResult.
        return data != null ? (CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT) : null;
    }

    /** A white frame of the given width around the whole (rectangular) bitmap. */
    public static Bitmap addBorder(Bitmap bitmap, int borderWidth) {
        // The int width is widened to float and rounded back, so it is used unchanged; a 100x80
        // bitmap with width 8 becomes 116x96.
        return squareWithBorder(bitmap, borderWidth, Color.WHITE);
    }

    /**
     * A white outline of the given width that follows the bitmap's opaque shape: the shape is
     * stamped in white all round at that distance, then the bitmap is drawn on top.
     */
    public static Bitmap addOutline(Bitmap bitmap, int outlineWidth) {
        // The canvas grows by the outline on every side, so stamps at the full distance still fit;
        // a 200x200 bitmap with width 10 becomes 220x220.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + 2 * outlineWidth, bitmap.getHeight() + 2 * outlineWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN with white keeps each pixel's alpha but replaces its colour, so every stamp is a
        // white silhouette of the opaque shape.
        white.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        // Makes 36 stamps, one every 10 degrees, on a circle of radius outlineWidth around the
        // centred position; at angle 0 a copy sits at (2*outlineWidth, outlineWidth), shifted
        // right by the full width.
        for (int angle = 0; angle < 360; angle += 10) {
            double rad = Math.toRadians(angle);
            canvas.drawBitmap(bitmap, (float) (outlineWidth + outlineWidth * Math.cos(rad)), (float) (outlineWidth + outlineWidth * Math.sin(rad)), white);
        }
        // Drawn last and without the filter, so the original colours cover the middle of the white
        // silhouettes and only the rim shows.
        canvas.drawBitmap(bitmap, outlineWidth, outlineWidth, null);
        return result;
    }

    /** The bitmap inside a rectangular frame of the given width and colour. */
    public static Bitmap squareWithBorder(Bitmap bitmap, float borderWidth, int color) {
        // Rounded once, so the size and the draw offset use the same whole-pixel border; 2.5
        // becomes 3.
        int border = Math.round(borderWidth);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + 2 * border, bitmap.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Fills the whole canvas, so any transparent pixels of the input show the frame colour
        // once the bitmap is drawn over it.
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, border, border, null);
        return result;
    }

    /**
     * The centre circle of the bitmap (diameter = its shorter side) inside a ring of the given
     * width and colour; transparent outside the ring.
     */
    public static Bitmap circleWithBorder(Bitmap bitmap, float borderWidth, int color) {
        int diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 300x200 bitmap with border 10, diameter is 200, size 220 and centre 110.
        float size = diameter + 2 * borderWidth, centre = size / 2;
        Bitmap result = Bitmap.createBitmap(Math.round(size), Math.round(size), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Draws a full disc of the border colour with radius centre; the image disc drawn later
        // covers all of it except the outer ring.
        canvas.drawCircle(centre, centre, centre, paint);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the bitmap's middle lands on the canvas centre; in the 300x200 case
        // the shift is (-40, 10), which trims the longer side equally at both ends.
        matrix.setTranslate(centre - bitmap.getWidth() / 2f, centre - bitmap.getHeight() / 2f);
        shader.setLocalMatrix(matrix);
        Paint image = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        image.setShader(shader);
        // Only this inner circle of radius diameter/2 samples the shader. Because the circle fits
        // inside the bitmap, CLAMP edge pixels never show.
        canvas.drawCircle(centre, centre, diameter / 2f, image);
        return result;
    }

    /** Collects what the crop screen is started with; start() opens it under request code 203. */
    public static final class Builder {
        private final Uri source;
        /**
         * Builder offers no way to change these, so start always sends the default options.
         */
        private final CropOptions options = new CropOptions();

        Builder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, source);
            bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
            Intent intent = new Intent(activity, CropImageActivityNew.class);
            // The uri and options travel nested in one bundle under CROP_IMAGE_EXTRA_BUNDLE, and
            // the crop screen must unpack them with the same keys.
            intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
            activity.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
