package library

import app.media.MediaLibraryItem
import app.util.toDownloadItem
import data.resource.ResourceData
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Renames the file beside itself and its row. When a file of that name is already there, the name
 * goes to messageLiveData (the screen warns) and nothing changes.
 */
class RenameTask(
    private val newName: String,
    private val item: MediaLibraryItem,
    private val viewModel: LibraryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(item.path)
        val target = File(file.parentFile, newName + item.fileExtension)
        if (target.exists()) {
            viewModel.messageLiveData.postValue(ResourceData.success(newName))
            return
        }
        if (file.exists() && !file.renameTo(target)) return
        viewModel.repository.database.getVideoDao().insertRecord(item.toDownloadItem(path = target.path, fileName = newName))
        viewModel.refreshData()
    }
}
