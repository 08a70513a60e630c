// Stand-in for Google Mobile Ads' native MediaView (the ad service is not available here): an
// empty FrameLayout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Content is ignored, so nothing is ever shown.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }

    /**
     * Also ignored.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
