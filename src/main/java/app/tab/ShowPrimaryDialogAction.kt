package app.tab

import app.extractor.MediaCollectionList

/** Shows the fragment's dialog for the given media list. */
class ShowPrimaryDialogAction(private val fragment: BrowserFragment, private val dialogType: MediaCollectionList) : () -> Unit {

    override fun invoke() {
        // Shows the dialog under the fragment's child fragment manager.
        fragment.downloadDialogLazy.value.show(fragment.childFragmentManager, dialogType)
    }
}
