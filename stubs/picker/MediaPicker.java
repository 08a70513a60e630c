// Stand-in for the dhaval2404 ImagePicker library's ImagePicker (under the project's name
// picker.MediaPicker): camera capture only. start() opens ImagePickerActivity for result with
// request code 2404; the result Intent's data is the Uri of the captured image file.
package picker;

import android.app.Activity;
import android.content.Intent;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;

public class MediaPicker {
    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    private MediaPicker() {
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
        public Builder mimeTypes(String[] mimeTypes) {
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), REQUEST_CODE);
        }
    }
}
