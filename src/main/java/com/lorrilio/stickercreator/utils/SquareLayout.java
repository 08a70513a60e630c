/*
 * A LinearLayout forced into a square whose height equals its width, whatever height its parent
 * offers.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        int height = width;

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The new height is written back into the layout params so the parent also lays this view
        // out as a square.
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        setMeasuredDimension(width, height);
        // The bottom is passed as t + height, so children are placed in the square rather than the
        // original bounds.
        super.onLayout(changed, l, t, r, t + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // Both specs become EXACTLY the measured width, so children are measured inside a width ×
        // width box.
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
