/*
 * Handles the first entry of a new PIN. It marks the fragment as locked, then shows the
 * confirm-PIN view loaded with that entry. It wires the view's callbacks: dismiss goes to
 * RefreshOnDismissAction, a finished entry goes to OnPinConfirmedHandler and an error goes to
 * OnPinErrorHandler.
 */
package app.syvario.fragment

import com.dorvetor.freedownloadvideo.R

class OnNewPinHandler(
    private val fragment: PrivateLibraryFragment,
) : (ArrayList<Int>) -> Unit {

    override fun invoke(newPIN: ArrayList<Int>) {
        fragment.step = fragment.STEP_LOCKED

        // Show confirm dialog
        fragment.confirmPinViewLazy.run {
            fragment.showPinView(this.value)
            // The view receives the first entry before any callback can fire.
            this.value.setCurrentPIN(newPIN)
            this.value.setTitle(
                fragment.getString(R.string.enter_confirm_new_pin),
            )
            this.value.onDismiss = RefreshOnDismissAction(fragment)
            this.value.onEnterDone = OnPinConfirmedHandler(fragment)
            this.value.onError = OnPinErrorHandler(fragment)
        }
    }
}
