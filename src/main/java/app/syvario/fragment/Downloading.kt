/*
 * Closes the screen, removes the PIN dialog from the right container and empties the set-PIN
 * layout's entered digits.
 */
package app.syvario.fragment

class Downloading(
    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.closeScreen()
        fragment.binding.rightContainer.removeView(fragment.pinDialog)
        // Clearing the digits and then redrawing the dots means the layout shows no entry the next
        // time it appears.
        fragment.setPinLayout.enteredDigits.clear()
        fragment.setPinLayout.updateDots()
    }
}
