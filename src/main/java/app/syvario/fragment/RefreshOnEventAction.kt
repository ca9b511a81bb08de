package app.syvario.fragment

/**
 * Only clears the PIN frame, the same effect as RefreshOnDismissAction.
 */
class RefreshOnEventAction(

    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.clearPinFrame()
    }
}
