package com.lorrilio.stickercreator.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void trimTransparentCutsToTheDrawnPixels() {
        // As documented on trimTransparent: content in columns 10..20 gives width 10.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 10; x <= 20; x++) {
            for (int y = 5; y <= 25; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        Bitmap trimmed = BitmapUtils.trimTransparent(bitmap);
        assertEquals(10, trimmed.getWidth());
        assertEquals(20, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }
}
