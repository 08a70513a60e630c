/*
 * Supplies fragments for a ViewPager. Position 0 is a NewStatusFragment kept in primaryFragment,
 * and every other position is a DownloadedFragment. The page count comes from the size of paths.
 * Each fragment built or restored by instantiateItem is tracked by position through a weak
 * reference, which getCachedFragment reads back.
 */
package app.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.status.fragments.DownloadedFragment;
import app.status.fragments.NewStatusFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    public NewStatusFragment primaryFragment;
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    private ArrayList<String> paths;

    public MediaPagerAdapter(FragmentManager fm, ArrayList<String> paths) {
        // With this behavior only the current page's fragment moves to the resumed state, and the
        // other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.paths = paths;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            NewStatusFragment fragment = new NewStatusFragment();
            primaryFragment = fragment;
            return fragment;
        } else
            return new DownloadedFragment();
    }

    public Fragment getCachedFragment(int position) {
        // Returns null when the position was never instantiated or its fragment has been
        // garbage-collected. Entries are not removed in destroyItem.
        WeakReference<Fragment> weakReference = fragmentRefs.get(position);
        if (weakReference != null)
            return weakReference.get();
        else
            return null;
    }
}
