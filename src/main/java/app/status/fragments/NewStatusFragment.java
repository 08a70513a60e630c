/*
 * Shows the statuses found by WaStatusLoader in a two-column grid, with a scroll-to-top button and
 * a card that opens the chosen messaging app. Entries reach the grid by two routes: the loader's
 * RefreshListener, started by loadStatuses, and onStatusesUpdated, called through
 * StatusListenerHost. Both routes replace the contents of statusFiles, the list the adapter was
 * built on, then notify the adapter and pick either the grid or the empty view. reloadFiles and
 * loadStatuses clear the grid before a new load, so stale entries are not shown while it runs.
 */
package app.status.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrilio.stickercreator.activity.DashboardSDActivity;
import com.lorrilio.stickercreator.utils.AppOpenManager;
import com.lorrilio.stickercreator.utils.ConfigPrefs;
import com.lorrilio.stickercreator.utils.WaStatusLoader;

import app.adapters.VideoListAdapter;

import app.databinding.StoryListBaseBinding;

import java.io.File;
import java.util.ArrayList;

import model.DownloadedMedia;
import model.GalleryAlbum;
import model.GalleryImage;

import listeners.StatusListenerHost;

import app.sticker.StickerUtils;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class NewStatusFragment extends Fragment implements StatusListenerHost.StatusListener {
    /**
     * Declared with Object entries, but every add in this class puts in a DownloadedMedia. The
     * adapter reads this same list object.
     */
    public ArrayList<Object> statusFiles = new ArrayList<>();
    public ArrayList<DownloadedMedia> statusItems = new ArrayList<>();

    private VideoListAdapter adapter;
    private StoryListBaseBinding binding;
    boolean loading = false;
    private StaggeredGridLayoutManager layoutManager;
    WaStatusLoader statusLoader;
    String whatsAppPackage = "";

    int selectedIndex = -1;
    private Activity activity;
    private boolean firstLoad = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new, container, false);
        activity = getActivity();
        whatsAppPackage = ConfigPrefs.getCurrentWhatsApp(activity);
        // There are two spans, and the scroll listener checks only the first span's first visible
        // position. A value of 6 shows the button and 5 hides it.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvNewImagesVideos.setLayoutManager(this.layoutManager);

        adapter = new VideoListAdapter(statusFiles, getActivity());
        binding.rvNewImagesVideos.setAdapter(adapter);

        binding.rvNewImagesVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        Log.e("endLoadingData","oncreate---->");
        loadStatuses();

        binding.cvGoWa.setOnClickListener(v ->{
            onOpenWhatsAppClick(v);
        });
        return binding.getRoot();
    }

    /**
     * Clears both lists and notifies before the loader exists, so the grid is empty while loading.
     * The new WaStatusLoader replaces any earlier one held in statusLoader, and results reach the
     * grid only through the listener below.
     */
    private void loadStatuses() {
        Log.e("endLoadingData","getStatusFilescall---->");
        statusItems.clear();
        statusFiles.clear();
        adapter.notifyDataSetChanged();
        statusLoader = new WaStatusLoader(activity, new WaStatusLoader.RefreshListener() {
            @Override
            public void onStatusesLoaded(ArrayList<DownloadedMedia> statuses) {
                // runOnUiThread makes the list and view changes happen on the main thread,
                // whatever thread the loader calls back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results replace the list rather than being appended, so overlapping
                        // loads do not list an entry twice.
                        statusFiles.clear();
                        statusFiles.addAll(statuses);
                        loading = false;

                        adapter.notifyDataSetChanged();
                        binding.progressNewStory.setVisibility(View.GONE);
                        if (statusFiles.size() > 0){
                            binding.llNoStatus.setVisibility(View.GONE);
                            binding.rvNewImagesVideos.setVisibility(View.VISIBLE);
                        }else {
                            binding.llNoStatus.setVisibility(View.VISIBLE);
                            binding.rvNewImagesVideos.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // Shows the spinner only. The empty view keeps its state until results arrive.
            @Override
            public void onRefreshStarted() {
                loading = true;
                binding.progressNewStory.setVisibility(View.VISIBLE);

                Log.e("endLoadingData","startLoading---->");
            }
        });
    }

    private void onScrollToTopClick(View view) {
        binding.rvNewImagesVideos.smoothScrollToPosition(0);
    }

    @Override
    public void onFilesChanged(ArrayList<GalleryAlbum> albums, ArrayList<GalleryImage> recentPics) {

    }

    private void onOpenWhatsAppClick(View view){
        launchWhatsApp();
    }
    /**
     * Maps the saved choice to a package. The business label gives the business package, the GB
     * label gives the GB package, and any other value gives the default package.
     */
    private void launchWhatsApp() {
        PackageManager packageManager = activity.getPackageManager();
        Intent launchIntent;
        try {
            // Picks the WhatsApp variant that matches the saved choice
            launchIntent = packageManager.getLaunchIntentForPackage(ConfigPrefs.getCurrentWhatsApp(activity).equals(StickerUtils.businessWhatsAppLabel)
                    ? "com.whatsapp.w4b" : ConfigPrefs.getCurrentWhatsApp(activity).equals(StickerUtils.gbWhatsAppLabel) ?
                    "com.gbwhatsapp" : "com.whatsapp");
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry. Throwing here sends that case to the same catch, so the click then
            // does nothing.
            if (launchIntent == null) {
                throw new PackageManager.NameNotFoundException();
            }
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Both flags are set before startActivity, so they are in place when the host resumes.
            // The cast needs the host to be a DashboardSDActivity; otherwise a ClassCastException
            // escapes the catch below.
            AppOpenManager.allowNextShow = false;
            ((DashboardSDActivity) activity).pendingResume = "whatsapp";
            startActivity(launchIntent);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }


    /**
     * Hides the grid as well as clearing it. Nothing shows until a loader callback finds entries
     * and makes the grid visible again.
     */
    public void reloadFiles() {
        Log.e("endLoadingData","getNewFiles---->");
        binding.rvNewImagesVideos.setVisibility(View.GONE);
        statusItems.clear();
        statusFiles.clear();
        adapter.notifyDataSetChanged();
        loadStatuses();
    }


    /**
     * invalidateSpanAssignments makes the staggered grid reassign spans after entries were
     * removed, so no gaps remain. Only the empty layout is toggled here; the grid's visibility is
     * left unchanged.
     */
    public void refreshEmptyView() {
        adapter.notifyDataSetChanged();
        layoutManager.invalidateSpanAssignments();
        if (adapter.getItemCount() == 0) {
           binding.llNoStatus.setVisibility(View.VISIBLE);
        } else {
           binding.llNoStatus.setVisibility(View.GONE);
        }
    }


    /**
     * A non-empty update replaces the grid's entries with the passed pictures, each as the
     * DownloadedMedia the grid shows. An empty update keeps the current entries.
     */
    @Override
    public void onStatusesUpdated(ArrayList<GalleryImage> updatedStatusPics) {
        if (updatedStatusPics.size()>0) {
            statusItems.clear();
            statusFiles.clear();
            for (GalleryImage pic : updatedStatusPics) {
                // For example, a picture at /a/b/c.jpg becomes an entry named c.jpg that keeps the
                // full path. The other arguments are the same for every entry.
                statusFiles.add(new DownloadedMedia("whatsapp", new File(pic.getPath()).getName(), pic.getPath(), 9, 6));
            }
        }
        // This runs for empty updates too, so an empty update still hides the spinner and chooses
        // the view from the entries already held.
        if (statusFiles.size() > 0){
            binding.llNoStatus.setVisibility(View.GONE);
            binding.rvNewImagesVideos.setVisibility(View.VISIBLE);
        }else {
            binding.llNoStatus.setVisibility(View.VISIBLE);
            binding.rvNewImagesVideos.setVisibility(View.GONE);
        }
        binding.progressNewStory.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();

    }
}
