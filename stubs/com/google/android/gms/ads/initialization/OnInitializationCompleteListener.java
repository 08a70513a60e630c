// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the ad service is not
// available here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
