/*
 * Closes the fragment's screen and does nothing else.
 */
package app.syvario.fragment

class ShowPinScreenAction(
    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.closeScreen()
    }
}
