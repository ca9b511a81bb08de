/*
 * Ignores its Boolean argument, shows the fragment's progress dialog reset to zero and launches a
 * ConvertMediaTask for the item; cancelling the dialog runs LibraryProgressAction.
 */
package library

import app.media.MediaLibraryItem
import app.util.CoroutineLauncher

class LibraryRenameAction(
    private val fragment: LibraryFragment,
    private val mediaItem: MediaLibraryItem,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        fragment.dialogProgress.run {
            onCancel = LibraryProgressAction(fragment)
            updateProgress(0)
            show()
        }

        CoroutineLauncher.launch(
            ConvertMediaTask(fragment.viewModel, mediaItem)
        )
    }
}
