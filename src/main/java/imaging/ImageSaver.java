/*
 * Bitmap helpers for the crop and sticker screens. The static saveToCache writes one fixed cache
 * file, while the instance methods turn a view into a bitmap and a bitmap into a drawable.
 */
package imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the crop and sticker screens: keeps the current cut in the cache directory,
 * draws a view into a bitmap, and wraps a bitmap as a sticker drawable.
 */
public class ImageSaver {

    /** File in the cache directory that holds the latest cut, replaced on each save. */
    private static final String CACHE_FILE_NAME = "cropped_sticker.png";

    /**
     * Writes the bitmap as PNG (keeping transparency) to the cache directory and returns it; null
     * when there is no bitmap or it cannot be written.
     */
    public static Bitmap saveToCache(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), CACHE_FILE_NAME))) {
            // PNG ignores the quality value, so 100 does not change the output. On success the
            // same bitmap object is returned, not one read back from the file.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? bitmap : null;
        } catch (IOException e) {
            // Write errors are only logged; callers see null, just as for a null input.
            e.printStackTrace();
            return null;
        }
    }

    /** The view as it is drawn now, on a transparent ARGB_8888 bitmap of the view's size. */
    public Bitmap captureView(View view) {
        // A view that has not been laid out yet has width or height 0, and createBitmap then
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Drawable createStickerDrawable(Activity activity, Bitmap bitmap) {
        // Passing the activity's resources lets the drawable scale to the screen's density.
        return new BitmapDrawable(activity.getResources(), bitmap);
    }
}
