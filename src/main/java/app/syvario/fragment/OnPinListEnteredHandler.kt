/*
 * Takes a digit list and moves to the numpad step. It empties the right container and shows the
 * numpad with the digits as text. Next goes to OnPinEnteredHandler with the same list, and back
 * goes to OnPinBackAction.
 */
package app.syvario.fragment

class OnPinListEnteredHandler(
    private val fragment: PrivateLibraryFragment,
) : (List<Int>) -> Unit {

    override fun invoke(PINConfirm: List<Int>) {
        // Removing all views first leaves the numpad as the only view in the container.
        fragment.binding.rightContainer.removeAllViews()
        fragment.numpadLayoutLazy.run {
            fragment.showPinView(this.value)
            // [0, 7, 1, 9] becomes "0719".
            this.value.setPIN(PINConfirm.joinToString("", transform = PinDigitToStringMapper))
            this.value.setOnNext(OnPinEnteredHandler(fragment, PINConfirm))
            this.value.setOnBack(OnPinBackAction(fragment))
        }
    }
}
