package com.lorrilio.stickercreator.utils.rateView.rateView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears shrinkAnimator on end or cancel, so the empty star draws at full size and alpha again.
 */
class ScaleOutEndListener extends AnimatorListenerAdapter {
    final StarCheckView view;

    ScaleOutEndListener(StarCheckView view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.shrinkAnimator = null;
    }
}
