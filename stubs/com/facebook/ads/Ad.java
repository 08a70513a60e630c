// Stand-in for Facebook Audience Network's Ad (the ad service is not available here).
package com.facebook.ads;

public interface Ad {
    void destroy();
}
