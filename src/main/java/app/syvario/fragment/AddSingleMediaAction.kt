/*
 * Launches DeleteMediaTask for one item with the fragment's view model;
 * MediaActionListener.onDelete runs it once the delete is confirmed.
 */
package app.syvario.fragment

import app.coroutine.CoroutineLauncher
import app.media.MediaLibraryItem

class AddSingleMediaAction(
    private val fragment: PrivateLibraryFragment,
    private val mediaItem: MediaLibraryItem,
) : () -> Unit {

    override fun invoke() {
        CoroutineLauncher.launch(DeleteMediaTask(mediaItem, fragment.viewModel))
    }
}
