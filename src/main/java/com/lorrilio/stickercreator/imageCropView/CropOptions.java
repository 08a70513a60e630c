/*
 * A parcelable set of crop-screen settings with public mutable fields and their defaults. It is
 * written to and read from a Parcel field by field, with the two enums carried as their names.
 */
package com.lorrilio.stickercreator.imageCropView;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings handed to CropImageActivityNew inside the "CROP_IMAGE_EXTRA_BUNDLE" extra. PNG is the
 * default output so an oval crop keeps its transparent corners in the saved file.
 */
public class CropOptions implements Parcelable {
    /** Finish at once with no image written. */
    public boolean noOutputImage = false;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.PNG;
    public int outputQuality = 90;
    /** 0 keeps the size of the crop window. */
    public int outputWidth = 0;
    public int outputHeight = 0;
    public CropImageView.RequestSizeOptions outputSizeOption = CropImageView.RequestSizeOptions.NONE;
    /** Null or Uri.EMPTY: a new file in the cache directory. */
    public Uri outputUri;
    /** Crop window to show once the image is loaded, in the image's pixels; null centres it. */
    public Rect initialCropRect;
    /** Rotation to apply once the image is loaded; -1 or lower keeps the EXIF rotation. */
    public int initialRotation = -1;
    /** Degrees the rotate button turns the image by. */
    public int rotationDegrees = 90;

    public CropOptions() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must go into both at the
     * same position.
     */
    protected CropOptions(Parcel in) {
        noOutputImage = in.readByte() != 0;
        // valueOf on the written name throws IllegalArgumentException for a name that is not a
        // constant of the enum.
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputQuality = in.readInt();
        outputWidth = in.readInt();
        outputHeight = in.readInt();
        outputSizeOption = CropImageView.RequestSizeOptions.valueOf(in.readString());
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        initialCropRect = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
        rotationDegrees = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes as a single byte, 1 or 0, and is read back as true when non-zero.
        dest.writeByte((byte) (noOutputImage ? 1 : 0));
        // outputCompressFormat and outputSizeOption must be non-null here, since name() is called
        // on them.
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputQuality);
        dest.writeInt(outputWidth);
        dest.writeInt(outputHeight);
        dest.writeString(outputSizeOption.name());
        dest.writeParcelable(outputUri, flags);
        dest.writeParcelable(initialCropRect, flags);
        dest.writeInt(initialRotation);
        dest.writeInt(rotationDegrees);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; the Parcel constructor does the reading.
     */
    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
