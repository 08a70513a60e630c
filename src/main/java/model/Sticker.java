/*
 * Pairs a sticker's file name with its path, both set once in the constructor. getFileName and
 * getFilePath are aliases of getImageFileName and getImagePath.
 */
package model;

/**
 * One sticker image of a pack: its file name inside the app's files directory and its full path.
 * Stored as JSON by StickerPackStore, so the field names are the stored keys.
 */
public class Sticker {

    private String imageFileName;
    private String imagePath;

    /**
     * fileName is the name that StickerPack.getSticker matches against.
     */
    public Sticker(String fileName, String filePath) {
        this.imageFileName = fileName;
        this.imagePath = filePath;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getFileName() {
        return imageFileName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getFilePath() {
        return imagePath;
    }
}
