// Stand-in for the StickerView library's (com.xiaopo.flying:sticker) BitmapStickerIcon: a handle
// drawn at one corner of the current sticker (gravity 0 LEFT_TOP, 1 RIGHT_TOP, 2 left-bottom,
// 3 RIGHT_BOTOM, as the library spells it), running its event when touched.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {
    public static final float DEFAULT_ICON_RADIUS = 30f;

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    /**
     * The real class also defines LEFT_BOTTOM as 2.
     */
    public static final int RIGHT_BOTOM = 3;

    private final int position;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.position = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    int getPosition() {
        return position;
    }

    float getX() {
        return x;
    }

    float getY() {
        return y;
    }

    /** Centres the icon on the view point (x, y). */
    void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
        getMatrix().setTranslate(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    void draw(Canvas canvas, Paint paint) {
        // Radius is fixed here; the real icon's radius can be changed with setIconRadius.
        canvas.drawCircle(x, y, DEFAULT_ICON_RADIUS, paint);
        draw(canvas);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
