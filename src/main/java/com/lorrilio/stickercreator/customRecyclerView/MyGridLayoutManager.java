package com.lorrilio.stickercreator.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose only change from GridLayoutManager is overriding
 * supportsPredictiveItemAnimations to always return false.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context,int spanCount) {
        super(context,spanCount);
    }

    public MyGridLayoutManager(final Context context, final AttributeSet attribs, final int defStyleAttr, final int defStyleRes) {
        super(context, attribs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
