/*
 * A line background span that draws each line's glyphs as a single stroked outline in a chosen
 * color and width. It is centered like PrideGradientSpan, and the layout draws the normal text on
 * top. Color and width can be changed after construction.
 */
package com.lorrilio.stickercreator.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;

public class SolidLineBackgroundSpan implements LineBackgroundSpan {
    private int color;
    private float strokeWidth;

    public SolidLineBackgroundSpan(int color, float strokeWidth) {
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right,
                               int top, int baseline, int bottom, CharSequence text, int start,
                               int end, int lineNum) {

        if (paint == null || canvas == null)  {
            return;
        }

        int oldColor = paint.getColor();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(this.strokeWidth);
        // Horizontal offset that centers the line's text
        float horizontalInset = (right - StaticLayout.getDesiredWidth(text, start, end, new TextPaint(paint))) / 2f;
        RectF bounds = new RectF();
        bounds.set(horizontalInset, top, right - horizontalInset, bottom);

        canvas.drawText(text, start, end, bounds.left, baseline, paint);
        // Color and style are restored for the text pass, but the stroke width and join stay as
        // set here.
        paint.setColor(oldColor);
        paint.setStyle(Paint.Style.FILL);
    }
}
