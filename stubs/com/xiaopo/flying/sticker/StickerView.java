// Stand-in for the StickerView library's (com.xiaopo.flying:sticker, in the fork the app uses)
// StickerView: a small working replacement. It holds stickers, adds them centred, moves the touched
// sticker by dragging, scales/rotates/flips/deletes it through its corner icons, draws the
// stickers, the current sticker's border and its icons, and reports to an
// OnStickerOperationListener (the fork's listener also hears every drag move, with the touch point).
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /**
     * The library also defines FLIP_VERTICALLY as 2; this stub has only the horizontal constant.
     */
    public static final int FLIP_HORIZONTALLY = 1;

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ICON = 2;
    private static final int CLICK = 3;
    private static final long DOUBLE_TAP_TIME = 200;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>(4);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final int touchSlop;

    private boolean locked;
    private boolean constrained;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private int currentMode = NONE;
    private float downX;
    private float downY;
    private PointF midPoint = new PointF();
    private float oldDistance;
    private float oldRotation;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAlpha(128);
        borderPaint.setStrokeWidth(2f);
    }

    public List<BitmapStickerIcon> getIcons() {
        return icons;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** Keeps a dragged sticker's centre inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Position of the current sticker among the stickers in adding order, -1 without one. */
    public int getCurrentStickerIndex() {
        return stickers.indexOf(handlingSticker);
    }

    /** Adds the sticker centred in the view, scaled to half its size, as the current sticker. */
    public StickerView addSticker(Sticker sticker) {
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker);
        } else {
            post(() -> addStickerImmediately(sticker));
        }
        return this;
    }

    private void addStickerImmediately(Sticker sticker) {
        placeCentred(sticker);
        handlingSticker = sticker;
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void placeCentred(Sticker sticker) {
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2f;
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Puts the sticker in the current sticker's place; with needStayState it keeps the current
     * sticker's position, size and rotation, otherwise it is centred.
     */
    public boolean replace(Sticker sticker, boolean needStayState) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        if (needStayState) {
            sticker.setMatrix(handlingSticker.getMatrix());
        } else {
            placeCentred(sticker);
        }
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /**
     * Only the horizontal bit is acted on. A call with the library's vertical bit leaves the
     * matrix unchanged here, where the library would mirror top to bottom, but onStickerFlipped
     * still fires.
     */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker == null) {
            return;
        }
        if ((direction & FLIP_HORIZONTALLY) != 0) {
            handlingSticker.getMatrix().preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /** Scales and rotates the current sticker about its centre, following the touch point. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        float newDistance = distance(midPoint, event.getX(), event.getY());
        float newRotation = rotation(midPoint, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // The border goes with the handles: with the icons cleared (as before a capture) only the
        // stickers are drawn.
        if (handlingSticker == null || locked || icons.isEmpty()) {
            return;
        }
        float[] p = handlingSticker.getMappedBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int corner = icon.getPosition();
            icon.moveTo(p[corner * 2], p[corner * 2 + 1]);
            icon.draw(canvas, borderPaint);
        }
    }

    /**
     * The library's StickerView overrides onInterceptTouchEvent to take a down on a sticker or
     * icon away from its children. This stub intercepts nothing, so a child view that consumes a
     * touch keeps it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            // Second-finger events such as ACTION_POINTER_DOWN and ACTION_POINTER_UP land here and
            // are ignored. The library zooms and rotates with two fingers and reports
            // onStickerZoomFinished when one lifts; here that happens only through a zoom icon.
            default:
                return true;
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        currentMode = DRAG;
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIconAt(downX, downY);
        if (currentIcon != null) {
            currentMode = ICON;
        } else {
            handlingSticker = findStickerAt(downX, downY);
        }
        if (handlingSticker != null) {
            downMatrix.set(handlingSticker.getMatrix());
            midPoint = handlingSticker.getMappedCenterPoint();
            oldDistance = distance(midPoint, downX, downY);
            oldRotation = rotation(midPoint, downX, downY);
            if (currentIcon != null) {
                currentIcon.onActionDown(this, event);
            }
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker);
            }
        }
        invalidate();
        return currentIcon != null || handlingSticker != null;
    }

    private void onTouchMove(MotionEvent event) {
        if (currentMode == ICON && currentIcon != null && handlingSticker != null) {
            currentIcon.onActionMove(this, event);
        } else if (currentMode == DRAG && handlingSticker != null) {
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            handlingSticker.setMatrix(moveMatrix);
            if (constrained) {
                constrain(handlingSticker);
            }
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerMoved(handlingSticker, event.getX(), event.getY());
            }
            invalidate();
        }
    }

    private void onTouchUp(MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        if (currentMode == ICON && currentIcon != null && handlingSticker != null) {
            currentIcon.onActionUp(this, event);
        }
        if (currentMode == DRAG && handlingSticker != null
                && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            currentMode = CLICK;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                if (now - lastClickTime < DOUBLE_TAP_TIME) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
            }
        }
        if (currentMode == DRAG && handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDragFinished(handlingSticker);
        }
        currentMode = NONE;
        lastClickTime = now;
        invalidate();
    }

    private void constrain(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        float moveX = Math.max(0, -center.x) - Math.max(0, center.x - getWidth());
        float moveY = Math.max(0, -center.y) - Math.max(0, center.y - getHeight());
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    private BitmapStickerIcon findIconAt(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        for (BitmapStickerIcon icon : icons) {
            float dx = icon.getX() - x;
            float dy = icon.getY() - y;
            // Every icon is hit-tested with the fixed default radius, whereas the library uses
            // each icon's own radius, so an icon given another radius has a different hit area
            // here.
            if (dx * dx + dy * dy <= Math.pow(2 * BitmapStickerIcon.DEFAULT_ICON_RADIUS, 2)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(PointF from, float x, float y) {
        return (float) Math.hypot(x - from.x, y - from.y);
    }

    private static float rotation(PointF from, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - from.y, x - from.x));
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        /** Fork addition: the current sticker is being dragged; (x, y) is the touch point in this view. */
        void onStickerMoved(Sticker sticker, float x, float y);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
