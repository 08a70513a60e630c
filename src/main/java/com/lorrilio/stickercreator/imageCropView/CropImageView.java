/*
 * A custom View that holds one decoded bitmap, a crop window in that bitmap's pixels, and the
 * scale and offset that map the bitmap into the view. setImageUriAsync decodes in the background,
 * then on the main thread stores the bitmap, applies the EXIF rotation and centres the window.
 * rotate, setAspectRatio and setCropRect change that shared state and redraw. onTouchEvent
 * converts touches to bitmap pixels and either moves the window or passes a corner drag to
 * resizeWindow. cropAndSave captures the bitmap and window, then cuts and writes them in the
 * background and reports on the main thread.
 */
package com.lorrilio.stickercreator.imageCropView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image fitted into the view with a crop window over it (rectangle or oval) that the user
 * moves by dragging inside it and resizes by dragging a corner. The window is kept in the loaded
 * bitmap's pixels; rectangles handed in and out are in the pixels of the (turned) image file.
 */
public class CropImageView extends View {

    /**
     * onDraw and cropAndSave only test for OVAL, so FREE_HAND draws and cuts exactly like
     * RECTANGLE.
     */
    public enum CropShape {RECTANGLE, OVAL, FREE_HAND}

    /** Callers only ask for NONE: the cut keeps the size of the crop window. */
    public enum RequestSizeOptions {NONE}

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * The outcome of one cut as given to onCropImageComplete; cropAndSave sets either the bitmap
     * with a null error, or a null bitmap with the error.
     */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        public CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    /** Longest side a picture is decoded at; bigger files are sampled down by powers of two. */
    private static final int MAX_DECODE_SIDE = 2048;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept within the bitmap by the touch code and reset whenever the bitmap is replaced or
     * turned.
     */
    private final RectF cropWindow = new RectF();
    /**
     * Rebuilt on every onDraw rather than allocated there.
     */
    private final Path dimPath = new Path();
    private final float density;
    private Bitmap bitmap;
    private Uri imageUri;
    /**
     * sampleSize is the decode factor that turns bitmap pixels back into file pixels;
     * degreesRotated always stays in 0..359.
     */
    private int sampleSize = 1, degreesRotated = 0, aspectX = 1, aspectY = 1;
    private boolean fixAspectRatio = false;
    private CropShape cropShape = CropShape.RECTANGLE;
    /**
     * View position = offset + bitmap position * scale. lastX and lastY hold the previous touch in
     * bitmap pixels, used for move deltas.
     */
    private float scale = 1f, offsetX, offsetY, lastX, lastY;
    /** 0..3 = corner being dragged (left-top, right-top, right-bottom, left-bottom), 4 = moving, -1 = none. */
    private int dragMode = -1;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Alpha 119 of 255, just under half-opaque black, dims the image outside the window.
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke width, handle radius and touch distances are all multiplied by density so they
        // keep the same physical size on any screen.
        borderPaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
        // Only redraws; the window keeps its bounds, so switching to OVAL shows the ellipse
        // inscribed in the current rectangle.
        invalidate();
    }

    /** Locks the window to aspectX:aspectY and centres it again. */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        fixAspectRatio = true;
        // The old window is thrown away rather than adjusted to the new ratio.
        resetCropWindow();
    }

    /** Decodes the picture off the main thread, turns it upright from its EXIF data and shows it. */
    @SuppressLint("StaticFieldLeak")
    public void setImageUriAsync(final Uri uri) {
        // Set at once, before decoding finishes, so getImageUri already reports the new uri while
        // the old bitmap is still on screen.
        imageUri = uri;
        new AsyncTask<Void, Void, Object>() {
            // Written in the background and read in onPostExecute, which AsyncTask runs after
            // doInBackground returns.
            private int sample = 1, exifDegrees;

            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions, so a huge file is never decoded at
                    // full size.
                    options.inJustDecodeBounds = true;
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    // Doubles the sample until the longer side fits. For a 5000 px side: 5000/1 =
                    // 5000, 5000/2 = 2500, 5000/4 = 1250, so sample is 4 and the bitmap's side is
                    // about 1250 px.
                    while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
                        sample *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sample;
                    Bitmap decoded;
                    // A fresh stream is opened because the bounds pass has already consumed the
                    // first one.
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        decoded = BitmapFactory.decodeStream(in, null, options);
                    }
                    if (decoded == null) {
                        throw new IOException("Failed to decode image: " + uri);
                    }
                    // Only the degrees are kept here; the bitmap is turned on the main thread in
                    // onPostExecute.
                    exifDegrees = ImageRotationUtils.getExifRotation(decoded, getContext(), uri).degrees;
                    return decoded;
                } catch (Exception e) {
                    // The exception is returned as the result so onPostExecute can hand it to the
                    // listener; the bitmap on screen stays as it was.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                Exception error = result instanceof Exception ? (Exception) result : null;
                if (error == null) {
                    bitmap = (Bitmap) result;
                    sampleSize = sample;
                    // Cleared first so rotate's running total starts from the newly decoded,
                    // unturned bitmap.
                    degreesRotated = 0;
                    // rotate ignores multiples of 360 and resets the window itself; the reset on
                    // the next line covers the case where no turn happens.
                    rotate(exifDegrees);
                    resetCropWindow();
                }
                // Called on success and failure alike, with a null error on success.
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, error);
                }
            }
        }.execute();
    }

    /** Turns the image clockwise by the given degrees and centres the crop window again. */
    public void rotate(int degrees) {
        // Negative degrees turn counter-clockwise; 0, 360 or -720 change nothing, including the
        // window.
        if (bitmap == null || degrees % 360 == 0) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new bitmap replaces the old one. Its width and height swap on a 90 or 270 turn, which
        // is why the window is reset.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Normalises into 0..359 even for negative sums: 90 + (-180) = -90, and -90 % 360 = -90,
        // then (-90 + 360) % 360 = 270.
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        resetCropWindow();
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    public void setRotatedDegrees(int degrees) {
        // Turns by the difference, so going from 90 to 0 turns by -90.
        rotate(degrees - degreesRotated);
    }

    public Rect getWholeImageRect() {
        // Scales back to file pixels; a 1250 px bitmap decoded at sample 4 reports 5000. Sides
        // follow the turned orientation.
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth() * sampleSize, bitmap.getHeight() * sampleSize);
    }

    public Rect getCropRect() {
        if (bitmap == null) return null;
        // Each edge is scaled from bitmap to file pixels and rounded to the nearest whole pixel;
        // at sample 2 a left edge of 100.4 becomes 201.
        return new Rect(Math.round(cropWindow.left * sampleSize), Math.round(cropWindow.top * sampleSize),
                Math.round(cropWindow.right * sampleSize), Math.round(cropWindow.bottom * sampleSize));
    }

    public void setCropRect(Rect rect) {
        if (bitmap == null) return;
        // Dividing by sampleSize goes from file pixels to bitmap pixels, and the float casts keep
        // fractions, so 201/2 = 100.5.
        cropWindow.set((float) rect.left / sampleSize, (float) rect.top / sampleSize, (float) rect.right / sampleSize, (float) rect.bottom / sampleSize);
        // intersect clips the window to the bitmap. For a rectangle wholly outside, it returns
        // false and the centred default is used instead.
        if (!cropWindow.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) resetCropWindow();
        invalidate();
    }

    /** The window's corners clockwise from left-top, as x,y pairs in the image's pixels. */
    public float[] getCropPoints() {
        // Same scaling as getCropRect, but without rounding.
        float l = cropWindow.left * sampleSize, t = cropWindow.top * sampleSize, r = cropWindow.right * sampleSize, b = cropWindow.bottom * sampleSize;
        return new float[]{l, t, r, t, r, b, l, b};
    }

    /**
     * Cuts the window out off the main thread (oval: transparent outside the oval), writes it to
     * outputUri and hands bitmap, uri or error to the crop listener. The requested size is not
     * used, as RequestSizeOptions.NONE keeps the window's size.
     */
    @SuppressLint("StaticFieldLeak")
    public void cropAndSave(final Uri outputUri, final Bitmap.CompressFormat format, final int quality,
                            final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        // With no image loaded, nothing happens and the listener is never called.
        if (bitmap == null) return;
        // Captured on the main thread, so a later rotate or load that swaps the field does not
        // change what is cut.
        final Bitmap source = bitmap;
        final Rect window = new Rect();
        // Rounded to whole pixels now, before the user can drag the window further.
        cropWindow.round(window);
        final boolean oval = cropShape == CropShape.OVAL;
        new AsyncTask<Void, Void, CropResult>() {
            @Override
            protected CropResult doInBackground(Void... voids) {
                try {
                    // Keeps the cut inside the source. An empty window makes createBitmap throw,
                    // and the catch turns that into an error result.
                    window.intersect(0, 0, source.getWidth(), source.getHeight());
                    Bitmap cropped = Bitmap.createBitmap(window.width(), window.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(cropped);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    // For an oval the canvas first gets an opaque ellipse; SRC_IN then keeps image
                    // pixels only where the ellipse has alpha, so the corners stay transparent.
                    if (oval) {
                        canvas.drawOval(new RectF(0, 0, window.width(), window.height()), paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    }
                    // Negative offsets shift the source so the window's left-top corner lands at
                    // 0,0 of the new bitmap.
                    canvas.drawBitmap(source, -window.left, -window.top, paint);
                    if (outputUri != null) {
                        // file: uris are written straight to their path; any other scheme, such as
                        // content:, goes through the ContentResolver.
                        try (OutputStream out = "file".equals(outputUri.getScheme())
                                ? new FileOutputStream(new File(outputUri.getPath()))
                                : getContext().getContentResolver().openOutputStream(outputUri)) {
                            // With PNG the quality value has no effect, as PNG is lossless.
                            cropped.compress(format, quality, out);
                        }
                    }
                    // The bitmap is returned even when outputUri is null, in which case nothing is
                    // written.
                    return new CropResult(cropped, outputUri, null);
                } catch (Exception e) {
                    return new CropResult(null, outputUri, e);
                }
            }

            @Override
            protected void onPostExecute(CropResult result) {
                // Runs on the main thread, so the listener may touch views.
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        }.execute();
    }

    /** The largest window of the set ratio within 80% of the image, centred (initially a square). */
    private void resetCropWindow() {
        if (bitmap == null) return;
        // Takes 80% of each side, so 1000x600 gives 800x480 before any ratio lock.
        float w = bitmap.getWidth() * 0.8f, h = bitmap.getHeight() * 0.8f;
        if (fixAspectRatio) {
            // Shrinks whichever side overshoots the ratio. At 1:1 on 800x480, 800 > 480, so w
            // becomes 480 and the window is 480x480.
            if (w * aspectY / aspectX > h) w = h * aspectX / aspectY;
            else h = w * aspectY / aspectX;
        }
        // Centres the window: for a 1000x600 bitmap and a 480x480 window the corners are (260, 60)
        // and (740, 540).
        cropWindow.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        // A rotation can change the bitmap's shape and therefore the fit, so the layout is
        // recomputed here.
        layoutImage();
        invalidate();
    }

    /** Fits the bitmap into the view, centred. */
    private void layoutImage() {
        // The view has no size before its first layout; onSizeChanged repeats the layout once it
        // does.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // Uses the smaller ratio so the whole bitmap fits. 1000x600 in a 500x500 view gives 0.5,
        // leaving 100 px bars above and below.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.save();
        // From here to restore, drawing is in bitmap pixels, so cropWindow is used without
        // conversion.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Everything outside the window is dimmed; even-odd fill leaves the window itself clear.
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), Path.Direction.CW);
        if (cropShape == CropShape.OVAL) dimPath.addOval(cropWindow, Path.Direction.CW);
        else dimPath.addRect(cropWindow, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.restore();
        // Drawn after restore, so the border and handles keep a fixed view-pixel size instead of
        // scaling with the image.
        RectF window = new RectF(offsetX + cropWindow.left * scale, offsetY + cropWindow.top * scale,
                offsetX + cropWindow.right * scale, offsetY + cropWindow.bottom * scale);
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, borderPaint);
        else canvas.drawRect(window, borderPaint);
        // Handles sit at the four rectangle corners even for an oval, where they lie on its
        // bounding box.
        float radius = 5 * density;
        canvas.drawCircle(window.left, window.top, radius, handlePaint);
        canvas.drawCircle(window.right, window.top, radius, handlePaint);
        canvas.drawCircle(window.right, window.bottom, radius, handlePaint);
        canvas.drawCircle(window.left, window.bottom, radius, handlePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for DOWN means this view receives no further events of that gesture.
        if (bitmap == null || !isEnabled()) return false;
        // Touch positions in the bitmap's pixels.
        float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 24 dp of finger reach converted to bitmap pixels; at density 2 and scale 0.5
                // that is 96.
                float reach = 24 * density / scale;
                float[] corners = {cropWindow.left, cropWindow.top, cropWindow.right, cropWindow.top,
                        cropWindow.right, cropWindow.bottom, cropWindow.left, cropWindow.bottom};
                dragMode = -1;
                // Corners are checked in order 0..3 and the first one in reach wins, so on a tiny
                // window left-top takes precedence.
                for (int i = 0; i < 4 && dragMode < 0; i++) {
                    if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= reach) dragMode = i;
                }
                // A touch inside the window but away from the corners moves it; a touch outside
                // does nothing.
                if (dragMode < 0 && cropWindow.contains(x, y)) dragMode = 4;
                // Stops a scrolling parent from taking over the gesture while a drag is under way.
                if (dragMode >= 0 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 4) {
                    // The shift is clamped so the window never leaves the bitmap: with left at 5
                    // and a drag of -20, the shift becomes -5.
                    cropWindow.offset(Math.max(-cropWindow.left, Math.min(x - lastX, bitmap.getWidth() - cropWindow.right)),
                            Math.max(-cropWindow.top, Math.min(y - lastY, bitmap.getHeight() - cropWindow.bottom)));
                } else if (dragMode >= 0) {
                    resizeWindow(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = -1;
                break;
        }
        // Stored for every event, DOWN included, so the first MOVE measures from where the finger
        // landed.
        lastX = x;
        lastY = y;
        // The gesture is claimed only when DOWN hit the window or a corner; every later event
        // returns true.
        return dragMode >= 0 || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays put. */
    private void resizeWindow(float x, float y) {
        // Modes 0 and 3 are the left corners and 0 and 1 the top ones, matching the corner order
        // in onTouchEvent.
        boolean left = dragMode == 0 || dragMode == 3, top = dragMode < 2;
        float anchorX = left ? cropWindow.right : cropWindow.left, anchorY = top ? cropWindow.bottom : cropWindow.top;
        // The room between the fixed corner and the bitmap edge on the side being dragged.
        float maxW = left ? anchorX : bitmap.getWidth() - anchorX, maxH = top ? anchorY : bitmap.getHeight() - anchorY;
        // Minimum side of 40 dp in bitmap pixels; when the room is smaller than this, maxW or maxH
        // wins and the side can end up smaller.
        float min = 40 * density / scale;
        // Distance from the anchor, sign-flipped for left and top corners so an outward drag is
        // positive; with the anchor at 500 and the finger at 300 this gives 200.
        float w = Math.min(Math.max((x - anchorX) * (left ? -1 : 1), min), maxW);
        float h = Math.min(Math.max((y - anchorY) * (top ? -1 : 1), min), maxH);
        if (fixAspectRatio) {
            // The axis the finger moved further along decides the size.
            float ratio = (float) aspectY / aspectX;
            // At 1:1 with a current width of 200, w = 210 and h = 260: |260 - 200| = 60 beats |210
            // - 200| = 10, so w becomes 260.
            if (Math.abs(h / ratio - cropWindow.width()) > Math.abs(w - cropWindow.width())) w = h / ratio;
            // Cuts the width back so both sides fit their room; with maxW 300, maxH 180 and ratio
            // 1, 260 becomes 180.
            w = Math.min(w, Math.min(maxW, maxH / ratio));
            h = w * ratio;
        }
        // Left and top corners extend from the anchor toward smaller coordinates, the others
        // toward larger ones.
        cropWindow.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY, left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
