/*
 * Closes the screen; OnPinListEnteredHandler sets it as the numpad's back action.
 */
package app.syvario.fragment

class OnPinBackAction(
    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.closeScreen()
    }
}
