package app.syvario.fragment

/**
 * Dismiss callback for the confirm-PIN view. It clears the PIN frame and returns to the list.
 */
class RefreshOnDismissAction(

    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.clearPinFrame()
        fragment.step = 0
    }
}
