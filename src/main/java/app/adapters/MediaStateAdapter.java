/*
 * Feeds a ViewPager2 one StoryVideoFragment per DownloadedMedia entry. Each fragment gets only its
 * index and the isFromWAStatus flag, so it must find its media by that index. The list serves only
 * for the page count.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.status.fragments.StoryVideoFragment;

import java.util.ArrayList;

import model.DownloadedMedia;

public final class MediaStateAdapter extends FragmentStateAdapter {
    private ArrayList<DownloadedMedia> items;
    private boolean isFromWAStatus;

    @Override
    public Fragment createFragment(int position) {
        return StoryVideoFragment.newInstance(this.isFromWAStatus, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public MediaStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<DownloadedMedia> items, boolean isFromWAStatus) {
        super(fragmentManager, lifecycle);
        this.items = items;
        this.isFromWAStatus = isFromWAStatus;
    }
}
