/*
 * Runs on the caller's coroutine. For each item it deletes the file, then the database row by
 * path, then the matching entry in the view model's in-memory list. insertPlaceholder runs once
 * after the whole batch.
 */
package library

import app.media.MediaLibraryItem
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Deletes the files and their library rows, then reposts the list without them. */
class DeleteTask(
    private val items: List<MediaLibraryItem>,
    private val viewModel: LibraryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.repository.database.getVideoDao()
        items.forEach { item ->
            File(item.path).delete()
            dao.deleteMediaByPath(item.path)
            // Matched by mediaId, so every in-memory entry with this item's id is removed.
            viewModel.mediaList.removeAll { it.mediaId == item.mediaId }
        }
        viewModel.insertPlaceholder()
    }
}
