// Stand-in for Firebase Remote Config's settings (Firebase's back end is not available here: there
// is nothing to fetch, so the fetch interval has no effect).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /**
         * The interval is ignored.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
