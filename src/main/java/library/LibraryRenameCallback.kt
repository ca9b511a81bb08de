/*
 * Takes a new file name and launches a RenameTask that applies it to the item through the
 * fragment's view model.
 */
package library

import app.media.MediaLibraryItem
import app.util.CoroutineLauncher

class LibraryRenameCallback(
    private val fragment: LibraryFragment,
    private val mediaItem: MediaLibraryItem,
) : (String) -> Unit {
    override fun invoke(newFileName: String) {
        CoroutineLauncher.launch(
            RenameTask(newFileName, mediaItem, fragment.viewModel)
        )
    }
}
