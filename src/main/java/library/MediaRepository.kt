package library

import app.media.MediaLibraryItem
import app.media.toMediaItem
import app.settings.LibraryFolder
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import java.io.File

/** Pages of the public media library, in the order the folder settings ask for. */
class MediaRepository(val database: AppDatabase) {

    /** One page; the rows of files that no longer exist are dropped. */
    suspend fun loadPage(folder: LibraryFolder, limit: Int, offset: Int): List<MediaLibraryItem> {
        val dao = database.getVideoDao()
        val rows = ArrayList(dao.loadFilteredItems(false, folder, limit, offset))
        rows.filter { !File(it.path).exists() }.forEach {
            // By path, so a row that a rename has meanwhile moved to its new path stays.
            dao.deleteMediaByPath(it.path)
            rows.remove(it)
        }
        return rows.map { it.toMediaItem() }
    }

    suspend fun getMediaById(id: Long): MediaLibraryItem? = database.getVideoDao().getMediaById(id)?.toMediaItem()
}
