/*
 * Presents a five-page introduction, each page a LayoutFragment inflated from one of the intro
 * layouts, with a skip button and fade transitions between pages. Both the skip and done buttons
 * end by running the same back handling as the system back key, so every exit from the intro takes
 * one path.
 */
package com.lorrilio.stickercreator.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.status.fragments.LayoutFragment;

import intro.IntroSliderActivity;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class AppIntroActivity extends IntroSliderActivity {
    private void addIntroSlides() {
        showSkipButton(true);
        // Pages appear in the order they are added, intro1 through intro5.
        addSlide(LayoutFragment.newInstance(R.layout.intro1));
        addSlide(LayoutFragment.newInstance(R.layout.intro2));
        addSlide(LayoutFragment.newInstance(R.layout.intro3));
        addSlide(LayoutFragment.newInstance(R.layout.intro4));
        addSlide(LayoutFragment.newInstance(R.layout.intro5));
        setFadeAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addIntroSlides();
    }

    @Override
    public void onSkipPressed(Fragment offeredFragment) {
        super.onSkipPressed(offeredFragment);
        onBackPressed();
    }

    @Override
    public void onDonePressed(Fragment offeredFragment) {
        super.onDonePressed(offeredFragment);
        onBackPressed();
    }
}
