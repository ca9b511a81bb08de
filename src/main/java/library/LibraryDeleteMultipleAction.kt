/*
 * Deletes a batch of library items through one DeleteTask, returns the adapter to single selection
 * and cancels the app's notifications; LibraryDeleteConfirmAction runs it after confirmation.
 */
package library

import androidx.core.app.NotificationManagerCompat
import app.media.MediaLibraryItem
import app.selection.SelectionMode
import app.util.CoroutineLauncher

class LibraryDeleteMultipleAction(
    private val fragment: LibraryFragment,
    private val mediaItems: List<MediaLibraryItem>,
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            viewModel.run {
                CoroutineLauncher.launch(
                    DeleteTask(mediaItems, viewModel)
                )
            }
            adapter.selectionMode = SelectionMode.SINGLE
            NotificationManagerCompat.from(requireContext()).cancelAll()
        }
    }
}
