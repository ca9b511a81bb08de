/*
 * Passes a list of media items and the fragment's view model to AddMediaItemsTask through
 * CoroutineLauncher, then puts the media adapter back into single selection.
 */
package app.syvario.fragment

import app.common.SelectionMode
import app.coroutine.CoroutineLauncher
import app.media.MediaLibraryItem

class AddMediaListAction(
    private val fragment: PrivateLibraryFragment,
    private val mediaItems: ArrayList<MediaLibraryItem>,
) : () -> Unit {

    override fun invoke() {
        CoroutineLauncher.launch(AddMediaItemsTask(mediaItems, fragment.viewModel))
        // This runs right after the launch call, whatever the task's outcome.
        fragment.mediaAdapter.changeSelectionMode(SelectionMode.SINGLE)
    }
}
