// Stand-in for Google Mobile Ads' VideoController (the ad service is not available here; no video
// ever plays, so the callbacks are never called).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    /**
     * Callbacks are dropped, so none of them ever runs.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }

        public void onVideoMute(boolean isMuted) {
        }

        public void onVideoPause() {
        }

        public void onVideoPlay() {
        }

        public void onVideoStart() {
        }
    }
}
