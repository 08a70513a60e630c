// Stand-in for Facebook Audience Network's AdSize (the ad service is not available here): only
// the banner size the code names.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
