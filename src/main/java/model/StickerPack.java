/*
 * Holds one pack's identity, display name, tray icon, version, timestamp and sticker list. Several
 * getters read the same field under another name: getId reads identifier, getSubtitle reads
 * publisher, getImageDataVersion reads version and getTimestamp reads updatedAt. The whitelisted
 * flag is read through isAddedToWhatsApp. The contact and link fields have no setter or
 * constructor argument here, so they stay null unless they are filled from stored JSON.
 */
package model;

import java.util.ArrayList;

/**
 * A user-made sticker pack. Stored as JSON by StickerPackStore and passed as JSON in the
 * "StickerPack" extra, so the field names are the stored keys. identifier is the id sent to
 * WhatsApp and served by StickerContentProvider; getId returns the same value.
 */
public class StickerPack {

    private String identifier;
    private String name;
    private String publisher;
    private String trayImageFile;
    private String trayImagePath;
    private String version;
    private long updatedAt;
    /**
     * Starts as an empty list, so a pack built by the constructor can be listed before any sticker
     * is added. setStickers replaces this list object instead of copying into it.
     */
    private ArrayList<Sticker> stickers = new ArrayList<>();
    private boolean whitelisted;
    private String iosAppStoreLink;
    private String publisherEmail;
    private String publisherWebsite;
    private String privacyPolicyWebsite;
    private String licenseAgreementWebsite;

    public StickerPack(String trayImageFile, String trayImagePath, String identifier, String name, String version) {
        this.trayImageFile = trayImageFile;
        this.trayImagePath = trayImagePath;
        this.identifier = identifier;
        this.name = name;
        this.version = version;
        // WhatsApp requires a publisher; packs are published under the app's name.
        this.publisher = "Sticker Maker";
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getId() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSubtitle() {
        return publisher;
    }

    /**
     * The tray icon's file name inside the app's files directory.
     */
    public String getTrayImageFile() {
        return trayImageFile;
    }

    public void setTrayImageFile(String trayImageFile) {
        this.trayImageFile = trayImageFile;
    }

    public String getTrayImagePath() {
        return trayImagePath;
    }

    public void setTrayImagePath(String trayImagePath) {
        this.trayImagePath = trayImagePath;
    }

    /**
     * Raised by one on every edit; WhatsApp reloads the images when it changes.
     */
    public String getVersion() {
        return version;
    }

    public String getImageDataVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getTimestamp() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the live list, so adding to it changes the pack.
     */
    public ArrayList<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(ArrayList<Sticker> stickers) {
        this.stickers = stickers;
    }

    /**
     * The sticker whose file name is fileName, or null.
     */
    public Sticker getSticker(String fileName) {
        for (Sticker sticker : stickers) {
            // Matches by exact, case-sensitive file name and returns the first match. A null
            // fileName matches no sticker.
            if (sticker.getImageFileName().equals(fileName)) return sticker;
        }
        return null;
    }

    /**
     * True once setWhitelisted(true) has been called, or when the stored JSON had whitelisted set
     * to true.
     */
    public boolean isAddedToWhatsApp() {
        return whitelisted;
    }

    public void setWhitelisted(boolean whitelisted) {
        this.whitelisted = whitelisted;
    }

    public String getIosAppStoreLink() {
        return iosAppStoreLink;
    }

    public String getPublisherEmail() {
        return publisherEmail;
    }

    public String getPublisherWebsite() {
        return publisherWebsite;
    }

    public String getPrivacyPolicyWebsite() {
        return privacyPolicyWebsite;
    }

    public String getLicenseAgreementWebsite() {
        return licenseAgreementWebsite;
    }
}
