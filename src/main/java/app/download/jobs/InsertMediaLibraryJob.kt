/*
 * Adds a finished download to the media library table. It takes the media type from the parent
 * directory name and returns early if the file is missing. It reads the size, modification time
 * and extension from disk, and asks MediaMetadataRetriever for the duration. The link page and
 * source URL are fetched by the request id from the video DAO. The combined MediaEntity is then
 * inserted, and a DOWNLOADED event is posted on the default EventBus.
 */
package app.download.jobs

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.data.AppDataSource
import app.download.db.MediaEntity
import app.events.EventRecord
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import java.io.File

class InsertMediaLibraryJob(private val request: AppDataSource.DownloadRequest) {

    suspend fun insertMediaLibrary() {
        val filePath = request.filePath
        val file = java.io.File(filePath)
        // the media type is taken from the name of the file's parent directory
        val dirName = try {
            val parent = file.parent ?: ""
            // Keeps the text after the last separator, e.g. parent "/storage/Movies/Video" gives
            // "Video"; with no separator, lastIndexOf is -1 and the whole string is kept, and a
            // null parent yields an empty name.
            parent.substring(parent.lastIndexOf(File.separator) + 1, parent.length)
        } catch (t: Throwable) {
            null
        }
        val mediaType = MediaType2.fromDirName(dirName)
        // The media type is resolved before this check, so a missing file still does that lookup
        // but inserts nothing and posts no event.
        if (!file.exists()) return

        val id = request.id
        val mediaType2 = request.mediaType
        // The extension keeps its leading dot, e.g. "clip.mp4" gives ".mp4", while a name without
        // a dot gives just ".".
        val format = "." + file.name.substringAfterLast('.', "")
        val fileSize = file.length()
        val timestamp = file.lastModified()
        // -1 marks an unknown duration and stays if the retriever throws, finds no duration key,
        // or returns text that isn't a number.
        var duration = -1L
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(MyApplication.appContext, Uri.parse(request.filePath))
            val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (durationText != null) {
                val parsed = durationText.toLongOrNull()
                if (parsed != null) {
                    duration = parsed
                }
            }
        } catch (e: Throwable) {
        } finally {
            // Release has its own catch, so a failure while freeing the retriever cannot escape
            // the job.
            try {
                retriever?.release()
            } catch (e: Throwable) {
            }
        }
        val path = file.path
        val thumbnail = file.path
        // A missing link page becomes an empty string instead of null.
        val mediaRecord = AppDatabase.getInstance().getVideoDao()
            .getLinkPage(id)
            ?: ""
        val downloadRecord = MediaEntity(
            id.toLong(),
            AppDatabase.getInstance().getVideoDao().getDownloading(id)?.videoSrc ?: "",
            path,
            "",
            format,
            thumbnail,
            fileSize,
            timestamp,
            duration,
            mediaType,
            false,
            true,
            mediaRecord
        )
        val db = AppDatabase.getInstance().getVideoDao()
        db.insertRecord(downloadRecord)
        org.greenrobot.eventbus.EventBus.getDefault().post(EventRecord(id.toLong(), EventRecord.EventType.DOWNLOADED))
    }
}
