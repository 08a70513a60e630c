// Stand-in for the dhaval2404 ImagePicker library's ImagePicker: camera capture only. start()
// opens ImagePickerActivity for result with request code 2404; the result Intent's data is the Uri
// of the captured image file.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    private ImagePicker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Activity activity;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        /** The camera is the only image source of this stand-in, so this keeps the builder as is. */
        public Builder cameraOnly() {
            return this;
        }

        /** Filters gallery picks; a camera capture is always a JPEG, so nothing to keep. */
        public Builder galleryMimeTypes(String[] mimeTypes) {
            return this;
        }

        /**
         * Always goes straight to the camera; unless cameraOnly or galleryOnly is set, the library
         * first asks whether to use the camera or the gallery.
         */
        public void start() {
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), REQUEST_CODE);
        }
    }
}
