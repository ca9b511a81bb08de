package app.syvario.fragment

/**
 * Clears the PIN frame and returns to the list, the same effect as RefreshOnDismissAction.
 */
class RefreshOnEventAction(

    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.clearPinFrame()
        fragment.step = 0
    }
}
