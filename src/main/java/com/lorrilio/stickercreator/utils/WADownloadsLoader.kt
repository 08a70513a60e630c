/*
 * Scans a download folder on an IO coroutine started from the constructor and builds a list of
 * DownloadedMedia entries tagged "whatsapp". onLoadStarted fires synchronously in init, before the
 * scan begins. onMediaListed fires from the background thread once the scan ends, even if the
 * folder is missing or an exception stopped the loop. Files are ordered newest first; images get
 * their size from a bounds-only decode, and videos from MediaMetadataRetriever, with width and
 * height swapped for rotated videos. mediaList is a public field filled in the background, so
 * reading it before onMediaListed may show a partial list.
 */
package com.lorrilio.stickercreator.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Log
import app.sticker.StickerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.DownloadedMedia
import java.io.File
import java.util.Arrays

class WADownloadsLoader(var context: Context, var statusListener: StatusListener) {

    /**
     * onLoadStarted runs on the thread that builds the loader; onMediaListed runs on an IO
     * dispatcher thread, not the caller's.
     */
    interface StatusListener{
        fun onLoadStarted()
        fun onMediaListed(mediaList:ArrayList<DownloadedMedia>)
    }

    private val job: Job
    var mediaList = ArrayList<DownloadedMedia>()
    init {
        statusListener.onLoadStarted()
        mediaList = ArrayList()
        // The scope is made fresh here and tied to no lifecycle, so the scan runs to its end
        // regardless of the caller.
        job = CoroutineScope(Dispatchers.IO).launch {
            val downloadFolder = File(StickerUtils.getDownloadFolderPath(context))
            if (downloadFolder.exists()) {
                val files = downloadFolder.listFiles()
                Log.e(
                    "encodlist",
                    "--> dirIn" + files + "====>dir " + downloadFolder
                )
                try {
                    // Any other exception in here ends the whole scan; files added before it are
                    // kept and still reported.
                    if (files.size > 0) {
                        // Comparing o2 to o1 sorts by descending modification time: times 300,
                        // 100, 200 become 300, 200, 100.
                        Arrays.sort(files
                        ) { o1, o2 -> o2.lastModified().compareTo(o1.lastModified()) }
                        for (file in files) {
                            // Matching is case-sensitive, so a name ending in ".JPG" falls through
                            // to neither branch and is skipped.
                            if (file.name.endsWith(".jpg") ||
                                file.name.endsWith(".png") ||
                                file.name.endsWith(".gif")
                            ) {
                                Log.e("encodlist", "--> file ends")
                                val options = BitmapFactory.Options()
                                // With this flag, decodeFile fills only outWidth and outHeight and
                                // allocates no pixels; an unreadable image reports -1 for both and
                                // is still added.
                                options.inJustDecodeBounds = true
                                BitmapFactory.decodeFile(file.absolutePath, options)
                                val height = options.outHeight
                                val width = options.outWidth
                                mediaList.add(
                                    DownloadedMedia(
                                        "whatsapp",
                                        file.name, file.absolutePath,
                                        height, width
                                    )
                                )
                            } else if (file.name.endsWith(".mp4")
                                || file.name.endsWith(".3gp")
                            ) {
                                Log.e("encodlist", "--> file mp3 Or 4")
                                val retriever = MediaMetadataRetriever()
                                // A video that cannot be read, or lacks a width, height or
                                // rotation value, throws and is skipped; the scan goes on.
                                try {
                                    retriever.setDataSource(file.absolutePath)
                                    var width = retriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                                    )!!.toInt()
                                    var height = retriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                                    )!!.toInt()
                                    val rotation = retriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                                    )!!.toInt()
                                    // Swap width and height for rotated videos
                                    if (rotation == 90 || rotation == 270) {
                                        // Arithmetic swap: width 1920 and height 1080 give tmp
                                        // 840, height becomes 1920, and width becomes 1080.
                                        val tmp = width - height
                                        height += tmp
                                        width = height - tmp
                                    }
                                    mediaList.add(
                                        DownloadedMedia(
                                            "whatsapp",
                                            file.name, file.absolutePath,
                                            height, width
                                        )
                                    )
                                } catch (ignored: Exception) {

                                } finally {
                                    // Runs for every video, whether or not it was added, so the
                                    // retriever's native resources are freed each time.
                                    retriever.release()
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(
                        "encodlist", "--> file error" +
                                e.message
                    )
                }
            }
            // Reached after a successful scan and after a caught exception alike, passing whatever
            // entries were gathered, possibly none.
            statusListener.onMediaListed(mediaList)
        }
    }
}
