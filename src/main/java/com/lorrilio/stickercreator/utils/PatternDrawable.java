/*
 * Draws a two-color checkerboard that fills whatever the canvas allows. A 2x2-cell tile is built
 * once at construction and set as a repeating bitmap shader on the paint. draw then paints the
 * whole clip with it. Alpha and color filter changes go straight to that shared paint.
 */
package com.lorrilio.stickercreator.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A drawable that shows a chessboard pattern.
 */
public class PatternDrawable extends Drawable {
    private Paint paint;
    private int size;
    private int color1, color2;

    private PatternDrawable(PatternOptions options) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.size = options.size;
        this.color1 = options.color1;
        this.color2 = options.color2;
        buildPattern();
    }

    private void buildPattern() {
        // For the default size 20, the tile is 40x40. Cell (0,0,20,20) gets color1, and
        // offset(20,20) moves it to (20,20,40,40), also color1. Then offset(-20,0) gives
        // (0,20,20,40) in color2, and offset(20,-20) gives (20,0,40,20) in color2. Together these
        // make a diagonal checker.
        Bitmap patternBitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(patternBitmap);
        Rect tempRect = new Rect(0, 0, size, size);
        bitmapPaint.setColor(this.color1);
        canvas.drawRect(tempRect, bitmapPaint);
        tempRect.offset(size, size);
        canvas.drawRect(tempRect, bitmapPaint);
        bitmapPaint.setColor(this.color2);
        tempRect.offset(-size, 0);
        canvas.drawRect(tempRect, bitmapPaint);
        tempRect.offset(size, -size);
        canvas.drawRect(tempRect, bitmapPaint);
        // REPEAT on both axes tiles the 40x40 bitmap across the canvas, so the pattern's phase is
        // tied to canvas coordinates and not to the drawable's bounds.
        this.paint.setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    /**
     * PatternOptions fields are private with no setters, so this factory always yields the default
     * cell size and colors.
     */
    public static PatternDrawable create() {
        return new PatternDrawable(new PatternOptions());
    }

    @Override
    public void draw(Canvas canvas) {
        // drawPaint covers the entire clip area, not just getBounds(), so the caller's clipping
        // limits what shows.
        canvas.drawPaint(paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public static final class PatternOptions {
        private int size = 20;
        private int color1 = 0xFFC2C2C2;
        private int color2 = 0xFFF3F3F3;
    }
}
