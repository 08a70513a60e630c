/*
 * Shows the media saved by the app in a grid and keeps that grid current. When the view is
 * created, a load starts. If a stored preference says older files were not yet moved, a background
 * task moves them, records that, then lists the folder. Otherwise it lists the folder at once.
 * Listing goes through WADownloadsLoader, whose callbacks show the progress bar, swap the contents
 * of items and choose between the grid and the empty view. Reloads from broadcasts or callers
 * clear the grid first and rerun the same path.
 */
package app.status.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.lorrilio.stickercreator.utils.WADownloadsLoader;

import app.adapters.DownloadedMediaAdapter;

import app.databinding.StickerListBaseBinding;

import java.io.File;
import java.util.ArrayList;

import app.sticker.StickerUtils;

import model.DownloadedMedia;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Lists saved media in a two-column grid. Any save or delete broadcast reloads the whole list,
 * until onDestroy unregisters both receivers.
 */
public class DownloadedFragment extends Fragment{
    /**
     * The adapter is built on this list object. Every update here clears and refills it in place,
     * then calls notifyDataSetChanged.
     */
    public ArrayList<DownloadedMedia> items = new ArrayList<>();

    private DownloadedMediaAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private StickerListBaseBinding binding;
    private BroadcastReceiver deleteReceiver;
    private Activity activity;
    boolean loading = false;
    private BroadcastReceiver downloadReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded, container, false);
        View root = binding.getRoot();
        // The activity is kept for the receivers, the loader and the preference calls, which all
        // use it after this method returns, onDestroy included.
        activity = getActivity();

        // There are two spans, so findFirstVisibleItemPositions returns two positions. The scroll
        // listener tests only the first span's position: a value of 6 shows the button and 5 hides
        // it.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.downloadedList.setLayoutManager(layoutManager);

        adapter = new DownloadedMediaAdapter(items, activity);
        binding.downloadedList.setAdapter(adapter);
        binding.downloadedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button appears once the list is past its first rows
                if (layoutManager.findFirstVisibleItemPositions(null)[0] > 5)
                    binding.fab.show();
                else
                    binding.fab.hide();
            }
        });
        binding.fab.setOnClickListener(this::onScrollToTopClick);


        // Both receivers are registered on the activity and stay registered until onDestroy. Each
        // broadcast runs a full reload.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadData();
            }
        };

        activity.registerReceiver(downloadReceiver, new IntentFilter("storysaverforinstagram.storydownloader.instastorysaver.activity.BR_SAVE_STATUS"));

        deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadData();
            }
        };

        activity.registerReceiver(deleteReceiver, new IntentFilter("storysaverforinstagram.storydownloader.instastorysaver.activity.BR_DELETE_STATUS"));

        // The receivers are registered before the first load, so a save or delete broadcast that
        // arrives while the load runs starts another reload.
        loadStatuses();
        return root;
    }

    private void loadStatuses() {
        // Older saved statuses are moved once before the saved list is read
        if (!ConfigPrefs.isOldWAStatusGoted(activity)) {
            new CopyStatusTask().execute();
        } else {
           fetchStatusesFromStorage();
        }
    }

    /**
     * No start method is called on the loader here, and the UI reacts only through its two
     * callbacks. onLoadStarted shows the spinner and hides the empty view, and onMediaListed fills
     * the grid.
     */
    private void fetchStatusesFromStorage() {
        new WADownloadsLoader(activity, new WADownloadsLoader.StatusListener() {
            @Override
            public void onMediaListed(ArrayList<DownloadedMedia> medias) {
                // runOnUiThread makes the list and view changes happen on the main thread,
                // whatever thread the loader calls back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results replace the list, so two loads started close together do not
                        // list entries twice.
                        items.clear();
                        items.addAll(medias);
                        loading = false;
                        binding.loadingProgress.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        if (items.size() > 0) {
                            binding.noStatusLayout.setVisibility(View.GONE);
                            binding.downloadedList.setVisibility(View.VISIBLE);
                        } else {

                            binding.noStatusLayout.setVisibility(View.VISIBLE);
                            binding.downloadedList.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onLoadStarted() {
                loading = true;
                binding.noStatusLayout.setVisibility(View.GONE);
                binding.loadingProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Each call has its own try, so a failure on the first still lets the second
        // run.
        try {
            activity.unregisterReceiver(deleteReceiver);
        } catch (Exception e) {
        }
        try {
            activity.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Clearing and notifying first empties the grid at once. loadStatuses then repeats the copy
     * check, which goes straight to listing once the preference is set.
     */
    public void reloadData() {
        items.clear();
        adapter.notifyDataSetChanged();
        loadStatuses();
    }

    private void onScrollToTopClick(View view) {
        binding.downloadedList.smoothScrollToPosition(0);
    }

    /**
     * For callers that changed entries through the adapter, invalidateSpanAssignments makes the
     * staggered grid lay out its spans again so removed items leave no gaps. Only the empty layout
     * is toggled here; the grid's own visibility stays as it is.
     */
    public void refreshEmptyView() {
        adapter.notifyDataSetChanged();
        layoutManager.invalidateSpanAssignments();
        if (adapter.getItemCount() == 0)
            binding.noStatusLayout.setVisibility(View.VISIBLE);
        else
            binding.noStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Runs the one-time move off the main thread. onPostExecute then runs on the main thread after
     * doInBackground returns.
     */
    private class CopyStatusTask extends AsyncTask<Void, Void, Void> {
        private CopyStatusTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loading = true;
            // Moves files from the storage folder to the download folder path. This blocking file
            // work is why it sits in doInBackground.
            StickerUtils.copyAndDeleteFiles(activity,new File(StickerUtils.getStorageFolderPath(activity)),StickerUtils.getDownloadFolderPath(activity));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loading = false;
            super.onPostExecute(result);
            // The preference is set before listing, so later loads skip the copy and call
            // fetchStatusesFromStorage directly.
            ConfigPrefs.markOldWAStatusGoted(activity);
            fetchStatusesFromStorage();
        }
    }
}
