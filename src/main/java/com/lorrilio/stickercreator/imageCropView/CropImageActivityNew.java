/*
 * Runs the sticker crop screen. It reads a source image URI and CropOptions from the launching
 * intent, or starts the image picker when no source is given, and loads the image into two views:
 * a shape cropper and a free-hand cut view. Tabs switch among circle, square, free-hand and
 * full-image modes through updateCropMode, which swaps the visible view and sets static
 * StickerUtils flags that later decide which crop path runs and which key CroppedResultActivity is
 * opened with. Shape crops are saved through cropAndSave and come back in onCropImageComplete,
 * while full-image crops open the result screen directly. When that screen reports it is done,
 * this activity returns RESULT_OK to its own caller; load errors, cancellation and refused storage
 * permission end it with an error or cancelled result.
 */
package com.lorrilio.stickercreator.imageCropView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lorrilio.stickercreator.activity.CroppedResultActivity;
import com.lorrilio.stickercreator.utils.KeyboardUtils;
import com.lorrilio.stickercreator.utils.PatternDrawable;
import app.sticker.StickerUtils;
import imaging.ImageSaver;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

import java.io.File;
import java.io.IOException;

/**
 * Implements both CropImageView listeners so that image-load and crop completions call back here,
 * but only while onStart has attached them.
 */
public class CropImageActivityNew extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    private StickerUtils helper;
    private CropImageView cropImageView;
    private Uri sourceUri;
    private CropOptions cropOptions;
    public CardView bottomTabsCard, rotateCard, selectedAreaCard;
    private LinearLayout freeCropTab, circleTab, squareTab, fullImageTab, freeCropInfo;
    public ImageView squareButton, cropButton, circleButton, freeCropButton, fullImageButton, backButton;
    private TextView circleLabel, freeCropLabel, squareLabel, fullImageLabel, titleLabel;

    public RelativeLayout freeCropLayout;
    public ImageView selectedAreaImage;
    public ImageCutView imageCutView;

    /**
     * Created once in onCreate. It is filled and passed to setResult only when the result screen
     * reports it is done.
     */
    private Intent resultIntent;
    /**
     * Reference to this activity, used as the Context for sounds, analytics and intents inside the
     * click lambdas.
     */
    private Activity activity;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity_new);

        helper = new StickerUtils();
        resultIntent = new Intent();
        activity = this;

        cropImageView = findViewById(R.id.cropImageView);
        backButton = findViewById(R.id.ib_back);
        squareButton = findViewById(R.id.iv_square);
        cropButton = findViewById(R.id.ib_crop);
        circleButton = findViewById(R.id.iv_circle);
        freeCropButton = findViewById(R.id.iv_free_crop);
        fullImageButton = findViewById(R.id.iv_full_image);
        imageCutView = findViewById(R.id.icv_crop_screen);
        freeCropLayout = findViewById(R.id.layout_free_crop);
        bottomTabsCard = findViewById(R.id.cv_bottom_tabs);
        rotateCard = findViewById(R.id.cv_rotate);
        freeCropTab = findViewById(R.id.ll_free_crop);
        circleTab = findViewById(R.id.ll_circle);
        squareTab = findViewById(R.id.ll_square);
        fullImageTab = findViewById(R.id.ll_full_image);
        freeCropInfo = findViewById(R.id.ll_free_crop_info);
        circleLabel = findViewById(R.id.tv_circle);
        freeCropLabel = findViewById(R.id.tv_free_crop);
        squareLabel = findViewById(R.id.tv_square);
        fullImageLabel = findViewById(R.id.tv_full_image);
        titleLabel = findViewById(R.id.tv_title);
        selectedAreaImage = findViewById(R.id.ivShowSelectedArea);
        selectedAreaCard = findViewById(R.id.cvShowSelectedArea);

        // Precondition: the launching intent carries this bundle with the source URI and the
        // CropOptions, because both are read from it directly and cropOptions is used throughout.
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        sourceUri = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        cropOptions = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

        // Images are loaded only on first creation. When the activity is recreated with saved
        // state, none of these branches run.
        if (savedInstanceState == null) {
            // A null or empty source means no image was supplied, so the user picks one, after
            // granting camera permission if the picker needs it.
            if (sourceUri == null || sourceUri.equals(Uri.EMPTY)) {
                if (CropImage.needsCameraPermission(this)) {
                    // 2011: camera permission request
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            2011);
                } else {
                    CropImage.startPickImage(this);
                }
            } else if (CropImage.needsStoragePermission(this, sourceUri)) {
                // 201: storage permission request
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        201);
            } else {
                cropImageView.setImageUriAsync(sourceUri);
                // The free-hand view needs its container's size, which is known only after layout,
                // so loading waits for the first pre-draw pass. The listener removes itself so it
                // runs once, and returning true lets that frame draw. loadImage takes the height
                // before the width.
                freeCropLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        freeCropLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        int areaWidth = freeCropLayout.getMeasuredWidth();
                        int areaHeight = freeCropLayout.getMeasuredHeight();
                        imageCutView.loadImage(sourceUri, areaHeight, areaWidth);
                        return true;
                    }
                });
            }
        }

        freeCropLayout.setBackground(PatternDrawable.create());
        cropImageView.setBackground(PatternDrawable.create());

        imageCutView.setActivity(this);

        // Fixes the crop frame at 1:1 for both the circle and square modes; no mode changes it
        // afterwards.
        cropImageView.setAspectRatio(1, 1);

        // The screen opens in circle mode. enabled = true is what later makes onCropImageComplete
        // send OVAL_KEY to the result screen.
        StickerUtils.enabled = true;
        updateCropMode(0);

        rotateCard.setOnClickListener((view) -> onRotateClick(view));
        squareTab.setOnClickListener((view) -> onSquareClick(view));
        circleTab.setOnClickListener((view) -> onCircleClick(view));
        freeCropTab.setOnClickListener((view) -> onFreeCropClick(view));
        fullImageTab.setOnClickListener((view) -> onFullImageClick(view));
        cropButton.setOnClickListener((view) -> onCropClick(view));
        backButton.setOnClickListener((view) -> onBackClick(view));
    }

    private void onRotateClick(View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        // Both views are turned so that switching modes keeps the rotation. The shape cropper
        // turns by the configured step, while the free-hand view always turns by 90 degrees.
        rotateImage(cropOptions.rotationDegrees);
        imageCutView.rotateBitmap(90);
    }

    private void onSquareClick(View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        // Clearing enabled makes the next shape crop reach the result screen as RECT_KEY instead
        // of OVAL_KEY.
        StickerUtils.enabled = false;
        updateCropMode(1);
    }

    private void onCircleClick(View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        StickerUtils.enabled = true;
        updateCropMode(0);
    }

    private void onFreeCropClick(View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        // Free hand and full image leave enabled as it was. It matters only for shape crops, and
        // both of these modes set the FREE_HAND shape, which onCropClick does not crop.
        updateCropMode(2);
    }

    private void onFullImageClick(View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        updateCropMode(3);
    }

    /**
     * Which path runs depends on StickerUtils.fullImageMode, not on the visible mode. Modes 0 to 2
     * clear it, and mode 3 sets it through imageCutView.setFreeCropMode(false).
     */
    private void onCropClick(View v) {
        StickerUtils.playSound(activity, R.raw.button_tap);
        if (StickerUtils.fullImageMode) {
            // In full-image mode the image is reloaded into the free-hand view at the current area
            // size. The result screen then opens only if StickerUtils.cutBitmap is non-null at
            // that point, using request code 1, the same code as the shape path.
            int areaWidth = freeCropLayout.getMeasuredWidth();
            int areaHeight = freeCropLayout.getMeasuredHeight();
            imageCutView.loadImage(sourceUri, areaHeight, areaWidth);
            if (StickerUtils.cutBitmap != null) {
                Intent intent = new Intent(activity, CroppedResultActivity.class);
                startActivityForResult(intent.putExtra(KeyboardUtils.FULL_SCREEN_KEY, "true"), 1);
            }
        } else {
            // Only the circle and square shapes crop here, and only while cropping is false.
            // FREE_HAND, which modes 2 and 3 set, falls through and does nothing.
            if ((cropImageView.getCropShape() == CropImageView.CropShape.OVAL || cropImageView.getCropShape() == CropImageView.CropShape.RECTANGLE) && !StickerUtils.cropping) {
                startCrop();
            }

        }
    }

    private void onBackClick(View v) {
        StickerUtils.logAnalyticsEvent(activity, "iv_back_crop_image_activity_new");
        StickerUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    private void updateCropMode(int mode) {
        // 0 is circle, 1 square, 2 free hand and 3 full image; any other value changes nothing.
        // Each case shows its view, sets the shape and title, paints its own tab in the primary
        // color with a white icon and label, and resets the other three tabs to white with
        // primary-colored content. Modes 0 and 1 reset both fullImageMode and cropping, while mode
        // 2 resets only fullImageMode.
        switch (mode) {
            case 0:
                cropImageView.setVisibility(View.VISIBLE);
                imageCutView.setVisibility(View.GONE);
                freeCropInfo.setVisibility(View.GONE);
                cropButton.setVisibility(View.VISIBLE);
                cropImageView.setCropShape(CropImageView.CropShape.OVAL);
                titleLabel.setText("Circle Crop");
                freeCropTab.setBackgroundColor(getResources().getColor(R.color.white));
                freeCropLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                freeCropButton.setImageResource(R.drawable.ic_free_crop);
                squareTab.setBackgroundColor(getResources().getColor(R.color.white));
                squareButton.setImageResource(R.drawable.ic_square);
                squareLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                circleTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                circleButton.setImageResource(R.drawable.ic_circle_white);
                circleLabel.setTextColor(getResources().getColor(R.color.white));
                fullImageTab.setBackgroundColor(getResources().getColor(R.color.white));
                fullImageButton.setImageResource(R.drawable.ic_full_image);
                fullImageLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                StickerUtils.fullImageMode = false;
                StickerUtils.cropping = false;
                break;
            case 1:
                cropImageView.setVisibility(View.VISIBLE);
                imageCutView.setVisibility(View.GONE);
                freeCropInfo.setVisibility(View.GONE);
                cropButton.setVisibility(View.VISIBLE);
                cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                titleLabel.setText("Square Crop");
                freeCropTab.setBackgroundColor(getResources().getColor(R.color.white));
                freeCropLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                freeCropButton.setImageResource(R.drawable.ic_free_crop);
                squareTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                squareButton.setImageResource(R.drawable.ic_square_white);
                squareLabel.setTextColor(getResources().getColor(R.color.white));
                circleTab.setBackgroundColor(getResources().getColor(R.color.white));
                circleButton.setImageResource(R.drawable.ic_circle);
                circleLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                fullImageTab.setBackgroundColor(getResources().getColor(R.color.white));
                fullImageButton.setImageResource(R.drawable.ic_full_image);
                fullImageLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                StickerUtils.fullImageMode = false;
                StickerUtils.cropping = false;
                break;
            case 2:
                cropImageView.setVisibility(View.GONE);
                imageCutView.setVisibility(View.VISIBLE);
                freeCropInfo.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the button's space in the layout while making
                // it untappable, so free-hand mode offers no crop button.
                cropButton.setVisibility(View.INVISIBLE);
                cropImageView.setCropShape(CropImageView.CropShape.FREE_HAND);
                imageCutView.setFreeCropMode(true);
                titleLabel.setText("Free Hand");
                freeCropTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                freeCropLabel.setTextColor(getResources().getColor(R.color.white));
                freeCropButton.setImageResource(R.drawable.ic_free_crop_white);
                squareTab.setBackgroundColor(getResources().getColor(R.color.white));
                squareButton.setImageResource(R.drawable.ic_square);
                squareLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                circleTab.setBackgroundColor(getResources().getColor(R.color.white));
                circleButton.setImageResource(R.drawable.ic_circle);
                circleLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                fullImageTab.setBackgroundColor(getResources().getColor(R.color.white));
                fullImageButton.setImageResource(R.drawable.ic_full_image);
                fullImageLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                StickerUtils.fullImageMode = false;
                break;
            case 3:
                cropImageView.setVisibility(View.GONE);
                freeCropInfo.setVisibility(View.GONE);
                imageCutView.setVisibility(View.VISIBLE);
                cropButton.setVisibility(View.VISIBLE);
                // Mode 3 leaves cropping as it was; setFreeCropMode(false) below sets fullImageMode.
                cropImageView.setCropShape(CropImageView.CropShape.FREE_HAND);
                imageCutView.setFreeCropMode(false);
                titleLabel.setText("Full Image");
                freeCropTab.setBackgroundColor(getResources().getColor(R.color.white));
                freeCropLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                freeCropButton.setImageResource(R.drawable.ic_free_crop);
                squareTab.setBackgroundColor(getResources().getColor(R.color.white));
                squareButton.setImageResource(R.drawable.ic_square);
                squareLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                circleTab.setBackgroundColor(getResources().getColor(R.color.white));
                circleButton.setImageResource(R.drawable.ic_circle);
                circleLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                fullImageTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                fullImageButton.setImageResource(R.drawable.ic_full_image_white);
                fullImageLabel.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Shows or hides the mode tabs, the rotate button and the free-hand hint together. It is
     * public, unlike the other helpers here.
     */
    public void setBottomControlsVisible(boolean visible) {
        bottomTabsCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        rotateCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        freeCropInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void startCrop() {
        // With noOutputImage set, nothing is cropped: the activity ends at once with RESULT_OK, a
        // null URI and a sample size of 1.
        if (cropOptions.noOutputImage) {
            finishWithResult(null, null, 1);
        } else {
            Uri outputUri = createOutputUri();
            // Cropping runs asynchronously. Its result comes back through the
            // OnCropImageCompleteListener that onStart registers.
            cropImageView.cropAndSave(
                    outputUri,
                    cropOptions.outputCompressFormat, cropOptions.outputQuality, cropOptions.outputWidth,
                    cropOptions.outputHeight, cropOptions.outputSizeOption
            );
        }
    }

    protected void rotateImage(int degrees) {
        cropImageView.rotate(degrees);
    }

    protected Uri createOutputUri() {
        // A caller-supplied output URI is used as it is. A temp file is created only when it is
        // null or empty.
        Uri out = cropOptions.outputUri;
        if (out == null || out.equals(Uri.EMPTY)) {
            try {
                // The extension follows the format: JPEG gives .jpg, PNG gives .png, and any other
                // format gives .webp. For PNG, createTempFile yields a name of the form cropped
                // plus random digits plus .png in the cache directory.
                String ext =
                        (cropOptions.outputCompressFormat == Bitmap.CompressFormat.JPEG)
                                ? ".jpg"
                                : (cropOptions.outputCompressFormat == Bitmap.CompressFormat.PNG) ? ".png" : ".webp";
                out = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
            } catch (IOException e) {
                // Failure to create the file is rethrown unchecked, so a crop never proceeds with
                // a null output URI.
                throw new RuntimeException("Failed to create temp file for output image", e);
            }
        }
        return out;
    }

    /**
     * The result code depends only on whether error is null. The sample size is passed through
     * unchanged into the result.
     */
    protected void finishWithResult(Uri imageUri, Exception error, int sampleSize) {
        StickerUtils.logAnalyticsEvent(activity, "set_result_crop_image_activity_new");
        // 204: crop error result code
        setResult(
                (error == null) ? RESULT_OK : 204,
                buildResultIntent(imageUri, error, sampleSize));

        // setResult is called before finish so the result is in place when the activity closes.
        finish();
    }

    protected void finishCancelled() {
        StickerUtils.logAnalyticsEvent(activity, "set_result_cancel_crop_image_activity_new");
        setResult(RESULT_CANCELED);
        finish();
    }

    protected Intent buildResultIntent(Uri uri, Exception error, int sampleSize) {
        // Packs the input URI, the output URI, the error and the crop geometry (points, rect,
        // rotation and whole-image rect) read from the crop view at this moment.
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(
                        cropImageView.getImageUri(),
                        uri,
                        error,
                        cropImageView.getCropPoints(),
                        cropImageView.getCropRect(),
                        cropImageView.getRotatedDegrees(),
                        cropImageView.getWholeImageRect(),
                        sampleSize);
        Intent intent = new Intent();
        // Every extra from the launching intent is copied back first, so the caller receives its
        // own bundle alongside CROP_IMAGE_EXTRA_RESULT.
        intent.putExtras(getIntent());
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StickerUtils.logAnalyticsEvent(activity, "on_activity_result_crop_image_activity_new");
        // Request code 1 is the result screen, opened from both crop paths. Only an explicit
        // onCroppedDone of "true" closes this activity with CroppedResultDone; any other return
        // keeps the crop screen open for another try.
        if (requestCode == 1 && data != null) {
            if (data.hasExtra("onCroppedDone") && data.getStringExtra("onCroppedDone").equalsIgnoreCase("true")) {
                resultIntent.putExtra("CroppedResultDone", "true");
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // Backing out of the picker ends this activity as cancelled, because there is no image
            // to crop.
            if (resultCode == Activity.RESULT_CANCELED) {
                StickerUtils.logAnalyticsEvent(activity, "result_canceled_crop_image_activity_new");
                finishCancelled();
            }
            if (resultCode == Activity.RESULT_OK) {
                StickerUtils.logAnalyticsEvent(activity, "result_ok_crop_image_activity_new");
                // The picked URI replaces sourceUri, so later reloads and the permission retry use
                // it.
                sourceUri = CropImage.getPickedImageUri(this, data);
                // Result codes other than OK and CANCELED fall through with nothing done.
                if (CropImage.needsStoragePermission(this, sourceUri)) {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            201);
                } else {
                    // The screen is laid out by now, so the free-hand view is loaded at once with
                    // the area sizes onCreate passes it.
                    cropImageView.setImageUriAsync(sourceUri);
                    imageCutView.loadImage(sourceUri, freeCropLayout.getMeasuredHeight(), freeCropLayout.getMeasuredWidth());
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // finishCancelled runs after super.onBackPressed, so every back press is logged and
        // reported as RESULT_CANCELED.
        super.onBackPressed();
        StickerUtils.logAnalyticsEvent(activity, "on_back_pressed_crop_image_activity_new");
        finishCancelled();
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StickerUtils.logAnalyticsEvent(activity, "on_request_permission_result_crop_image_activity_new");
        // Storage permission: a granted request with a known source loads both views. A denied
        // request, an empty grant array or a null source shows a toast and cancels.
        if (requestCode == 201) {
            if (sourceUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cropImageView.setImageUriAsync(sourceUri);
                imageCutView.loadImage(sourceUri, freeCropLayout.getMeasuredHeight(), freeCropLayout.getMeasuredWidth());
            } else {
                Toast.makeText(this, R.string.crop_image_activity_no_permissions, Toast.LENGTH_LONG).show();
                finishCancelled();
            }
        }
        // The picker is opened after the camera request whatever the user answered.
        if (requestCode == 2011) {
            CropImage.startPickImage(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StickerUtils.logAnalyticsEvent(activity, "on_start_crop_image_activity_new");
        // The listeners are attached only between onStart and onStop. A load or crop that
        // completes while the activity is stopped is not delivered here.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        StickerUtils.logAnalyticsEvent(activity, "on_stop_crop_image_activity_new");
        // Detaching on stop keeps callbacks from reaching a stopped activity.
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        StickerUtils.logAnalyticsEvent(activity, "on_set_image_uri_complete_crop_image_activity_new");
        if (error == null) {
            // On a successful load, the optional initial crop rect and rotation from the options
            // are applied. A rotation of -1 or lower means none is given.
            if (cropOptions.initialCropRect != null) {
                cropImageView.setCropRect(cropOptions.initialCropRect);
            }

            if (cropOptions.initialRotation > -1) {
                cropImageView.setRotatedDegrees(cropOptions.initialRotation);
            }
        } else {
            // A failed load ends the activity with result code 204 and the error packed into the
            // result intent.
            finishWithResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        StickerUtils.logAnalyticsEvent(activity, "crop_image_complete_crop_image_activity_new");
        // The cropped bitmap is saved to the cache and kept in a static StickerUtils field, and
        // the result screen is opened only when saving yields a non-null value.
        StickerUtils.cutBitmap = ImageSaver.saveToCache(activity, result.getBitmap());
        // enabled is true after the circle tab and false after the square tab, so it chooses
        // between OVAL_KEY and RECT_KEY for the result screen.
        if (StickerUtils.enabled && StickerUtils.cutBitmap != null) {
            startActivityForResult(new Intent(activity, CroppedResultActivity.class).putExtra(KeyboardUtils.OVAL_KEY, "true"), 1);
        } else {
            if (StickerUtils.cutBitmap != null) {
                startActivityForResult(new Intent(activity, CroppedResultActivity.class).putExtra(KeyboardUtils.RECT_KEY, "true"), 1);
            }
        }
    }
}
