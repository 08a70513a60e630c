/*
 * Lets the user trace a free-hand lasso over an image and cuts out the enclosed region as a new
 * bitmap. loadImage decodes the picture, fits it to the given area and applies its EXIF rotation
 * through rotateBitmap, which also sizes the view to the bitmap. Once setFreeCropMode(true)
 * installs the view as its own touch listener, onTouch collects finger positions, onDraw turns
 * them into a dashed outline and draws a magnifier in a top corner, and cropAndFinish masks the
 * image with the traced polygon. The result and the lasso state are shared with other screens
 * through static StickerUtils fields, and setActivity must run before a crop can open the result
 * screen.
 */
package com.lorrilio.stickercreator.imageCropView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorrilio.stickercreator.activity.CroppedResultActivity;
import com.lorrilio.stickercreator.utils.KeyboardUtils;
import app.sticker.StickerUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageCutView extends View implements View.OnTouchListener {


    /**
     * Used only to start the result screen; it stays null until setActivity is called.
     */
    public Activity activity;
    /**
     * maxWidth, maxHeight and widthLimit are filled by loadImage from the area size and reused by
     * rotateBitmap to refit the rotated image.
     */
    int maxWidth;
    int maxHeight;
    int widthLimit;

    /**
     * onDraw takes every second collected point as a curve control point, which smooths jitter in
     * the finger trace.
     */
    int sampleStep = 2;
    /**
     * Positions in view coordinates, which cropAndFinish also uses as bitmap pixel coordinates.
     * The same list instance is published as StickerUtils.cutImages, so clearing it later also
     * empties that shared list.
     */
    List<TouchPoint> touchPoints;
    /**
     * True while touches are added to the lasso; a finished crop sets it to false until a reset or
     * clear sets it to true again.
     */
    boolean collecting = true;
    TouchPoint firstPoint = null;
    boolean hasFirstPoint = false;
    TouchPoint lastPoint = null;
    /**
     * Placeholder decoded at construction, so onDraw and onMeasure have a bitmap before loadImage
     * runs.
     */
    Bitmap currentBitmap = BitmapFactory.decodeResource(getResources(), wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.drawable.home_bg_small);
    /**
     * Full-size decode of the chosen image without scaling or rotation; the reset methods put it
     * back into StickerUtils.cutBitmap.
     */
    Bitmap originalBitmap;
    int heightLimit;
    com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics;
    /**
     * onDraw appends segments to this path and never resets it itself; only resetCrop,
     * clearDrawing and the pending-reset branch in onDraw empty it. It is also published as
     * StickerUtils.cutPath.
     */
    Path lassoPath;
    CropImageActivityNew cropActivity;
    Context context;
    private Paint outlinePaint;
    private Paint innerOutlinePaint;
    private Paint shaderPaint;
    private Paint shadowPaint;
    private Paint pointerPaint;
    /**
     * Maps the image into the magnifier circle: a scale about the finger followed by a shift to
     * the circle centre.
     */
    private Matrix shaderMatrix;
    private Path tempPath;
    /**
     * Latest finger position; the magnifier is drawn only while both coordinates are above zero,
     * so the reset value 0,0 hides it.
     */
    private PointF touchPoint;
    private PointF anchorPoint;
    private float zoomRadius;
    private float zoomOutlineWidth;
    private float zoomPointerSize;
    private float zoomMargin;
    private float zoomMagnification;
    /**
     * Side of the square top-corner zone that makes the magnifier move to the opposite corner.
     */
    private float touchZoneSize;
    /**
     * At most one of zoomLeft and zoomRight is set by onTouch; a multi-finger event clears both.
     */
    private boolean zoomLeft;
    private boolean zoomRight;
    private int zoomLevel;
    /**
     * Canvas on the bitmap copy behind the magnifier shader, so the lasso outline can be painted
     * into the magnified image.
     */
    private Canvas offscreenCanvas;
    /**
     * Rounds dp times screen density, e.g. 2 dp at density 2.75 gives 5.5, rounded to 6 px.
     */
    int dpToPx(final int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
    /**
     * Only this constructor fetches the Crashlytics instance; the XML constructor leaves the field
     * null.
     */
    public ImageCutView(Context context) {
        super(context);
        initView(context);
        crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

    }

    public ImageCutView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Counts as near when each axis is within about 3 px, with the int casts truncating the
     * bounds, and at least 10 points exist. Example: current 100.7,50.2 gives bounds 97..103 and
     * 47..53, so a first point at 98.5,52.0 is near. The size check keeps the first few touches,
     * which sit next to the start, from closing the lasso at once.
     */
    private boolean isNearFirstPoint(TouchPoint firstPoint, TouchPoint currentPoint) {
        int fuzz = 3;
        return ((int) (currentPoint.pointX - fuzz) < firstPoint.pointX &&
                firstPoint.pointX < (int) (currentPoint.pointX + fuzz) &&
                (int) (currentPoint.pointY - fuzz) < firstPoint.pointY &&
                firstPoint.pointY < (int) (currentPoint.pointY + fuzz) &&
                (touchPoints.size() >= 10));
    }

    /**
     * Applies the parent's measure mode to the content size, e.g. AT_MOST 500 with content 700
     * gives 500, UNSPECIFIED gives 700 and EXACTLY gives 500.
     */
    private static int resolveSize(int mode, int requestedSize, int contentSize) {
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                return contentSize;
            case MeasureSpec.AT_MOST:
                return Math.min(contentSize, requestedSize);
            case MeasureSpec.EXACTLY:
            default:
                return requestedSize;
        }
    }

    /**
     * Sets the layout size to the bitmap's pixel size and centres the view in a RelativeLayout
     * parent. It needs existing layout params, so the view must already be attached to a parent.
     */
    private void updateLayoutSize() {
        requestLayout();
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = currentBitmap.getWidth();
        lp.height = currentBitmap.getHeight();
        if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }
        setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The green 2 dp dashes are drawn over white 4 dp dashes, so the outline stays visible on
        // both dark and light images.
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(dpToPx(2));
        outlinePaint.setColor(Color.GREEN);
        outlinePaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);

        innerOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerOutlinePaint.setStyle(Paint.Style.STROKE);
        innerOutlinePaint.setStrokeWidth(dpToPx(4));
        innerOutlinePaint.setColor(Color.WHITE);
        innerOutlinePaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        innerOutlinePaint.setStrokeCap(Paint.Cap.ROUND);

        touchPoints = new ArrayList<TouchPoint>();


        hasFirstPoint = false;

        lassoPath = new Path();
        shaderMatrix = new Matrix();
        shaderPaint = new Paint();
        shadowPaint = new Paint();
        pointerPaint = new Paint();
        tempPath = new Path();
        touchPoint = new PointF();
        anchorPoint = new PointF();

        zoomMagnification = 1.5f;
        zoomLevel = 5;
        zoomRadius = 190.0f;
        zoomOutlineWidth = 12.0f;
        zoomPointerSize = 12.0f;
        zoomMargin = 17.0f;
        // Computed from the literal defaults before the dimension resources replace them, so it
        // stays (190 + 12 + 17) * 2 = 438 px whatever those resources hold.
        touchZoneSize = zoomRadius + zoomOutlineWidth + zoomMargin;
        touchZoneSize *= 2;

        // getDimension returns pixels already scaled for the screen density.
        zoomRadius = context.getResources().getDimension(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.dimen.zoom_radius);
        zoomOutlineWidth = context.getResources().getDimension(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.dimen.zoom_outline_width);
        zoomPointerSize = context.getResources().getDimension(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.dimen.zoom_pointer_size);
        zoomMargin = context.getResources().getDimension(wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R.dimen.zoom_margin);

        shaderPaint.setAntiAlias(true);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.BLACK);
        // An alpha of 50 out of 255 makes the ring around the magnifier a faint shadow.
        shadowPaint.setAlpha(50);
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.WHITE);


    }


    /**
     * The polygon is built from every collected point with straight segments, not from the
     * smoothed lassoPath. Filling it with the default opaque paint on a transparent bitmap of the
     * same size, then drawing the image with SRC_IN, keeps image pixels only inside the polygon.
     * Filling closes the shape implicitly.
     */
    private void cropAndFinish() {

        Bitmap finalBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), currentBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Path path = new Path();
        for (int i = 0; i < touchPoints.size(); i++) {
            if (i == 0) {
                path.moveTo(touchPoints.get(i).pointX, touchPoints.get(i).pointY);
            } else {
                path.lineTo(touchPoints.get(i).pointX, touchPoints.get(i).pointY);
            }
        }

        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(currentBitmap, 0, 0, paint);

        // Scale the final bitmap to match the width and height of the current bitmap
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                finalBitmap,
                finalBitmap.getWidth(),
                finalBitmap.getHeight(),
                false
        );


        // These static fields are how the result screen receives the cut image, the drawn path and
        // the raw points.
        StickerUtils.cropping = true;
        StickerUtils.cutBitmap = scaledBitmap;
        StickerUtils.cutPath = lassoPath;
        StickerUtils.cutImages = touchPoints;
        // The result screen is started through the activity field, so setActivity must be called
        // before a crop can finish.
        if (context instanceof CropImageActivityNew) {
            // Nothing is started when the context is another activity, and request code 1 reports
            // the result back to the hosting activity.
            activity.startActivityForResult(new Intent(context, CroppedResultActivity.class).putExtra(KeyboardUtils.FREE_HAND_KEY, "true"), 1);
        }


    }


    /**
     * Runs on every onDraw and makes a fresh mutable copy each time. CLAMP repeats edge pixels
     * when the magnified area reaches past the image border.
     */
    public void updateShader() {

        Bitmap bitmapCopy = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        offscreenCanvas = new Canvas(bitmapCopy);

        BitmapShader shader = new BitmapShader(bitmapCopy, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        shader.setLocalMatrix(shaderMatrix);

        shaderPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // cutResetPending works as a one-shot reset request set by resetCrop. The first draw
        // after it clears the lasso state and lowers the flag again.
        if (StickerUtils.cutResetPending){
            touchPoints.clear();

            // Reset the shader matrix
            shaderMatrix.reset();

            // Reset touch point
            touchPoint.set(0, 0);

            outlinePaint.setColor(Color.GREEN);
            outlinePaint.setStyle(Paint.Style.STROKE);

            collecting = true;

            lassoPath.reset();
            StickerUtils.cutResetPending = false;
            hasFirstPoint = false;
        }

        // Draw a copy of the current image onto the canvas
        Bitmap currentCopy = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas.drawBitmap(currentCopy, 0, 0, null);

        boolean drawInitialPoint = true;

        // Example with points 0 to 5: moveTo p0, quadTo with control p2 ending at p3, then quadTo
        // p4 to p5. With points 0 to 4, index 4 is the last, so it becomes a lineTo and lastPoint.
        for (int i = 0; i < touchPoints.size(); i += sampleStep) {
            TouchPoint thisPoint = touchPoints.get(i);

            if (drawInitialPoint) {
                lassoPath.moveTo(thisPoint.pointX, thisPoint.pointY);
                drawInitialPoint = false;
            } else {
                if (i < (touchPoints.size() - 1)) {
                    TouchPoint nextPoint = touchPoints.get(i + 1);
                    lassoPath.quadTo(thisPoint.pointX, thisPoint.pointY, nextPoint.pointX, nextPoint.pointY);
                } else {
                    lastPoint = touchPoints.get(i);
                    lassoPath.lineTo(thisPoint.pointX, thisPoint.pointY);
                }
            }
        }
        canvas.drawPath(lassoPath, innerOutlinePaint);
        canvas.drawPath(lassoPath, outlinePaint);

        if (currentBitmap.getHeight() > 0 && currentBitmap.getWidth() > 0) {
            updateShader();

            // Both branches require the same positive finger position, so the magnifier shows when
            // either corner flag is set and the finger is not at 0,0.
            if ((zoomLeft && touchPoint.x > 0 && touchPoint.y > 0) || (zoomRight && touchPoint.x > 0 && touchPoint.y > 0)) {

                if (offscreenCanvas != null) {
                    // Paints the outline into the bitmap behind the shader, so the magnified view
                    // shows the lasso too.
                    offscreenCanvas.drawPath(lassoPath, innerOutlinePaint);
                    offscreenCanvas.drawPath(lassoPath, outlinePaint);
                }


                if (zoomLeft) {
                    Shader shader = shaderPaint.getShader();
                    if (shader != null) {
                        shaderMatrix.reset();
                        // Scaling about the finger keeps it in place, then the shift moves it to
                        // the circle centre c = radius + outline + margin. With 190, 12 and 17, c
                        // is 219, and a finger at 500,400 is shifted by -281,-181 to land on
                        // 219,219.
                        shaderMatrix.postScale(zoomMagnification, zoomMagnification, touchPoint.x, touchPoint.y);
                        shaderMatrix.postTranslate(
                                -(touchPoint.x - zoomRadius - zoomOutlineWidth - zoomMargin),
                                -(touchPoint.y - zoomRadius - zoomOutlineWidth - zoomMargin)
                        );
                        shader.setLocalMatrix(shaderMatrix);


                        // Drawn in order: shadow disc of radius plus outline, magnified image of
                        // the inner radius, then a black and a smaller white dot marking the
                        // finger.
                        canvas.drawCircle((zoomRadius + zoomOutlineWidth) + zoomMargin, (zoomRadius + zoomOutlineWidth) + zoomMargin, (zoomRadius + zoomOutlineWidth), shadowPaint);
                        canvas.drawCircle(zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius, shaderPaint);
                        pointerPaint.setColor(Color.BLACK);
                        canvas.drawCircle(zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth * 1.2f, pointerPaint);
                        pointerPaint.setColor(Color.WHITE);
                        canvas.drawCircle(zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth, pointerPaint);
                    }
                }


                if (zoomRight) {
                    Shader shader = shaderPaint.getShader();
                    if (shader != null) {


                        shaderMatrix.reset();
                        shaderMatrix.postScale(zoomMagnification, zoomMagnification, touchPoint.x, touchPoint.y);
                        // Same mapping, but the centre sits at getWidth() - c, so the finger lands
                        // at the top-right circle's centre.
                        shaderMatrix.postTranslate(
                                getWidth() - (touchPoint.x + zoomRadius + zoomOutlineWidth + zoomMargin),
                                -(touchPoint.y - zoomRadius - zoomOutlineWidth - zoomMargin)
                        );
                        shader.setLocalMatrix(shaderMatrix);
                        canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), (zoomRadius + zoomOutlineWidth) + zoomMargin, (zoomRadius + zoomOutlineWidth), shadowPaint);
                        canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius, shaderPaint);
                        pointerPaint.setColor(Color.BLACK);
                        canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth * 1.2f, pointerPaint);
                        pointerPaint.setColor(Color.WHITE);
                        canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth, pointerPaint);


                    }
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The base call already sets a measured size; on Android N and later that size is kept,
        // because the method returns before setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (currentBitmap != null) {
            int chosenWidth;
            int chosenHeight;

            // A height of zero from the parent is treated as room for the full bitmap height.
            if (heightSize == 0) heightSize = currentBitmap.getHeight();

            double widthRatio = Double.POSITIVE_INFINITY;
            double heightRatio = Double.POSITIVE_INFINITY;

            // ratios only where the image is larger than the available size
            if (widthSize < currentBitmap.getWidth()) widthRatio = (double) widthSize / (double) currentBitmap.getWidth();
            // A ratio stays infinite on an axis where the image fits, so the smaller finite ratio
            // decides the downscale. Example: 800x1000 available and a 1200x900 image give
            // widthRatio 0.667 and an infinite heightRatio, so the image is measured at 800x600.
            if (heightSize < currentBitmap.getHeight()) heightRatio = (double) heightSize / (double) currentBitmap.getHeight();

            // scaling is unnecessary, so we return the image's actual size
            if (Double.POSITIVE_INFINITY == widthRatio && Double.POSITIVE_INFINITY == heightRatio) {
                chosenWidth  = currentBitmap.getWidth();
                chosenHeight = currentBitmap.getHeight();

                // fit the image into given bounds (downscale)
            } else if (widthRatio <= heightRatio) {
                chosenWidth  = widthSize;
                chosenHeight = (int) ((double) currentBitmap.getHeight() * widthRatio);
            } else {
                chosenWidth  = (int) ((double) currentBitmap.getWidth() * heightRatio);
                chosenHeight = heightSize;
            }

            widthSize  = resolveSize(widthMode, widthSize, chosenWidth);
            heightSize = resolveSize(heightMode, heightSize, chosenHeight);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return;
            }
        }

        setMeasuredDimension(widthSize, heightSize);


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        cropActivity = new CropImageActivityNew();


        TouchPoint newPoint = new TouchPoint();
        newPoint.pointX = event.getX();
        newPoint.pointY = event.getY();

        // Stored for the magnifier, which onDraw centres on this position.
        this.touchPoint.x = event.getX();
        this.touchPoint.y = event.getY();


        // Every event while collecting, down, move or up, adds a point. Once the trace returns
        // next to the start, the first point is appended so the polygon closes exactly, and the
        // crop runs.
        if (collecting) {
            if (hasFirstPoint && isNearFirstPoint(firstPoint, newPoint)) {
                touchPoints.add(firstPoint);

                collecting = false;

                cropAndFinish();
            } else {
                touchPoints.add(newPoint);
            }

            // The first event of a stroke becomes the anchor that isNearFirstPoint compares
            // against.
            if (!hasFirstPoint) {
                firstPoint = newPoint;
                hasFirstPoint = true;
                Log.e("icv", "onTouchBFirst:" + hasFirstPoint);


            }

        }

        // The magnifier avoids the finger. A touch in the top-left zone sends it right, a touch in
        // the top-right zone sends it left, and elsewhere the current side is kept, starting on
        // the left.
        if (event.getPointerCount() == 1) {
            if (event.getX() <= touchZoneSize && event.getY() <= touchZoneSize) {
                zoomLeft = false;
                zoomRight = true;
            } else if (event.getX() >= getWidth() - touchZoneSize && event.getY() <= touchZoneSize) {
                zoomRight = false;
                zoomLeft = true;
            } else {
                if (!zoomLeft && !zoomRight) {
                    zoomLeft = true;
                }
            }
        } else {
            zoomLeft = false;
            zoomRight = false;
        }

        // When the base view reports the event as handled, the method returns before redrawing and
        // before the down and up handling below.
        if (super.onTouchEvent(event))
            return true;

        invalidate();

        // Casts the context without a check, so the view must be hosted in CropImageActivityNew.
        int paddingTop = ((CropImageActivityNew) context).selectedAreaImage.getPaddingTop();
        ((CropImageActivityNew) context).selectedAreaImage.getPaddingRight();
        ((CropImageActivityNew) context).selectedAreaImage.getMaxHeight();
        ((CropImageActivityNew) context).selectedAreaImage.getMaxWidth();

        if (event.getX() > paddingTop) {
            event.getX();
        }
        // Handle touch events


        if (event.getAction()== MotionEvent.ACTION_DOWN) {
            if (context instanceof CropImageActivityNew) {
                ((CropImageActivityNew)context).setBottomControlsVisible(false);
            }

        }


        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (context instanceof CropImageActivityNew) {
                ((CropImageActivityNew)context).setBottomControlsVisible(true);
            }
            lastPoint = newPoint;

            // On lift, a trace with more than 12 points is closed back to firstPoint and cropped.
            // A shorter one counts as a stray touch: its points are cleared, and the next touch
            // starts a new anchor.
            if (collecting) {
                if (touchPoints.size() > 12) {
                    if (!isNearFirstPoint(firstPoint, lastPoint)) {
                        collecting = false;

                        touchPoints.add(firstPoint);

                        cropAndFinish();
                    }
                }
                else {
                    hasFirstPoint = false;
                    clearDrawing();


                }
            }
        }
        return true;
    }





    /**
     * Clears right away and also raises cutResetPending so the next onDraw repeats the clearing.
     * Because lassoPath and touchPoints are the same objects published to StickerUtils, those
     * shared values are emptied too.
     */
    public void resetCrop() {
        StickerUtils.cutResetPending = true;
        touchPoints.clear();

        // Reset the shader matrix
        shaderMatrix.reset();

        // Reset touch point
        touchPoint.set(0, 0);

        outlinePaint.setColor(Color.GREEN);
        outlinePaint.setStyle(Paint.Style.STROKE);

        collecting = true;

        lassoPath.reset();

        StickerUtils.cutBitmap = originalBitmap;
        hasFirstPoint = false;
        invalidate();
    }

    /**
     * Unlike resetCrop, this leaves hasFirstPoint and the cutResetPending flag unchanged. The
     * ACTION_UP caller clears hasFirstPoint itself.
     */
    public void clearDrawing() {
        touchPoints.clear();
        shaderMatrix.reset();
        touchPoint.set(0, 0);

        outlinePaint.setColor(Color.GREEN);
        outlinePaint.setStyle(Paint.Style.STROKE);

        collecting = true;
        lassoPath.reset();

        // Sets the shared bitmap to the unscaled, unrotated decode, not currentBitmap.
        StickerUtils.cutBitmap = originalBitmap;
        invalidate();
    }

    /**
     * Rotates currentBitmap, fits it to the stored limits, publishes it and resizes the view. Any
     * exception is printed, and fields already assigned keep their new values.
     */
    public void rotateBitmap(int degrees) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap scaledBitmap  = Bitmap.createScaledBitmap(currentBitmap , currentBitmap.getWidth() , currentBitmap.getHeight() , true);
            currentBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

            Bitmap resizedBitmap = Bitmap.createBitmap(currentBitmap);

            int height = resizedBitmap.getHeight();
            int width = resizedBitmap.getWidth();

            // For portrait images the height becomes maxHeight and the width follows the aspect
            // ratio. If that width would exceed widthLimit, the width is capped at widthLimit and
            // the height is scaled from it. For landscape images the width becomes maxWidth.
            if (height > width) {
                // Example with maxHeight 1000 and widthLimit 500: a 600x900 result gives newWidth
                // 666, which is above 500, so the image becomes 500 wide and 500 * 1.5 = 750 high.
                int newWidth = (int) (maxHeight * ((double) width / (double) height));
                if (newWidth > widthLimit) {
                    newWidth = widthLimit;
                    height = (int) (widthLimit * ((double) height / (double) width));
                    width = newWidth;
                } else {
                    height = maxHeight;
                    width = newWidth;
                }
                resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, width, height, false);
            } else {
                // Landscape or square images always take maxWidth as their width, e.g. 900x600
                // with maxWidth 800 becomes 800x533.
                int newHeight = (int) (maxWidth * ((double) height / (double) width));
                resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, maxWidth, newHeight, false);
            }

            currentBitmap = resizedBitmap;
            StickerUtils.cutBitmap = currentBitmap;
            invalidate();
            updateLayoutSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the height before the width. The image is decoded twice: once for scaling and once,
     * unscaled, as originalBitmap.
     */
    public void loadImage(Uri imageUri, int areaHeight, int areaWidth){
        try {
            heightLimit = areaHeight;
            maxHeight = heightLimit;
            widthLimit = areaWidth;
            maxWidth = widthLimit;


            Bitmap selectedBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
            originalBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);


            Bitmap resizedBitmap = selectedBitmap;
            int height = selectedBitmap.getHeight();
            int width = selectedBitmap.getWidth();

            // Example with areaHeight 1000 and areaWidth 800: 3000x2000 becomes 800x533, and
            // 2000x3000 gives newWidth = 666, so it becomes 666x1000.
            if (height > width) {
                int newWidth = (int) (heightLimit * ((double) width / (double) height));
                if (newWidth > widthLimit) {
                    int newHeight = (int) (widthLimit * ((double) height / (double) width));
                    resizedBitmap = Bitmap.createScaledBitmap(selectedBitmap, widthLimit, newHeight, false);
                } else {
                    resizedBitmap = Bitmap.createScaledBitmap(selectedBitmap, newWidth, heightLimit, false);
                }
            } else {
                int newHeight = (int) (widthLimit * ((double) height / (double) width));
                resizedBitmap = Bitmap.createScaledBitmap(selectedBitmap, widthLimit, newHeight, false);
            }

            currentBitmap = resizedBitmap;

            // rotateBitmap runs even for zero degrees, since it also refits the bitmap and sets
            // the view's layout size.
            ImageRotationUtils.RotationResult orientation = ImageRotationUtils.getExifRotation(currentBitmap, context, imageUri);
            StickerUtils.cutBitmap = currentBitmap;
            rotateBitmap(orientation.degrees);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }



    /**
     * Touches reach onTouch only through this listener, so lasso drawing is possible only in free
     * mode; the static flag tells other code which mode is active.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setFreeCropMode(boolean isFree){
        if (isFree){
            setOnTouchListener(this);
            StickerUtils.fullImageMode = false;

        } else {
            setOnTouchListener(null);
            StickerUtils.fullImageMode = true;
        }
    }

    @SuppressWarnings("unused")
    public void setImageBitmap(Bitmap inputBitmap) {
        currentBitmap = inputBitmap;
        invalidate();
    }

    /**
     * An inner non-static class, so each instance needs an enclosing view; toString gives "x, y".
     */
    public class TouchPoint {
        public float pointX;
        public float pointY;

        @Override
        public String toString() {
            return (pointX + ", " + pointY);
        }

    }


}
