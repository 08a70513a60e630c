// Stand-in for Google Mobile Ads' MediaContent (the ad service is not available here; no native
// ad, hence no media, is ever delivered).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
