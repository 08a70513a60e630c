// Stand-in for Google Mobile Ads' AdSize (the ad service is not available here): only the
// banner size the code names.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no dimensions; the real BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
