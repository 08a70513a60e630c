// Stand-in for the AppIntro library's AppIntro activity (under the project's name
// intro.IntroSliderActivity; the served AppIntro versions are built on the old support library):
// a small working replacement. It shows the added slides in a ViewPager2 with Skip, Next and Done
// buttons (Done on the last slide), reports Skip/Done with the current slide, and can cross-fade
// the slides.
package intro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AppIntro, this stub draws no page-indicator dots, and its Next button is plain text
 * rather than an arrow icon. Only the slides and the Skip, Next and Done buttons are shown.
 */
public abstract class IntroSliderActivity extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager2 pager;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;
    private boolean skipButtonEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return slides.get(position);
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });

        skipButton = newButton("SKIP", v -> onSkipPressed(currentSlide()));
        nextButton = newButton("NEXT", v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        doneButton = newButton("DONE", v -> onDonePressed(currentSlide()));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        bar.addView(skipButton);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(nextButton);
        bar.addView(doneButton);

        FrameLayout root = new FrameLayout(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        updateButtons();
    }

    private Button newButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void updateButtons() {
        boolean last = pager.getCurrentItem() >= slides.size() - 1;
        skipButton.setVisibility(skipButtonEnabled && !last ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyItemInserted(slides.size() - 1);
        updateButtons();
    }

    public void showSkipButton(boolean showButton) {
        skipButtonEnabled = showButton;
        updateButtons();
    }

    /** Slides cross-fade instead of sliding. */
    public void setFadeAnimation() {
        pager.setPageTransformer((page, position) -> {
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        });
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
