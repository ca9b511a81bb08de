/*
 * Cancel handler for the progress dialog: sets the view model's refreshing flag.
 */
package library

class LibraryProgressAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshing = true
    }
}
