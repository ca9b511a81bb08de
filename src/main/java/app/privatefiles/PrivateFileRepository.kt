/*
 * Reads library records from the app database one page at a time and turns them into media items.
 * loadFilesPage deletes the records whose file no longer exists, from both the page and the
 * database. It checks each video's path before returning. Any failure except cancellation yields
 * an empty list. loadFileById maps a single record by id, or returns null when there is none.
 */
package app.privatefiles

import app.base.BaseRepository
import app.image.checkVideoPath
import app.media.MediaLibraryItem
import app.media.toMediaItem
import app.media.MediaType
import app.settings.LibraryFolder
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class PrivateFileRepository(
    val database: AppDatabase
) : BaseRepository() {

    suspend fun loadFilesPage(
        libraryFolder: LibraryFolder,
        pageLimit: Int,
        page: Int
    ): ArrayList<MediaLibraryItem> {
        return try {
            val items = ArrayList(
                database.getVideoDao().loadFilteredItems(
                    false,
                    libraryFolder,
                    pageLimit,
                    page
                )
            )

            // Walking from the end keeps the indexes still to visit valid after removeAt. Every
            // missing file is removed, so the page can come back short.
            for (i in (items.size - 1) downTo 0) {
                val item = items[i]
                if (!File(item.path).exists()) {
                    // drop the record of a file that no longer exists
                    database.getVideoDao().deleteRecord(item)
                    items.removeAt(i)
                }
            }

            val mediaItems = items.map { download ->
                val mediaItem = download.toMediaItem()

                if (mediaItem.mediaType == MediaType.VIDEO) {
                    // Every video is checked before isVideoChecked is set, so callers receive
                    // items that are already marked.
                    checkVideoPath(download.path)
                    mediaItem.isVideoChecked = true
                }
                mediaItem
            }

            ArrayList(mediaItems)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops. Every other error turns into
            // an empty page.
            if (e is CancellationException) throw e
            ArrayList()
        }
    }

    suspend fun loadFileById(mediaId: Long): MediaLibraryItem? {
        val item = database.getVideoDao().getMediaById(mediaId)
        if (item != null) {
            return item.toMediaItem()
        }
        return null
    }
}
