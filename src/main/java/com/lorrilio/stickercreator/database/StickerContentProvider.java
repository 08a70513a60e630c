/*
 * Serves sticker pack metadata, per-pack sticker file lists and sticker image files to other apps
 * through the ContentResolver interface. onCreate registers URI patterns with the shared matcher,
 * including one asset URI for each tray image and sticker of the packs known at that moment. query
 * sends the metadata and sticker codes to cursor builders, while openAssetFile returns file
 * descriptors for the images. Each lookup re-reads the packs through
 * StickerPackCache.refreshPacks, so the stickerPacks field holds only the latest snapshot. Images
 * come from the app's internal files directory when StickerPackCache.findPackLoaded knows the
 * pack, and otherwise from bundled assets stored under "identifier/fileName".
 */
package com.lorrilio.stickercreator.database;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.lorrilio.stickercreator.utils.StickerPackCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.sticker.StickerUtils;

import model.Sticker;
import model.StickerPack;

public class StickerContentProvider extends ContentProvider {

    /**
     * Shared by every instance; unregistered URIs match NO_MATCH. Codes 1-5 are added in onCreate
     * and read by getType and query.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Starts empty and is overwritten by every getStickerPacks call, so code should read packs
     * through that method rather than this field.
     */
    private List<StickerPack> stickerPacks = new ArrayList<>();
    /**
     * Content URI of the "metadata" path, built on the same authority string that onCreate
     * registers with the matcher.
     */
    public static Uri metadataUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider").appendPath("metadata").build();


    @SuppressLint("NewApi")
    private AssetFileDescriptor openAssetDescriptor(Uri uri, AssetManager am, String fileName, String identifier) {
        try {
            // The asset path is the identifier folder plus the file name, so identifier "pack1"
            // and file "01.webp" open "pack1/01.webp". On IOException the error is logged and null
            // is returned, which openAssetFile passes on to its caller.
            return am.openFd(identifier + "/" + fileName);
        } catch (IOException e) {
            Context context = getContext();
            Objects.requireNonNull(context);
            Log.e(context.getPackageName(), "IOException when getting asset file, uri:" + uri, e);
        }
        return null;
    }

    /**
     * Returns a metadata cursor for the first pack whose identifier equals the last path segment,
     * so ".../metadata/pack1" yields one row. A null segment or an unknown identifier yields a
     * cursor with all columns and no rows.
     */
    private Cursor queryPackMetadata(Uri uri) {
        List<StickerPack> stickerPackList;
        String lastPathSegment = uri.getLastPathSegment();
        Iterator<StickerPack> it = getStickerPacks().iterator();
        while (true) {
                if (!it.hasNext()) {
                    stickerPackList = new ArrayList<>();
                    break;
                }
                StickerPack stickerPack = it.next();
                if (lastPathSegment != null && lastPathSegment.equals(stickerPack.getIdentifier())) {
                    stickerPackList = Collections.singletonList(stickerPack);
                    break;
                }
            }
        return buildPackCursor(uri, stickerPackList);
    }

    @SuppressLint("NewApi")
    private AssetFileDescriptor openAssetFromAssets(Uri uri) {
        Context context = getContext();
        Objects.requireNonNull(context);
        AssetManager am = context.getAssets();
        List<String> pathSegments = uri.getPathSegments();
        // Exactly three segments are required, as in "stickers_asset/pack1/01.webp"; any other
        // count throws IllegalArgumentException.
        if (pathSegments.size() != 3) {
            throw new IllegalArgumentException("path segments should be " + 3 + ", uri is: " + uri);
        }
        String fileName = pathSegments.get(pathSegments.size() - 1);
        Log.e("stickercontent",""+fileName);
        String identifier = pathSegments.get(pathSegments.size() - 2);
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        } else if (!TextUtils.isEmpty(fileName)) {
            // A matching pack is checked for its tray file first and then for its stickers. If
            // neither name matches, the loop goes on to later packs that share the identifier.
            // Finding no file returns null rather than throwing.
            for (StickerPack stickerPack : getStickerPacks()) {
                if (identifier.equals(stickerPack.getIdentifier())) {
                    if (fileName.equals(stickerPack.getTrayImageFile())) {
                        return openAssetDescriptor(uri, am, fileName, identifier);
                    }
                    for (Sticker sticker : stickerPack.getStickers()) {
                        if (fileName.equals(sticker.getImageFileName())) {
                            return openAssetDescriptor(uri, am, fileName, identifier);
                        }
                    }
                    continue;
                }
            }
            return null;
        } else {
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // insert, update and delete all throw UnsupportedOperationException; the provider only
        // supports reads.
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Replaces the cached list on every call, so callers always see the latest refreshPacks
     * result.
     */
    public List<StickerPack> getStickerPacks() {
        this.stickerPacks = StickerPackCache.refreshPacks(getContext());
        return this.stickerPacks;
    }

    private Cursor queryAllPacks(Uri uri) {
        return buildPackCursor(uri, getStickerPacks());
    }

    @SuppressLint("NewApi")
    private Cursor buildPackCursor(Uri uri, List<StickerPack> packs) {
        // newRow fills the columns in this order, so the add calls below must stay in the same
        // sequence as these names.
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_pack_identifier",
                "sticker_pack_name",
                "sticker_pack_publisher",
                "sticker_pack_icon",
                "android_play_store_link",
                "ios_app_download_link",
                "sticker_pack_publisher_email",
                "sticker_pack_publisher_website",
                "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website",
                "image_data_version"});
        for (StickerPack pack : packs) {
            cursor.newRow()
                    .add(pack.getIdentifier())
                    .add(pack.getName())
                    .add(pack.getPublisher())
                    .add(pack.getTrayImageFile())
                    .add(StickerUtils.playStoreUrl)
                    .add(pack.getIosAppStoreLink())
                    .add(pack.getPublisherEmail())
                    .add(pack.getPublisherWebsite())
                    .add(pack.getPrivacyPolicyWebsite())
                    .add(pack.getLicenseAgreementWebsite())
                    .add(pack.getImageDataVersion());
        }
        Context context = getContext();
        Objects.requireNonNull(context);
        // Setting the notification URI lets observers registered for this uri be told about later
        // changes.
        cursor.setNotificationUri(context.getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Codes 1 and 2 are the pack list and one pack's metadata, 3 is a pack's sticker list, 4
        // is a sticker image served as webp and 5 is a tray image served as png. Any other URI
        // throws.
        int matchCode = uriMatcher.match(uri);

        switch (matchCode) {
            case 1:
                return "vnd.android.cursor.dir/vnd.wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider.metadata";
            case 2:
                return "vnd.android.cursor.item/vnd.wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider.metadata";
            case 3:
                return "vnd.android.cursor.dir/vnd.wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider.stickers";
            case 4:
                return "image/webp";
            case 5:
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onCreate() {
        Context context = getContext();
        Objects.requireNonNull(context);
        // The authority string must begin with the app's package name; otherwise the
        // IllegalStateException at the end is thrown and the provider does not start.
        if ("wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider".startsWith(context.getPackageName())) {
            uriMatcher.addURI("wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider", "metadata", 1);
            uriMatcher.addURI("wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider", "metadata/*", 2);
            uriMatcher.addURI("wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider", "stickers/*", 3);
            // Asset URIs are registered only for the packs returned here. Packs added later do not
            // match codes 4 or 5 in getType, but openAssetFile can still serve them because it
            // never consults the matcher.
            try {
                for (StickerPack stickerPack : getStickerPacks()) {
                    uriMatcher.addURI("wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider", "stickers_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getTrayImageFile(), 5);
                    for (Sticker sticker : stickerPack.getStickers()) {
                        uriMatcher.addURI("wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider", "stickers_asset/" + stickerPack.getIdentifier() + "/" + sticker.getImageFileName(), 4);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("StickerCProvider>>>", Log.getStackTraceString(e));
                return true;
            }
        }
        throw new IllegalStateException("your authority (wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.stickercontentprovider) for the content provider should start with your package name: " + getContext().getPackageName());
    }

    @Override
    @SuppressLint("NewApi")
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> pathSegments = uri.getPathSegments();
        // The identifier is the second-to-last path segment. A URI with fewer than two segments
        // throws IndexOutOfBoundsException before any lookup runs.
        StickerPack storedPack = StickerPackCache.findPackLoaded(pathSegments.get(pathSegments.size() - 2), getContext());
        // A pack found by findPackLoaded is served from internal storage. Any other pack falls
        // through to the bundled assets.
        if (storedPack != null) {
            String fileName = pathSegments.get(pathSegments.size() - 1);
            ParcelFileDescriptor parcel = null;
            File stickerFile = null;
            File trayFile = null;
            try {
                trayFile = new File(getContext().getFilesDir().getAbsolutePath() + File.separator + storedPack.getTrayImageFile());
                // Any requested name containing ".png" is served from the pack's tray file,
                // whatever the rest of the name says. The file path is the files directory, a
                // separator and the tray file name.
                if (fileName.contains(".png") && Uri.fromFile(trayFile) != null) {
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    parcel = context.getContentResolver().openFileDescriptor(Uri.fromFile(trayFile), "r");
                } else {
                    try {
                        // Any other name is resolved through storedPack.getSticker(fileName). Any
                        // exception from that lookup or from the open is logged and leaves parcel
                        // null.
                        stickerFile = new File(getContext().getFilesDir().getAbsolutePath() + File.separator + storedPack.getSticker(fileName).getImageFileName());
                        Context context = getContext();
                        Objects.requireNonNull(context);
                        parcel = context.getContentResolver().openFileDescriptor(Uri.fromFile(stickerFile), "r");
                    } catch (Exception ex) {
                        Log.e("StickerMaker>>>", Log.getStackTraceString(ex));
                    }
                }
            } catch (Exception ex) {
                Log.e("StickerMaker>>>", Log.getStackTraceString(ex));
            }
            // An unknown sticker or a file that could not be opened is reported as not found.
            if (parcel == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // Both branches open the file read-only, whatever mode was asked for. Offset 0 with
            // UNKNOWN_LENGTH exposes the whole file.
            return new AssetFileDescriptor(parcel, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        }
        Log.e("StickerCProvider2>>>","Getting images from assets!!!");
        return openAssetFromAssets(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws
            FileNotFoundException {
        // Defers to the ContentProvider default; image requests are answered by openAssetFile.
        return super.openFile(uri, mode);
    }

    @SuppressLint("NewApi")
    private Cursor queryStickers(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_file_name",
                "sticker_emoji"});
        for (StickerPack pack : getStickerPacks()) {
            if (lastPathSegment != null && lastPathSegment.equals(pack.getIdentifier())) {
                for (int i = 0; i < pack.getStickers().size(); i++) {
                    Sticker sticker = pack.getStickers().get(i);
                    try {
                        cursor.addRow(new Object[]{sticker.getImageFileName(), null});
                    } catch (Exception ex) {
                        Log.e("SPGetStickers>>>", "" + Log.getStackTraceString(ex));
                    }
                }
            }
        }
        Context context = getContext();
        Objects.requireNonNull(context);
        cursor.setNotificationUri(context.getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The match code is taken before the cache refresh, so it reflects only the patterns
        // registered in onCreate.
        int matchCode = uriMatcher.match(uri);
        try {
            // When refreshPacks returns nothing, loadPacks runs before the URI is dispatched.
            if (StickerPackCache.refreshPacks(getContext()).isEmpty())
                StickerPackCache.loadPacks(getContext());

            // Code 1 lists every pack, code 2 returns one pack's metadata and code 3 returns that
            // pack's sticker list.
            if (matchCode == 1) {
                return queryAllPacks(uri);
            }

            if (matchCode == 2) {
                return queryPackMetadata(uri);
            }
            if (matchCode != 3) {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            return queryStickers(uri);

        } catch (Exception e) {
            // Every exception, including the unknown-URI error thrown above and failures from the
            // cache or cursor building, is logged and rethrown as the same
            // IllegalArgumentException, so callers see one error type.
            Log.e("StickerCProvider>>>", Log.getStackTraceString(e));
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

}
