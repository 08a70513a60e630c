/*
 * A line background span that draws each line's own glyphs twice as thick outlines. The first pass
 * uses a wider stroke colored by a six-band diagonal gradient. The second pass is a thinner stroke
 * in the span's color on top, so a gradient rim shows around a solid outline. The layout then
 * draws the normal text over both. The gradient colors and stop positions are built lazily through
 * the two supplier singletons, once per span instance.
 */
package com.lorrilio.stickercreator.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PrideGradientSpan implements LineBackgroundSpan {
    static final kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrideGradientSpan.class), "prideFlag", "getPrideFlag()[I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrideGradientSpan.class), "prideFlagPositions", "getPrideFlagPositions()[F"))};
    /**
     * Each Lazy runs its supplier on the first getValue call and then returns the cached array.
     */
    private final kotlin.Lazy prideFlag = kotlin.LazyKt.lazy(PrideColorsSupplier.INSTANCE);
    private final kotlin.Lazy prideFlagPositions = kotlin.LazyKt.lazy(PrideStopsSupplier.INSTANCE);
    private int color;
    private float strokeWidth;

    public PrideGradientSpan(int color, float strokeWidth) {
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    private final int[] getPrideFlag() {
        return (int[]) this.prideFlag.getValue();
    }

    private final float[] getPrideFlagPositions() {
        return (float[]) this.prideFlagPositions.getValue();
    }

    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right,
                               int top, int baseline, int bottom, CharSequence text, int start,
                               int end, int lineNum) {

        // With no paint or canvas nothing can be drawn, so the line is left untouched.
        if (paint == null || canvas == null) {
            return;
        } else {
            int oldColor = paint.getColor();
            paint.setColor(this.color);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(this.strokeWidth);
            // Horizontal offset that centers the line's text
            float horizontalInset = (right - StaticLayout.getDesiredWidth(text, start, end, new TextPaint(paint))) / 2f;
            RectF bounds = new RectF();
            bounds.set(horizontalInset, top, right - horizontalInset, bottom);
            // Wider stroke filled with the pride gradient, drawn first
            Paint prideGradientPaint = new Paint(paint);
            RectF prideGradientBounds = new RectF();
            // Union into an empty RectF simply copies bounds. The inset then pulls each side in by
            // 10 horizontally and pushes top and bottom out by half the height. For example, a
            // 40-tall box becomes 80 tall, which stretches the diagonal gradient vertically.
            prideGradientBounds.union(bounds);
            prideGradientBounds.inset(10f, -(prideGradientBounds.height() / 2f));
            prideGradientPaint.setStrokeWidth(this.strokeWidth * 1.3f);
            // The gradient runs from the box's top-left to its bottom-right corner. CLAMP holds
            // the last color past the final stop at 0.88 to the end.
            prideGradientPaint.setShader(new LinearGradient(prideGradientBounds.left, prideGradientBounds.top, prideGradientBounds.right, prideGradientBounds.bottom, this.getPrideFlag(), this.getPrideFlagPositions(), Shader.TileMode.CLAMP));
            // Drawn first so that the thinner plain pass below covers its middle and leaves only
            // the 1.3x rim visible.
            canvas.drawText(text == null ? "" : text, start, end, bounds.left, baseline, prideGradientPaint);
            // Thinner stroke in the plain color on top
            paint.setColor(this.color);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // For example, with strokeWidth 9 the gradient pass strokes at 11.7 and this pass at
            // 6, so roughly 2.85 of gradient shows on each side.
            paint.setStrokeWidth(this.strokeWidth / 1.5f);
            canvas.drawText(text == null ? "" : text, start, end, bounds.left, baseline, paint);
            // Only color and style are put back; the stroke width and join set above stay on the
            // shared paint.
            paint.setColor(oldColor);
            paint.setStyle(Paint.Style.FILL);
        }
    }

}
