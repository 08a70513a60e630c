/*
 * Data object for one status or saved file. The source app, name, path and size are fixed at
 * construction, while the caption, modified time and selection flag can change later.
 */
package model;

import java.io.Serializable;

/**
 * One status or saved file. Serializable because lists of it travel as an intent extra
 * ("VideoObject"). On Android 11+ path holds a document URI string instead of a file path.
 */
public class DownloadedMedia implements Serializable {

    private final String sourceApp;
    private final String fileName;
    private final String path;
    /**
     * The constructor takes height before width; swapping the arguments swaps the stored
     * dimensions.
     */
    private final int height;
    private final int width;
    private String caption;
    /**
     * 0 until setModified runs; no value is read from the file here.
     */
    private long modified;
    private boolean selected;

    public DownloadedMedia(String sourceApp, String fileName, String path, int height, int width) {
        this.sourceApp = sourceApp;
        this.fileName = fileName;
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the same value as getFileName.
     */
    public String getName() {
        return fileName;
    }

    /**
     * The path identifies the item when selections are compared.
     */
    public String getId() {
        // Two items with the same path get equal ids, even if they came from different source
        // apps.
        return path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Null when the item carries no caption (statuses never do).
     */
    public String getCaption() {
        return caption;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
