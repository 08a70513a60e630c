/*
 * Forwards the ripple's end or cancel to the view's animationEndListener if one is set, then
 * clears rippleAnimator so onDraw stops drawing the ring.
 */
package com.lorrilio.stickercreator.utils.rateView.rateView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleEndListener extends AnimatorListenerAdapter {
    final StarCheckView view;

    RippleEndListener(StarCheckView view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.view.animationEndListener != null) {
            this.view.animationEndListener.onAnimationEnd(animation);
        }
        this.view.rippleAnimator = null;
    }
}
