/*
 * Supplies the twelve gradient stop positions that pair one-to-one with PrideColorsSupplier's
 * twelve colors. Repeating each boundary value makes the color switch sharply instead of blending.
 */
package com.lorrilio.stickercreator.utils;

final class PrideStopsSupplier implements kotlin.jvm.functions.Function0<float[]> {
    public static final PrideStopsSupplier INSTANCE = new PrideStopsSupplier();

    @Override
    public final float[] invoke() {
        float redEnd = (float) 0.23;
        float orangeEnd = (float) 0.36;
        float yellowEnd = (float) 0.49;
        float greenEnd = (float) 0.62;
        float blueEnd = (float) 0.75;
        float purpleEnd = (float) 0.88;
        // Pairs give six bands: red covers 0 to 0.23, orange 0.23 to 0.36, and so on up to purple
        // at 0.75 to 0.88. CLAMP extends purple from there to 1.
        return kotlin.collections.ArraysKt.toFloatArray(new Float[]{0.0F, redEnd, redEnd, orangeEnd, orangeEnd, yellowEnd, yellowEnd, greenEnd, greenEnd, blueEnd, blueEnd, purpleEnd});
    }
}
