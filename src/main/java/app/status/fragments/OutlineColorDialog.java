/*
 * A bottom sheet that lets the user pick one of seven outline colors and an outline size while
 * editing a cropped image. onCreateView inflates the sheet, bindViews looks up its views and
 * routes their clicks to onClick, and setupSeekBar then wires the size slider. A color click marks
 * that option with the checked drawable, gives every other option the transparent drawable, and
 * sends the resolved color value to the hosting activity's updateCropPreview. The close button
 * dismisses the sheet.
 */
package app.status.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrilio.stickercreator.activity.CroppedResultActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * The fragment is its own click listener, so every clickable view in the sheet goes through the
 * single onClick method and is told apart by view id.
 */
public class OutlineColorDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private FloatingActionButton closeButton;
    /**
     * Holds the option frames; onClick walks its children to redraw the selection marks, so its
     * child order and nesting decide which options get reset.
     */
    private LinearLayout colorPalette;
    private LinearLayout colorOption1;
    private LinearLayout colorOption2;
    private LinearLayout colorOption3;
    private LinearLayout colorOption4;
    private LinearLayout colorOption5;
    private LinearLayout colorOption6;
    private LinearLayout colorOption7;
    private SeekBar outlineSizeBar;

    /**
     * Saved in onAttach so onClick can reach the host activity; it is only cast when a color is
     * tapped.
     */
    private Context activityContext;
    /**
     * Derived from the slider in tenths, so one unit of size spans ten steps of progress.
     */
    private int outlineSize;
    private int selectedColor = R.color.yellow;

    /**
     * Every id looked up here must exist in fragment_outline_change, because each found view is
     * used right away and a missing one would fail with a NullPointerException.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindViews(@NonNull View rootView) {

        closeButton = rootView.findViewById(R.id.fabOutlineDialogClose);
        colorPalette = rootView.findViewById(R.id.llColorPalette);
        colorOption1 = rootView.findViewById(R.id.llColor1Sel);
        colorOption2 = rootView.findViewById(R.id.llColor2Sel);
        colorOption3 = rootView.findViewById(R.id.llColor3Sel);
        colorOption4 = rootView.findViewById(R.id.llColor4Sel);
        colorOption5 = rootView.findViewById(R.id.llColor5Sel);
        colorOption6 = rootView.findViewById(R.id.llColor6Sel);
        colorOption7 = rootView.findViewById(R.id.llColor7Sel);
        outlineSizeBar = rootView.findViewById(R.id.sbChangeOutlineLineSize);

        // colorPalette is registered too, but its id matches no branch in onClick, so a tap on the
        // palette background changes nothing.
        closeButton.setOnClickListener(this);
        colorPalette.setOnClickListener(this);
        colorOption1.setOnClickListener(this);
        colorOption2.setOnClickListener(this);
        colorOption3.setOnClickListener(this);
        colorOption4.setOnClickListener(this);
        colorOption5.setOnClickListener(this);
        colorOption6.setOnClickListener(this);
        colorOption7.setOnClickListener(this);

        // Mark the fourth color option as selected initially.
        colorOption4.setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));

    }

    /**
     * The listener is installed before the progress is set, so that the starting value also passes
     * through onProgressChanged.
     */
    public void setupSeekBar() {
        outlineSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Float division, then truncation toward zero: progress 9 gives 0, 10 gives 1 and
                // 25 gives 2.
                outlineSize = (int) (progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // SeekBar only reports a change when the value differs, so if the layout already starts
        // the bar at 10 the listener does not fire and outlineSize stays at its default of 0.
        outlineSizeBar.setProgress(10);
    }

    /**
     * The context is the activity the sheet is attached to; onClick later casts it to
     * CroppedResultActivity, so showing this sheet from any other activity throws
     * ClassCastException on the first color tap.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activityContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // container.
        View rootView = inflater.inflate(
                R.layout.fragment_outline_change, container, false);

        // bindViews must run before setupSeekBar, which uses the slider field that bindViews
        // assigns.
        bindViews(rootView);
        setupSeekBar();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Clearing the dim flag keeps the screen behind the sheet at normal brightness while a
        // color is picked. requireNonNull throws if getDialog() returns null.
        Objects.requireNonNull(dialog).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        // View ids pick the branch; each color branch repeats the same steps with its own option
        // field and color resource.
        if (v.getId() == R.id.fabOutlineDialogClose) {
            dismiss();
        } else if (v.getId() == R.id.llColor1Sel) {
            // All options are visited, not just the tapped one, so exactly one option ends up
            // checked no matter which one was checked before, including the fourth that bindViews
            // marks at start.
            for(int i = 0; i < colorPalette.getChildCount(); i++) {
                // Each palette child is expected to be a ViewGroup whose first child is the option
                // itself; a child of another type would throw ClassCastException here.
                ViewGroup optionFrame = (ViewGroup) colorPalette.getChildAt(i);
                // equals on a View compares identity, so this matches only the exact view that
                // bindViews stored for the first option.
                if (optionFrame.getChildAt(0).equals(colorOption1)) {
                    // The preview is updated inside the loop, once, when the matching frame is
                    // reached; if no frame wraps this option, no color is sent.
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
                    ((CroppedResultActivity)activityContext).updateCropPreview(getResources().getColor(R.color.color1));
                } else {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.transparent_ic_radio_button_checked_black_24dp));
                }
            }
        } else if (v.getId() == R.id.llColor2Sel) {
            for(int i = 0; i < colorPalette.getChildCount(); i++) {
                ViewGroup optionFrame = (ViewGroup) colorPalette.getChildAt(i);
                if (optionFrame.getChildAt(0).equals(colorOption2)) {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
                    ((CroppedResultActivity)activityContext).updateCropPreview(getResources().getColor(R.color.color2));
                } else {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.transparent_ic_radio_button_checked_black_24dp));
                }
            }
        } else if (v.getId() == R.id.llColor3Sel) {
            for(int i = 0; i < colorPalette.getChildCount(); i++) {
                ViewGroup optionFrame = (ViewGroup) colorPalette.getChildAt(i);
                if (optionFrame.getChildAt(0).equals(colorOption3)) {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
                    ((CroppedResultActivity)activityContext).updateCropPreview(getResources().getColor(R.color.color3));
                } else {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.transparent_ic_radio_button_checked_black_24dp));
                }
            }
        } else if (v.getId() == R.id.llColor4Sel) {
            // Picking the fourth option again redraws the same mark and still sends color4 to the
            // preview.
            for(int i = 0; i < colorPalette.getChildCount(); i++) {
                ViewGroup optionFrame = (ViewGroup) colorPalette.getChildAt(i);
                if (optionFrame.getChildAt(0).equals(colorOption4)) {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
                    ((CroppedResultActivity)activityContext).updateCropPreview(getResources().getColor(R.color.color4));
                } else {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.transparent_ic_radio_button_checked_black_24dp));
                }
            }
        } else if (v.getId() == R.id.llColor5Sel) {
            for(int i = 0; i < colorPalette.getChildCount(); i++) {
                ViewGroup optionFrame = (ViewGroup) colorPalette.getChildAt(i);
                if (optionFrame.getChildAt(0).equals(colorOption5)) {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
                    ((CroppedResultActivity)activityContext).updateCropPreview(getResources().getColor(R.color.color5));
                } else {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.transparent_ic_radio_button_checked_black_24dp));
                }
            }
        } else if (v.getId() == R.id.llColor6Sel) {
            for(int i = 0; i < colorPalette.getChildCount(); i++) {
                ViewGroup optionFrame = (ViewGroup) colorPalette.getChildAt(i);
                if (optionFrame.getChildAt(0).equals(colorOption6)) {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
                    ((CroppedResultActivity)activityContext).updateCropPreview(getResources().getColor(R.color.color6));
                } else {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.transparent_ic_radio_button_checked_black_24dp));
                }
            }
        } else if (v.getId() == R.id.llColor7Sel) {
            // The seventh option works the same way and sends color7.
            for(int i = 0; i < colorPalette.getChildCount(); i++) {
                ViewGroup optionFrame = (ViewGroup) colorPalette.getChildAt(i);
                if (optionFrame.getChildAt(0).equals(colorOption7)) {
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
                    ((CroppedResultActivity)activityContext).updateCropPreview(getResources().getColor(R.color.color7));
                } else {
                    // Every other option gets the transparent drawable here, which clears whatever
                    // selection mark it showed before.
                    optionFrame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.transparent_ic_radio_button_checked_black_24dp));
                }
            }
        }
    }
}
