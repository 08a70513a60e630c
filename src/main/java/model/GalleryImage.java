/*
 * Carries the MediaStore fields of one image, set through setters. Only the path is read back, and
 * compareTo lets a list of images be sorted by date added.
 */
package model;

/**
 * One image row from MediaStore. The natural order is newest first (dateAdded descending).
 */
public class GalleryImage implements Comparable<GalleryImage> {

    private int mediaType;
    private String path;
    private String albumName;
    private String mimeType;
    private long dateAdded;
    private float latitude;
    private float longitude;
    private long size;
    private boolean filtered;

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    @Override
    public int compareTo(GalleryImage other) {
        // The arguments are swapped on purpose. With this at 100 and other at 200,
        // Long.compare(200, 100) is positive, so the older image sorts after the newer one. Equal
        // dates compare as 0.
        return Long.compare(other.dateAdded, dateAdded);
    }
}
