/*
 * Produces the twelve stripe colors used by PrideGradientSpan's gradient. Each color appears
 * twice, so that paired with the matching stop positions every band renders as a solid stripe with
 * hard edges.
 */
package com.lorrilio.stickercreator.utils;

import android.graphics.Color;

public final class PrideColorsSupplier implements kotlin.jvm.functions.Function0<int[]> {
    public static final PrideColorsSupplier INSTANCE = new PrideColorsSupplier();

    PrideColorsSupplier() {
    }

    @Override
    public final int[] invoke() {
        // The array length must stay at 12 to match PrideStopsSupplier, because LinearGradient
        // requires colors and positions of equal length.
        return kotlin.collections.ArraysKt.toIntArray(new Integer[]{Color.rgb(232, 0, 0), Color.rgb(232, 0, 0), Color.rgb(255, 140, 0), Color.rgb(255, 140, 0), Color.rgb(255, 239, 0), Color.rgb(255, 239, 0), Color.rgb(0, 130, 30), Color.rgb(0, 130, 30), Color.rgb(0, 68, 255), Color.rgb(0, 68, 255), Color.rgb(117, 0, 137), Color.rgb(117, 0, 137)});
    }
}
