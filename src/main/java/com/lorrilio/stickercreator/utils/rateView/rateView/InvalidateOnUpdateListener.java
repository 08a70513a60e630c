/*
 * Redraws the star view on every frame of its animator, so onDraw reads the latest animated value.
 */
package com.lorrilio.stickercreator.utils.rateView.rateView;

import android.animation.ValueAnimator;

class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StarCheckView view;

    InvalidateOnUpdateListener(StarCheckView view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.invalidate();
    }
}
