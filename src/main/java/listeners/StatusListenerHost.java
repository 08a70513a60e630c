/*
 * Declares the callback interface that status lists implement to receive changed status albums and
 * images.
 */
package listeners;

import java.util.ArrayList;

import model.GalleryAlbum;
import model.GalleryImage;

/**
 * Holds the callback a status list implements to hear of changed status files: albums with their
 * images, or just the updated status pictures.
 */
public class StatusListenerHost {
    public interface StatusListener {
        void onFilesChanged(ArrayList<GalleryAlbum> albums, ArrayList<GalleryImage> images);

        /**
         * Gets only the refreshed status pictures, without albums.
         */
        void onStatusesUpdated(ArrayList<GalleryImage> updatedStatusPics);
    }
}
