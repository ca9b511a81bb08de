/*
 * Deletes one library item by launching a DeleteTask on the fragment's view model, then cancels
 * every notification the app has posted.
 */
package library

import androidx.core.app.NotificationManagerCompat
import app.media.MediaLibraryItem
import app.util.CoroutineLauncher

class LibraryDeleteAction(
    private val fragment: LibraryFragment,
    private val mediaItem: MediaLibraryItem,
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            viewModel.run {
                CoroutineLauncher.launch(
                    DeleteTask(arrayListOf(mediaItem), viewModel)
                )
            }
            NotificationManagerCompat.from(requireContext()).cancelAll()
        }
    }
}
