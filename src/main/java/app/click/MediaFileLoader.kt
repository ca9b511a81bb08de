/*
 * Loads media records from the app database through the video DAO, keeps only video and audio,
 * deletes records whose files are gone from disk, and converts the rest to list items. Failures
 * other than coroutine cancellation are logged and yield an empty list, so callers cannot tell an
 * error from an empty library.
 */
package app.click

import app.image.checkVideoPath
import app.media.MediaLibraryItem
import app.media.MediaType
import app.media.toMediaItem
import app.settings.AppSettings
import app.settings.LibraryFolder
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class MediaFileLoader(private val appDatabase: AppDatabase) {

    /**
     * Passed straight to the DAO query on each load, so set it before calling.
     */
    var includeFiles = false

    /** The player's list: the library's videos and audio, private or not as [includeFiles]. */
    suspend fun getVideos(): List<MediaLibraryItem> = loadMedia(AppSettings.getLibraryFolder(), 1000, 0)

    suspend fun loadMedia(
        contentFilter: LibraryFolder,
        delayMs: Int,
        position: Int
    ): ArrayList<MediaLibraryItem> {
        val mediaItems = ArrayList<MediaLibraryItem>()
        try {
            val fileList = appDatabase.getVideoDao().loadFilteredItems(includeFiles, contentFilter, delayMs, position)

            val finalList = ArrayList(fileList.filter { it.mediaType == MediaType.VIDEO || it.mediaType == MediaType.AUDIO })

            // Drop every record whose file no longer exists, from the database and the list
            if (finalList.isNotEmpty()) {
                // Walking backwards keeps removeAt from shifting entries not yet visited: with
                // three items and index 1 missing, the loop then reads index 0 unchanged.
                for (i in finalList.size - 1 downTo 0) {
                    val media = finalList[i]
                    val file = File(media.path)
                    if (!file.exists()) {
                        appDatabase.getVideoDao().deleteRecord(media)
                        finalList.removeAt(i)
                    }
                }
            }

            for (index in 0 until finalList.size) {
                val media = finalList[index]
                val item = media.toMediaItem()
                if (item.mediaType == MediaType.VIDEO) {
                    checkVideoPath(media.path)
                }
                mediaItems.add(item)
            }
            return ArrayList(mediaItems)
        } catch (ex: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into an
            // empty result.
            if (ex is CancellationException) throw ex
            ex.printStackTrace()
        }

        return ArrayList()
    }
}
