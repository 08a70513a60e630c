/*
 * Shows a five-star rating dialog: star taps in onClick set rating and the checked stars, then
 * updateRatingViews refreshes the emoji, texts and button state from rating. The button is enabled
 * only while rating is above zero. Tapping it dismisses the dialog, plays a tap sound and logs a
 * Firebase Analytics event named after the rating, then opens the store page for a rating of 5 or
 * shows a thanks toast otherwise. onCreate must run before any click, because it looks up the
 * views and fields that the other methods use.
 */
package com.lorrilio.stickercreator.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.sticker.StickerUtils;

import com.lorrilio.stickercreator.utils.rateView.rateView.StarCheckView;
import com.google.firebase.analytics.FirebaseAnalytics;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class RateDialog extends Dialog implements View.OnClickListener {

    /**
     * Used as the context for sounds, toasts, analytics and the store intent.
     */
    public Activity activity;
    /**
     * Number of checked stars, from 0 to 5; 0 means nothing is chosen and keeps the button
     * disabled.
     */
    public int rating = 0;
    public StarCheckView firstStar, secondStar, thirdStar, fourthStar, fifthStar;
    ImageView emojiView;
    LinearLayout buttonBackground;
    TextView buttonText;
    TextView resultTitle;
    AppCompatTextView tipText;
    TextView resultTip;

    /**
     * Applies the mydialog style as the dialog theme; views are not looked up until onCreate.
     */
    public RateDialog(Activity activity) {
        super(activity, R.style.mydialog);
        this.activity = activity;
    }

    private void openMarketPage() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Maps rating to the dialog's look. Ratings 1 to 3 share the same title and tip, 4 switches to
     * the liked title and thanks tip, and only 5 changes the button label to the go-to-market
     * text, matching the button handler that opens the store only at 5. At 0 the button is dimmed
     * to half alpha and disabled, and the hint replaces the result texts.
     */
    public void updateRatingViews() {
        if (rating != 0) {
            buttonBackground.setEnabled(true);
            buttonText.setAlpha(1f);
            buttonBackground.setAlpha(1f);
            tipText.setVisibility(View.GONE);
            resultTitle.setVisibility(View.VISIBLE);
            resultTip.setVisibility(View.VISIBLE);
             if (rating == 1) {
                emojiView.setImageResource(R.drawable.lib_rate_emoji_star_1);
                buttonText.setText(R.string.lib_rate_btn_rate);
                resultTitle.setText(R.string.lib_rate_oh_no);
                resultTip.setText(R.string.lib_rate_leave_feedback);
            } else if (rating == 2) {
                emojiView.setImageResource(R.drawable.lib_rate_emoji_star_2);
                buttonText.setText(R.string.lib_rate_btn_rate);
                resultTitle.setText(R.string.lib_rate_oh_no);
                resultTip.setText(R.string.lib_rate_leave_feedback);
            } else if (rating == 3) {
                emojiView.setImageResource(R.drawable.lib_rate_emoji_star_3);
                buttonText.setText(R.string.lib_rate_btn_rate);
                resultTitle.setText(R.string.lib_rate_oh_no);
                resultTip.setText(R.string.lib_rate_leave_feedback);
            } else if (rating == 4) {
                emojiView.setImageResource(R.drawable.lib_rate_emoji_star_4);
                 buttonText.setText(R.string.lib_rate_btn_rate);
                 resultTitle.setText(R.string.lib_rate_like_you);
                 resultTip.setText(R.string.lib_rate_thanks_feedback);
            } else if (rating == 5) {
                emojiView.setImageResource(R.drawable.lib_rate_emoji_star_5);
                 buttonText.setText(R.string.lib_rate_btn_go_market);
                 resultTitle.setText(R.string.lib_rate_like_you);
                 resultTip.setText(R.string.lib_rate_thanks_feedback);
            }
        } else {
            // GONE, unlike the INVISIBLE used in onCreate, lets the result texts give up their
            // layout space when the rating drops back to 0.
            buttonBackground.setEnabled(false);
            buttonText.setAlpha(0.5f);
            buttonBackground.setAlpha(0.5f);
            tipText.setVisibility(View.VISIBLE);
            resultTitle.setVisibility(View.GONE);
            resultTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The tap sound plays for any click, even one whose id matches no star.
        StickerUtils.playSound(activity,R.raw.button_tap);
        // tapping the highest checked star again lowers the rating by one
        if (id == R.id.rate_star_1) {
            if (rating == 1) {
                rating = 0;
                firstStar.setCheck(false);
            } else {
                rating = 1;
                firstStar.setCheck(true);
                secondStar.setCheck(false);
                thirdStar.setCheck(false);
                fourthStar.setCheck(false);
                fifthStar.setCheck(false);
            }
        } else if (id == R.id.rate_star_2) {
            if (rating == 2) {
                rating = 1;
                secondStar.setCheck(false);
            } else {
                rating = 2;
                firstStar.setCheck(true);
                secondStar.setCheck(true);
                thirdStar.setCheck(false);
                fourthStar.setCheck(false);
                fifthStar.setCheck(false);
            }
        } else if (id == R.id.rate_star_3) {
            if (rating == 3) {
                rating = 2;
                thirdStar.setCheck(false);
            } else {
                rating = 3;
                firstStar.setCheck(true);
                secondStar.setCheck(true);
                thirdStar.setCheck(true);
                fourthStar.setCheck(false);
                fifthStar.setCheck(false);
            }
        } else if (id == R.id.rate_star_4) {
            // From 4, tapping star 4 gives 3: stars 1 to 3 are already checked, so only the fourth
            // needs clearing.
            if (rating == 4) {
                rating = 3;
                fourthStar.setCheck(false);
            } else {
                rating = 4;
                firstStar.setCheck(true);
                secondStar.setCheck(true);
                thirdStar.setCheck(true);
                fourthStar.setCheck(true);
                fifthStar.setCheck(false);
            }
        } else if (id == R.id.rate_star_5) {
            if (rating == 5) {
                rating = 4;
                fifthStar.setCheck(false);
            } else {
                rating = 5;
                firstStar.setCheck(true);
                secondStar.setCheck(true);
                thirdStar.setCheck(true);
                fourthStar.setCheck(true);
                fifthStar.setCheck(true);
            }
        } else {
            // An unknown id leaves rating and views untouched.
            return;
        }
        // Runs after every star tap so the emoji, texts and button follow the new rating.
        updateRatingViews();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.lib_rate_dialog);


        emojiView = findViewById(R.id.rate_emoji);
        buttonBackground = findViewById(R.id.lib_rate_button_bg);
        buttonText = findViewById(R.id.lib_rate_button);
        resultTitle = findViewById(R.id.rate_result_title);
        tipText = findViewById(R.id.rate_tip);
        resultTip = findViewById(R.id.rate_result_tip);

        // The starting state matches rating 0: neutral emoji, hint shown, result texts hidden, and
        // the button dimmed and disabled so it cannot be pressed before a star is chosen.
        emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
        tipText.setVisibility(View.VISIBLE);
        resultTitle.setVisibility(View.INVISIBLE);
        resultTip.setVisibility(View.INVISIBLE);
        buttonBackground.setEnabled(false);
        buttonText.setAlpha(0.5f);
        buttonBackground.setAlpha(0.5f);
        // The label is upper-cased only here; updateRatingViews later sets the string resource as
        // it is.
        buttonText.setText(activity.getResources().getString(R.string.lib_rate_btn_rate).toUpperCase());

        firstStar = findViewById(R.id.rate_star_1);
        secondStar = findViewById(R.id.rate_star_2);
        thirdStar = findViewById(R.id.rate_star_3);
        fourthStar = findViewById(R.id.rate_star_4);
        fifthStar = findViewById(R.id.rate_star_5);
        // All five stars share this dialog's onClick, which tells them apart by view id.
        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);
        buttonBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is gone whether the store opens or the
                // toast shows.
                RateDialog.this.dismiss();
                StickerUtils.playSound(activity,R.raw.button_tap);
                // Since rating never exceeds 5, only a rating of exactly 5 reaches this branch.
                if (rating >= 5) {
                    openMarketPage();
                    Bundle bundle = new Bundle();
                    // Event name, bundle key and value are the same string, for example
                    // buzo_rating_3 for three stars.
                    bundle.putString("buzo_rating_"+rating, "buzo_rating_"+rating);
                    FirebaseAnalytics.getInstance(activity).logEvent("buzo_rating_"+rating, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("buzo_rating_"+rating, "buzo_rating_"+rating);
                    FirebaseAnalytics.getInstance(activity).logEvent("buzo_rating_"+rating, bundle);
                    Toast.makeText(activity, "Thanks for your rating!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
