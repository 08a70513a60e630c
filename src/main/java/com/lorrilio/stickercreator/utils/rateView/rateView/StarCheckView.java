/*
 * Draws a star that can be checked: onDraw always paints the empty star bitmap and paints the full
 * star over it only while checked. applyCheck with animate true starts three animators at once: a
 * grow of the full star, a shrink and fade of the empty star, and an expanding yellow ripple ring.
 * onDraw reads whichever animator fields are non-null on each frame, and the listener classes
 * clear each field when its animation ends. setCheck changes state without animating and cancels
 * anything still running.
 */
package com.lorrilio.stickercreator.utils.rateView.rateView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Checkable star. The empty star is always drawn, and the full star is drawn on top only while
 * checked.
 * Optional grow, shrink and ripple animations run around them.
 */
public class StarCheckView extends View {
    /**
     * Called when the ripple ends or is cancelled, not when grow or shrink finish.
     */
    public AnimationEndListener animationEndListener;
    /**
     * Each animator field is non-null only while its animation runs; onDraw treats null as drawing
     * at full size and alpha.
     */
    public ValueAnimator growAnimator;
    public ValueAnimator rippleAnimator;
    public ValueAnimator shrinkAnimator;
    private Paint bitmapPaint;
    private boolean checked = false;
    private Bitmap emptyStarBitmap;
    private int position = 0;
    private Paint ringPaint;
    private Bitmap fullStarBitmap;

    public interface AnimationEndListener {
        void onAnimationEnd(Animator animation);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    /**
     * Decodes both star bitmaps once per view, so onDraw does no decoding.
     */
    private void initBitmaps() {
        emptyStarBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_star_empty);
        fullStarBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_star_full);
        bitmapPaint = new Paint();
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Centers bmp in the view. Integer division happens before the float cast, so a 45-pixel
     * bitmap in a 100-pixel view starts at 27. Alpha above 255 is clamped because the grow scale
     * overshoots past 1; a scale of 1.1 gives 280.
     */
    private void drawBitmapWithAlpha(Canvas canvas, Bitmap bmp, int alpha) {
        if (bmp != null && canvas != null) {
            if (alpha > 255) {
                alpha = 255;
            }
            bitmapPaint.setAlpha(alpha);
            canvas.drawBitmap(bmp, (float) ((getWidth() - bmp.getWidth()) / 2), (float) ((getHeight() - bmp.getHeight()) / 2), bitmapPaint);
        }
    }

    private void startAnimations() {
        // Only growAnimator has an update listener. Its invalidations run for 1200 ms, so they
        // also redraw the frames of the 400 ms shrink and the 1200 ms ripple.
        this.growAnimator = ValueAnimator.ofFloat(0.4f, 1f);
        growAnimator.addUpdateListener(new InvalidateOnUpdateListener(this));
        this.growAnimator.setDuration(1200);
        this.growAnimator.addListener(new ScaleInEndListener(this));
        this.growAnimator.setInterpolator(new OvershootInterpolator(2.0f));
        this.growAnimator.start();
        this.shrinkAnimator = ValueAnimator.ofFloat(1f, 0.4f);
        this.shrinkAnimator.setDuration(400);
        this.shrinkAnimator.addListener(new ScaleOutEndListener(this));
        this.shrinkAnimator.setInterpolator(new OvershootInterpolator(2.0f));
        this.shrinkAnimator.start();
        this.rippleAnimator = ValueAnimator.ofFloat(0.4f, 1.2f);
        this.rippleAnimator.setDuration(1200);
        this.rippleAnimator.addListener(new RippleEndListener(this));
        this.rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.rippleAnimator.start();
    }

    /**
     * With isCheck and animate both true, the animations start and the method returns before any
     * cancel. Any other call cancels running animators and nulls them at once, so the next draw
     * shows the plain end state.
     */
    public void applyCheck(boolean isCheck, boolean animate) {
        this.checked = isCheck;
        if (this.checked && animate) {
            startAnimations();
            return;
        }
        if (this.growAnimator != null) {
            this.growAnimator.cancel();
            this.growAnimator = null;
        }
        if (this.shrinkAnimator != null) {
            this.shrinkAnimator.cancel();
            this.shrinkAnimator = null;
        }
        if (this.rippleAnimator != null) {
            this.rippleAnimator.cancel();
            this.rippleAnimator = null;
        }
        // postInvalidate allows this to be called from outside the UI thread as well.
        postInvalidate();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() > 0 && getHeight() > 0) {
            float centerX = (float) (getWidth() / 2);
            float centerY = (float) (getHeight() / 2);
            int restoreNeeded = 0;
            float scaleValue = 1.0f;
            if (this.rippleAnimator != null) {
                scaleValue = ((Float) this.rippleAnimator.getAnimatedValue()).floatValue();
                // maxRadius is half the shorter side. For example, 120x80 gives 40, so the ripple
                // ends at a radius of 1.2 * 40 = 48.
                float maxRadius = (float) ((getWidth() > getHeight() ? getHeight() : getWidth()) / 2);
                // Alpha falls as the ripple grows: at scale 1.0, 0.2 / 1.2 * 255 truncates to 42,
                // which is doubled to 84.
                ringPaint.setAlpha((int) ((1.2f - scaleValue) / 1.2f * 255f) * 2);
                ringPaint.setShader(new RadialGradient(centerX, centerY, maxRadius * scaleValue, new int[]{0x66FFDA21, 0x66FFDA21,  0xCCFFDA21}, null, Shader.TileMode.CLAMP));
                canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), maxRadius * scaleValue, ringPaint);
            }
            int shrinkAlpha = 255;
            // The shrink scale and alpha affect only emptyStarBitmap, inside save/restore. The grow
            // scaling below therefore starts from an unscaled canvas.
            if (this.shrinkAnimator != null) {
                scaleValue = ((Float) this.shrinkAnimator.getAnimatedValue()).floatValue();
                // As the shrink scale goes from 1 to 0.4, the empty star fades from alpha 255 to
                // 102.
                shrinkAlpha = (int) (255f * scaleValue);
                restoreNeeded = 1;
                canvas.save();
                canvas.scale(scaleValue, scaleValue, centerX, centerY);
            }
            drawBitmapWithAlpha(canvas, this.emptyStarBitmap, shrinkAlpha);
            if (restoreNeeded != 0) {
                canvas.restore();
            }
            int growAlpha = 255;
            if (this.growAnimator != null) {
                // Grow starts at 0.4, so the full star starts at alpha 102. This scale stays on
                // the canvas because nothing is drawn after it.
                scaleValue = ((Float) this.growAnimator.getAnimatedValue()).floatValue();
                growAlpha = (int) (255f * scaleValue);
                canvas.scale(scaleValue, scaleValue, centerX, centerY);
            }
            if (this.checked) {
                drawBitmapWithAlpha(canvas, this.fullStarBitmap, growAlpha);
            }
        }
    }

    /**
     * Never animates, and cancels any animation still running.
     */
    public void setCheck(boolean isCheck) {
        applyCheck(isCheck, false);
    }

    /**
     * Only one listener is kept; a new one replaces the previous one.
     */
    public void setOnAnimationEnd(AnimationEndListener l) {
        this.animationEndListener = l;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
