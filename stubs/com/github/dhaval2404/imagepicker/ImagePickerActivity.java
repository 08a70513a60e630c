// Stand-in for the dhaval2404 ImagePicker library's ImagePickerActivity: asks for the camera
// permission when the app declares it, has the system camera (MediaStore.ACTION_IMAGE_CAPTURE)
// write a JPEG into the app's cache (cache/camera/, shared through the app's FileProvider
// <package>.provider), and returns RESULT_OK with the file's Uri as the result data, or
// RESULT_CANCELED.
package com.github.dhaval2404.imagepicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

/**
 * Unlike the library's ImagePickerActivity, this one reads no options from the launching intent,
 * so it never offers the gallery, cropping or compression and only ever runs the system camera.
 */
public class ImagePickerActivity extends AppCompatActivity {
    private static final int CAMERA_REQUEST_CODE = 4281;
    private static final int PERMISSION_REQUEST_CODE = 4282;
    private static final String STATE_CAMERA_FILE = "state.camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable(STATE_CAMERA_FILE);
        } else if (declaresCameraPermission()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        } else {
            startCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_CAMERA_FILE, cameraFile);
    }

    // A declared but refused CAMERA permission makes ACTION_IMAGE_CAPTURE throw, so it is asked
    // for first; without the declaration the camera app needs no permission from us.
    private boolean declaresCameraPermission() {
        try {
            String[] requested = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startCamera() {
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAMERA_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(cameraFile)));
        } else {
            if (cameraFile != null) {
                cameraFile.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
