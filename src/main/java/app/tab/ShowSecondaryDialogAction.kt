package app.tab

import app.extractor.MediaCollectionList

/** Shows the fragment's dialog for the given media list. */
class ShowSecondaryDialogAction(private val fragment: BrowserFragment, private val dialogType: MediaCollectionList) : () -> Unit {

    override fun invoke() {
        // Same as the primary action; the dialog is shown under this fragment's child fragment
        // manager.
        fragment.downloadDialogLazy.value.show(
            fragment.childFragmentManager,
            dialogType
        )
    }
}
