/*
 * Holds the string keys and request codes that CropHelper.Builder, the crop screen and its caller
 * must agree on, plus small helpers to pick an image and check permissions before reading it.
 * ActivityResult is the parcelable the crop screen returns. It extends CropResult with the
 * geometry of the cut and always passes a null bitmap up, so only the uris, the error and the crop
 * data cross the activity boundary.
 */
package com.lorrilio.stickercreator.imageCropView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Extras, request codes and picking helpers of the crop screen (CropImageActivityNew).
 */
public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    /** CropImageActivityNew.onActivityResult handles the picker under this code. */
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    /**
     * CropHelper.Builder.start launches with this code, so a caller matches it in onActivityResult
     * to recognise the crop result.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    /** Opens the system picker for an image; the answer comes back under request code 200. */
    public static void startPickImage(Activity activity) {
        // CATEGORY_OPENABLE limits the choice to content that openInputStream can read; the
        // chooser lets the user pick among every app that answers.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * The context is unused, and a null intent yields null.
     */
    public static Uri getPickedImageUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /** True when the manifest asks for the camera and it has not been granted yet. */
    public static boolean needsCameraPermission(Context context) {
        try {
            // GET_PERMISSIONS fills requestedPermissions from the manifest; it is null when the
            // manifest requests none.
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // An app that does not declare CAMERA always gets false here, so it is never prompted
            // for it.
            return requested != null && Arrays.asList(requested).contains(Manifest.permission.CAMERA)
                    && context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning false lets the caller go on without asking for anything.
            return false;
        }
    }

    /** True when storage permission is missing and the uri cannot be opened without it. */
    public static boolean needsStoragePermission(Context context, Uri uri) {
        // When the permission is already granted, the uri is never touched.
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Opening the stream is the probe: nothing is read, and try-with-resources closes it at
        // once.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            // Any failure counts as needing permission, not only a security one; a missing file
            // also gives true.
            return true;
        }
    }

    /** What the crop screen returns under "CROP_IMAGE_EXTRA_RESULT". Carries no bitmap. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
        /**
         * The picked source, whereas getUri() holds where the cut was written.
         */
        private final Uri originalUri;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final Rect wholeImageRect;
        private final int sampleSize;

        public ActivityResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation, Rect wholeImageRect, int sampleSize) {
            // The bitmap is always null, so getBitmap() on any ActivityResult returns null.
            super(null, uri, error);
            this.originalUri = originalUri;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
        }

        ActivityResult(Parcel in) {
            // Reads the fields in exactly the order writeToParcel writes them; changing one side
            // without the other scrambles every later field.
            this(in.readParcelable(Uri.class.getClassLoader()), in.readParcelable(Uri.class.getClassLoader()),
                    (Exception) in.readSerializable(), in.createFloatArray(), in.readParcelable(Rect.class.getClassLoader()),
                    in.readInt(), in.readParcelable(Rect.class.getClassLoader()), in.readInt());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(getUri(), flags);
            // The error is written as Serializable, so its whole object graph must be
            // serializable.
            dest.writeSerializable(getError());
            dest.writeFloatArray(cropPoints);
            dest.writeParcelable(cropRect, flags);
            dest.writeInt(rotation);
            dest.writeParcelable(wholeImageRect, flags);
            dest.writeInt(sampleSize);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable contract needs this public static CREATOR field; it rebuilds results
         * through the Parcel constructor.
         */
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
