/*
 * Passes the selected media and the view model to AddToLibraryTask through CoroutineLauncher, then
 * returns the media adapter to single selection.
 */
package app.syvario.fragment

import app.common.SelectionMode
import app.coroutine.CoroutineLauncher
import app.media.MediaLibraryItem

class AddSelectedMediasAction(
    private val fragment: PrivateLibraryFragment,
    private val medias: ArrayList<MediaLibraryItem>,
) : () -> Unit {

    override fun invoke() {
        CoroutineLauncher.launch(AddToLibraryTask(medias, fragment.viewModel))
        fragment.mediaAdapter.changeSelectionMode(SelectionMode.SINGLE)
    }
}
