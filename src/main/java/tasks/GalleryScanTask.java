/*
 * Runs one MediaGalleryLoader query in doInBackground and passes the result to the listener in
 * onPostExecute, on the main thread. The caller's images list is filled in place on the background
 * thread, so the caller should not read or change it until a callback arrives. As with any
 * AsyncTask, an instance can be executed only once.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lorrilio.stickercreator.utils.MediaGalleryLoader;

import java.util.ArrayList;

import model.GalleryAlbum;
import model.GalleryImage;

/**
 * Reads the device gallery off the main thread. Scan type 0 groups every image into albums and
 * reports them with onScanCallback, images then holding the "All" album's images; any other type
 * fetches the Boo/Booinsta images into images and reports them with onImagesFetched.
 */
public class GalleryScanTask extends AsyncTask<Void, Void, ArrayList<GalleryAlbum>> {

    public interface StatusListener {
        void onImagesFetched(ArrayList<GalleryImage> images);

        void onScanCallback(ArrayList<GalleryAlbum> albums, ArrayList<GalleryImage> images);
    }

    private Context context;
    private int scanType;
    private ArrayList<GalleryImage> images;
    private MediaGalleryLoader loader;
    private StatusListener listener;

    public GalleryScanTask(Context context, int scanType, ArrayList<GalleryImage> images, MediaGalleryLoader loader, StatusListener listener) {
        this.context = context;
        this.scanType = scanType;
        this.images = images;
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    protected ArrayList<GalleryAlbum> doInBackground(Void... voids) {
        if (scanType == 0) {
            ArrayList<GalleryAlbum> albums = loader.getAlbums();
            // Index 0 is taken as the All album. An empty album list throws
            // IndexOutOfBoundsException here.
            images.addAll(albums.get(0).getImages());
            return albums;
        }
        images.addAll(loader.getBooInstaImages(context));
        // Returns null in this mode. onPostExecute then ignores the albums argument, because
        // scanType is not 0.
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<GalleryAlbum> albums) {
        if (scanType == 0) {
            listener.onScanCallback(albums, images);
        } else {
            listener.onImagesFetched(images);
        }
    }
}
