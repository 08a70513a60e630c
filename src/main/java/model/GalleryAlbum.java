/*
 * Holds an album's name, its all-images flag and its images in the order they were added. getName
 * and getTitle both return the same name field.
 */
package model;

import java.util.ArrayList;

/**
 * A named group of gallery images; the "All" album has allAlbum set.
 */
public class GalleryAlbum {

    private String name;
    private boolean allAlbum;
    private final ArrayList<GalleryImage> images = new ArrayList<>();

    public void addImage(GalleryImage image) {
        images.add(image);
    }

    /**
     * Returns the live list rather than a copy, so anything a caller adds or removes changes the
     * album itself.
     */
    public ArrayList<GalleryImage> getImages() {
        return images;
    }

    public void setAllAlbum(boolean allAlbum) {
        this.allAlbum = allAlbum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }
}
