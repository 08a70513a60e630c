/*
 * An image view that clips everything it draws to a rounded rectangle covering the whole view,
 * with a fixed corner radius of 13 pixels.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom ImageView class which clips its content to a given corner radius value.
 */
public class RoundRectCornerImageView extends AppCompatImageView
{
    private Path path;

    private RectF rect;
    private float cornerRadius=13f;

    public RoundRectCornerImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initPath();
    }

    private void initPath()
    {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The rectangle is rebuilt on every draw, so a change in view size is picked up.
        rect=new RectF(0,0,this.getWidth(),this.getHeight());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw, so the image pixels outside the rounded
        // corners are cut off.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }


}
