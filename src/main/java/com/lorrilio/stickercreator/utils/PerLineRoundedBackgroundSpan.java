/*
 * Paints a rounded box behind each line of text, sized to the line's measured width plus padding,
 * and centered between 0 and the right edge of the line's area. setColor must be called before
 * drawing, or the box is painted transparent.
 */
package com.lorrilio.stickercreator.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a rounded box in the setColor color behind each line, centered on the line's text. When
 * skipDraw is set, nothing is drawn. Until setColor is called, color is 0, which is fully
 * transparent.
 */
public class PerLineRoundedBackgroundSpan implements LineBackgroundSpan {
    private final String TAG = PerLineRoundedBackgroundSpan.class.getSimpleName();
    private final int highlightColor = Color.GREEN;
    /**
     * Corner radii in pixels, applied the same on both axes for every line.
     */
    private final int cornerRadiusX = 20;
    private final int cornerRadiusY = 20;
    private boolean skipDraw;
    private boolean hasBorder;
    private int color;
    /**
     * Extra width added on each side of the measured text.
     */
    private float padding;

    public PerLineRoundedBackgroundSpan(boolean skipDraw,boolean hasBorder,float padding) {
        this.skipDraw = skipDraw;
        this.hasBorder = hasBorder;
        this.padding = padding;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint,
                               int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end,
                               int lnum) {
        // With skipDraw set, every line returns here and nothing at all is painted.
        if(this.skipDraw)
            return;

        // rounded rectangle centered horizontally around the line text, widened by the padding on both sides
        Paint backgroundPaint = new Paint();
        // Measured with a copy of the line's paint, so the current text size and typeface give the
        // width of this line alone, from start to end.
        final float lineWidth = StaticLayout.getDesiredWidth(text, start, end, new TextPaint(paint));
        // The left argument is ignored, so the box is centered in 0..right. With right 500, text
        // width 200 and padding 10: boxLeft = (500 - 200 - 20) / 2 = 140 and boxRight = 360. That
        // gives a 220-wide box, 10 wider on each side than the centered text.
        float boxLeft = (right - lineWidth - 2 * this.padding)/2;
        float boxRight = right - boxLeft;

        // Top and bottom span the full line height, so boxes on neighbouring lines touch.
        RectF box = new RectF(boxLeft, top,boxRight, bottom);

        backgroundPaint.setColor(this.color);
        canvas.drawRoundRect(box, cornerRadiusX, cornerRadiusY, backgroundPaint);

    }
}
