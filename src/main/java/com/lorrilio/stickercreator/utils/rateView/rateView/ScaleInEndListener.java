package com.lorrilio.stickercreator.utils.rateView.rateView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears growAnimator on end or cancel, so the full star returns to full size and alpha.
 */
class ScaleInEndListener extends AnimatorListenerAdapter {
    final StarCheckView view;

    ScaleInEndListener(StarCheckView view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.growAnimator = null;
    }
}
