/*
 * Reads the rows through the video DAO and converts each with toMediaItem into the items the
 * screens show.
 */
package app.syvario.fragment

import app.media.MediaLibraryItem
import app.media.toMediaItem
import app.settings.LibraryFolder
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase

/** The private library's files, in the folder's order. */
class LibraryRepository(val database: AppDatabase) {
    /**
     * The result is a fresh ArrayList the caller may change.
     */
    suspend fun loadItems(folder: LibraryFolder): ArrayList<MediaLibraryItem> =
        ArrayList(database.getVideoDao().loadFilteredItems(true, folder, -1, 0).map { it.toMediaItem() })
}
