/*
 * Collects the status images and videos of the selected chat app and passes the list to a
 * listener. On Android 11 and newer it lists a folder through a document tree URI stored in
 * ConfigPrefs; on older versions it scans a folder under external storage. The constructor stores
 * the listener in the companion and reports that a refresh has started. It then either republishes
 * the companion's cached list at once or starts loadStatuses in a background coroutine. Every
 * publish goes through publishStatuses, which calls the listener and then clears
 * MyApplication.statusRefreshPending.
 */
package com.lorrilio.stickercreator.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.lorrilio.stickercreator.MyApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sticker.StickerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.DownloadedMedia
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R
import java.io.File
import java.util.Arrays

/**
 * Loads status media for the WhatsApp variant chosen in ConfigPrefs and hands it to a listener. The
 * list is cached in the companion, so it is shared by every instance.
 */
class WaStatusLoader(private val context: Context, private val listener: RefreshListener?) {

    /**
     * onRefreshStarted is called once, synchronously, from the constructor before any
     * onStatusesLoaded. onStatusesLoaded receives the companion's cached list object itself, not a
     * copy, so changing it changes the cache. When the list comes from loadStatuses, the call runs
     * on a Dispatchers.Default thread.
     */
    interface RefreshListener {
        fun onStatusesLoaded(statuses: ArrayList<DownloadedMedia>)
        fun onRefreshStarted()
    }

    /**
     * Filled only by loadStatuses and never cleared, so it holds the result of this instance's
     * single scan.
     */
    private val statuses = arrayListOf<DownloadedMedia>()
    /**
     * Assigned only when the constructor starts a scan; when the cache is republished directly it
     * stays uninitialized, and reading it then throws UninitializedPropertyAccessException.
     */
    lateinit var loadJob: Job

    companion object {
        /**
         * Shared by all instances across scans. A scan either replaces it with a new list or fills
         * it, and every publish hands this object to the listener.
         */
        private  var cachedStatuses = ArrayList<DownloadedMedia>()
        /**
         * Overwritten by each new instance, so a scan still running for an older instance reports
         * to the most recently constructed listener.
         */
        lateinit var refreshListenerStatic: RefreshListener
    }

    init {
        // A null listener throws NullPointerException here, before any loading starts.
        refreshListenerStatic = listener!!
        refreshListenerStatic.onRefreshStarted()
        // A cache of the other chat app's statuses is dropped, so the chosen app's list is loaded
        // and published even when both hold the same number.
        val app = if (ConfigPrefs.getCurrentWhatsApp(context) == StickerUtils.businessWhatsAppLabel) "whatsapp business" else "whatsapp"
        if (cachedStatuses.any { it.sourceApp != app }) cachedStatuses = arrayListOf()
        // The cache is republished on the caller's thread without a scan only when it is non-empty
        // and no refresh is pending; in every other case the folder is scanned.
        if (!cachedStatuses.isNullOrEmpty() && !MyApplication.statusRefreshPending) {
            publishStatuses(cachedStatuses)
        } else {
            loadJob = CoroutineScope(Dispatchers.Default).launch {
                loadStatuses()
            }
        }
    }

    /**
     * The flag is cleared only after the listener returns, so if onStatusesLoaded throws, the
     * refresh stays pending.
     */
    private fun publishStatuses(list: ArrayList<DownloadedMedia>) {
        refreshListenerStatic.onStatusesLoaded(list)
        MyApplication.statusRefreshPending = false
    }

    /**
     * Shared by both API paths: entries are collected into statuses, sorted newest first, copied
     * into or added to the companion cache, and then published. The Android 11+ path can also end
     * early with the existing cache or with nothing published.
     */
    private fun loadStatuses() {
        // From Android 11 (API 30) the folder is read through DocumentFile from the tree URI saved
        // in ConfigPrefs; below that, java.io.File paths built from string resources are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isBusiness = ConfigPrefs.getCurrentWhatsApp(context) == StickerUtils.businessWhatsAppLabel

            var newStatuses : Array<DocumentFile> = arrayOf()
            var noMedia : DocumentFile? = null
            var statusFolder : DocumentFile? = null
            try {
                if (isBusiness) {
                    // A URI that does not resolve to a folder ends in the !! or in listFiles
                    // throwing; the catch below then republishes the existing cache.
                    statusFolder = DocumentFile.fromTreeUri(context.applicationContext, Uri.parse(ConfigPrefs.getWAAUri(context)))
                    newStatuses = statusFolder!!.listFiles()
                    // The .nomedia URI is built by appending an encoded slash (%2F) and the name
                    // to the tree URI string. The business branch lists the folder before building
                    // it and the other branch after, which gives the same result.
                    noMedia = DocumentFile.fromSingleUri(
                        context.applicationContext,
                        Uri.parse(statusFolder.uri.toString() + "%2F" + ".nomedia")
                    )
                } else {
                    statusFolder = DocumentFile.fromTreeUri(context.applicationContext, Uri.parse(ConfigPrefs.getWAUri(context)))
                    noMedia = DocumentFile.fromSingleUri(
                        context.applicationContext,
                        Uri.parse(statusFolder!!.uri.toString() + "%2F" + ".nomedia")
                    )
                    newStatuses = statusFolder.listFiles()

                }
                // the .nomedia entry is not counted as a status
                val noMediaCount: Int = try {
                    // A missing noMedia object throws at the !! and, like any failure of exists(),
                    // is counted as 1.
                    if (noMedia!!.exists()) {
                        1
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    1
                }

                //compare newStatuses and if different from prevfiles redo
                if (isBusiness) {
                    // Counts and names are compared. For example, 5 entries including .nomedia
                    // give 4, so a cache of the same 4 files is republished without listing them.
                    if (MyApplication.statusRefreshPending && !cachedStatuses.isNullOrEmpty() && cachedStatuses.size == newStatuses.size - noMediaCount
                        && newStatuses.all { it.name!!.endsWith(".nomedia") || cachedStatuses.any { cached -> cached.fileName == it.name } }) {
                        publishStatuses(cachedStatuses)
                        return
                    }
                    // Every entry except .nomedia becomes a status, whatever its type, with the
                    // same two fixed trailing arguments and no dimensions read from the file.
                    for (status in newStatuses) {
                        if (!status.name!!.endsWith(".nomedia")) {
                            val media = DownloadedMedia("whatsapp business", status.name, status.uri.toString(), 9, 6)
                            // DocumentFile.lastModified returns 0 when the time is unknown, so
                            // such entries sort last.
                            media.modified = status.lastModified()
                            statuses.add(media)
                        }
                    }
                    // Compares item2 to item1, so the newest entries come first.
                    statuses.sortWith { item1, item2 -> compareBusinessItems(item1, item2) }

                    // The same non-empty set of files is treated as unchanged. The method returns
                    // without updating the cache or publishing.
                    if (statuses.size != cachedStatuses.size || statuses.any { status -> cachedStatuses.none { it.fileName == status.fileName } }) {
                        //statuses not equal, update
                    } else {
                        // Reaching this branch means the counts match and every name is already
                        // cached. If the scan found nothing, the cache was empty too; the empty
                        // list is then published, for example when the folder holds only .nomedia.
                        if (statuses.isNullOrEmpty()) {
                            cachedStatuses.clear() //clear as everything has been deleted anyway
                            publishStatuses(cachedStatuses)
                            return
                        } else {
                            // Here the listener has received onRefreshStarted but gets no
                            // onStatusesLoaded, and statusRefreshPending is left as it was.
                            return
                        }
                    }
                } else {
                    // Same fast path as the business branch: with a refresh pending, unchanged
                    // file names republish the cache without building entries.
                    if (MyApplication.statusRefreshPending && !cachedStatuses.isNullOrEmpty() && cachedStatuses.size == newStatuses.size - noMediaCount
                        && newStatuses.all { it.name!!.endsWith(".nomedia") || cachedStatuses.any { cached -> cached.fileName == it.name } }) {
                        publishStatuses(cachedStatuses)
                        return
                    }

                    // Every entry is tagged "whatsapp", which is the value the constructor
                    // compares with sourceApp when it decides whether to drop the cache.
                    for (status in newStatuses) {
                        if (!status.name!!.endsWith(".nomedia")) {
                            val media = DownloadedMedia("whatsapp", status.name, status.uri.toString(), 9, 6)
                            media.modified = status.lastModified()
                            statuses.add(media)
                        }
                    }
                    // Newest first by the modified time taken from DocumentFile.lastModified.
                    statuses.sortWith { item1, item2 -> compareWhatsAppItems(item1, item2) }
                    // Any difference in count or in a name leaves this if empty, so control falls
                    // through to replace the cache below.
                    if (statuses.size != cachedStatuses.size || statuses.any { status -> cachedStatuses.none { it.fileName == status.fileName } }) {
                        //statuses not equal, update
                    } else {
                        if (statuses.isNullOrEmpty()) {
                            cachedStatuses.clear() //clear as everything has been deleted anyway
                            publishStatuses(cachedStatuses)
                            return
                        } else {
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while listing or comparing publishes the current cache, even an
                // empty one, and is then reported to Crashlytics.
                publishStatuses(cachedStatuses)
                FirebaseCrashlytics.getInstance().recordException(e)
                return
            }

            try {
                // A new list is cached, so a list published earlier is not changed while a
                // listener reads it.
                cachedStatuses = ArrayList(statuses)
                // An exception thrown by the listener is swallowed, and in that case
                // statusRefreshPending stays set.
                publishStatuses(cachedStatuses)
            } catch (ignored: Exception) {

            }

        } else {
            // The pre-Android 11 path reads real files, so it can decode dimensions that the
            // document path leaves as fixed values.
            if (ConfigPrefs.getCurrentWhatsApp(context) == StickerUtils.businessWhatsAppLabel) {
                // The first folder path is tried; if it does not exist, the second resource path
                // is used instead.
                var filePath = (Environment.getExternalStorageDirectory().toString()
                        + File.separator + context.resources.getString(R.string.string_path_BusinessWhatsapp) + File.separator)
                var folder = File(filePath)
                if (!folder.exists()) {
                    filePath = (Environment.getExternalStorageDirectory().toString()
                            + File.separator + context.resources.getString(R.string.string_path_BusinessWhatsapp2) + File.separator)
                }
                // Rebuilt from filePath, which may now hold the second path.
                folder = File(filePath)
                if (folder.exists()) {
                    var files = folder.listFiles()
                    // An existing but empty or unreadable first folder also falls back to the
                    // second path. If filePath is already the second path, the same folder is
                    // simply listed again.
                    if (files == null || files.isEmpty()) {
                        filePath = (Environment.getExternalStorageDirectory().toString()
                                + File.separator + context.resources.getString(R.string.string_path_BusinessWhatsapp2) + File.separator)
                        folder = File(filePath)
                        files = folder.listFiles()
                    }
                    // Any other exception ends the scan for the remaining files. Entries added
                    // before it are kept and published.
                    try {
                        if (files != null && files.isNotEmpty()) {
                            if (files.size > 1) {
                                // Sorted newest first by File.lastModified, so statuses keep that
                                // order as they are added.
                                Arrays.sort(files) { file1, file2 -> compareBusinessFilesByModified(file1, file2) }
                            }
                            // Only these case-sensitive suffixes are taken. Any other file,
                            // .nomedia included, is skipped without an entry.
                            for (file in files) {
                                if (file.name.endsWith(".jpg") || file.name.endsWith(".png") || file.name.endsWith(
                                        ".gif"
                                    )
                                ) {
                                    val options = BitmapFactory.Options()
                                    // With inJustDecodeBounds, only the size is read and no pixel
                                    // memory is allocated. If decoding fails, outHeight and
                                    // outWidth are -1, and the file is still added with those
                                    // values.
                                    options.inJustDecodeBounds = true
                                    BitmapFactory.decodeFile(file.absolutePath, options)
                                    val height = options.outHeight
                                    val width = options.outWidth
                                    // Height is passed before width here and in the video case.
                                    val status = DownloadedMedia(
                                        "whatsapp business", file.name, file.absolutePath, height, width
                                    )
                                    statuses.add(status)
                                } else if (file.name.endsWith(".mp4") || file.name.endsWith(".3gp")) {
                                    val retriever = MediaMetadataRetriever()
                                    // A video that cannot be read, or lacks a metadata key, throws
                                    // at setDataSource, the !! or parseInt and is skipped.
                                    try {
                                        retriever.setDataSource(file.absolutePath)
                                        var width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!)
                                        var height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!)
                                        val rotation = Integer.parseInt(
                                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                                        )

                                        // Rotated videos have their stored sides swapped. For
                                        // example, 1280 by 720 with rotation 90 gives width 720
                                        // and height 1280.
                                        if (rotation == 90 || rotation == 270) { //wrong orientation
                                            val tmp: Int = width
                                            width = height
                                            height = tmp
                                        }

                                        val status = DownloadedMedia(
                                            "whatsapp business", file.name, file.absolutePath, height, width
                                        )
                                        statuses.add(status)
                                    } catch (ignored: Exception) {

                                    } finally {
                                        // Runs for both added and skipped videos, so each
                                        // retriever is released.
                                        retriever.release()
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }
                // A non-empty cache is replaced rather than cleared, so a list handed to a
                // listener earlier keeps its contents. An empty cache is kept and filled in place,
                // so an empty list published earlier gains the new entries.
                if (!cachedStatuses.isNullOrEmpty()) {
                    try {
                        cachedStatuses = arrayListOf()
                    } catch (ignored: Exception) {

                    }
                }
                // When the folder does not exist, statuses is empty and an empty list is
                // published.
                try {
                    cachedStatuses.addAll(statuses)
                } catch (ignored: Exception) {

                }
                publishStatuses(cachedStatuses)
            } else {
                // Same two-path fallback as the business branch, using the WhatsApp string
                // resources.
                var filePath = (Environment.getExternalStorageDirectory().toString()
                        + File.separator + context.resources.getString(R.string.string_path_whatsapp) + File.separator)
                var folder = File(filePath)
                if (!folder.exists()) {
                    filePath = (Environment.getExternalStorageDirectory().toString()
                            + File.separator + context.resources.getString(R.string.string_path_whatsapp2) + File.separator)
                }
                folder = File(filePath)
                if (folder.exists()) {
                    var files = folder.listFiles()
                    // An empty or unreadable folder falls back to the second path, as in the
                    // business branch.
                    if (files == null || files.isEmpty()) {
                        filePath = (Environment.getExternalStorageDirectory().toString()
                                + File.separator + context.resources.getString(R.string.string_path_whatsapp2) + File.separator)
                        folder = File(filePath)
                        files = folder.listFiles()
                    }
                    try {
                        if (files != null && files.isNotEmpty()) {
                            if (files.size > 1) {
                                Arrays.sort(files) { file1, file2 -> compareWhatsAppFilesByModified(file1, file2) }
                            }
                            for (file in files) {
                                if (file.name.endsWith(".jpg") || file.name.endsWith(".png") || file.name.endsWith(
                                        ".gif"
                                    )
                                ) {
                                    // Logs every image path at error level under the tag
                                    // "filepath".
                                    Log.e("filepath", "filePath--->" + file.absolutePath + "file name-->" + file.name)
                                    val options = BitmapFactory.Options()
                                    options.inJustDecodeBounds = true
                                    BitmapFactory.decodeFile(file.absolutePath, options)
                                    val height = options.outHeight
                                    val width = options.outWidth
                                    val status = DownloadedMedia(
                                        "whatsapp", file.name, file.absolutePath, height, width
                                    )
                                    statuses.add(status)
                                } else if (file.name.endsWith(".mp4") || file.name.endsWith(".3gp")) {
                                    Log.e("filepath", "filePathSecond--->" + file.absolutePath + "file name-->" + file.name)
                                    val retriever = MediaMetadataRetriever()
                                    // A video that cannot be read, or lacks a metadata key, throws
                                    // at setDataSource, the !! or parseInt and is skipped.
                                    try {
                                        retriever.setDataSource(file.absolutePath)
                                        var width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!)
                                        var height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!)
                                        val rotation = Integer.parseInt(
                                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                                        )

                                        if (rotation == 90 || rotation == 270) { //wrong orientation
                                            val tmp: Int = width
                                            width = height
                                            height = tmp
                                        }

                                        val status = DownloadedMedia(
                                            "whatsapp", file.name, file.absolutePath, height, width
                                        )
                                        statuses.add(status)
                                    } catch (ignored: Exception) {

                                    } finally {
                                        retriever.release()
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }
                if (!cachedStatuses.isNullOrEmpty()) {
                    try {
                        cachedStatuses = arrayListOf()
                        cachedStatuses.clear()
                    } catch (ignored: Exception) {

                    }
                }
                try {
                    cachedStatuses.addAll(statuses)
                } catch (ignored: Exception) {

                }
                // Published whether the scan found files or not, and statusRefreshPending is
                // cleared once the listener returns.
                publishStatuses(cachedStatuses)

            }
        }
    }

    /**
     * Descending by modified, so newer items come first; equal times return 0 and keep their
     * relative order in sortWith.
     */
    private fun compareBusinessItems(item1: DownloadedMedia, item2: DownloadedMedia): Int {
        return item2.modified.compareTo(item1.modified)
    }

    private fun compareWhatsAppItems(item1: DownloadedMedia, item2: DownloadedMedia): Int {
        return item2.modified.compareTo(item1.modified)
    }

    /**
     * Descending by File.lastModified; a null element would throw at the !!.
     */
    private fun compareBusinessFilesByModified(item1: File?, item2: File?): Int {
        return item2!!.lastModified().compareTo(item1!!.lastModified())
    }

    private fun compareWhatsAppFilesByModified(item1: File?, item2: File?): Int {
        return item2!!.lastModified().compareTo(item1!!.lastModified())
    }
}
