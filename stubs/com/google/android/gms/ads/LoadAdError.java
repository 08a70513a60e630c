// Stand-in for Google Mobile Ads' LoadAdError (the ad service is not available here): the error
// every load reports ("no fill").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
