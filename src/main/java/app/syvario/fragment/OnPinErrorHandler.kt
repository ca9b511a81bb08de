/*
 * Handles a confirm-PIN mismatch. It clears the new-PIN layout's digits and shakes its dots. It
 * then takes the confirm view off the right container, shows the mismatch message on it and clears
 * its entry.
 */
package app.syvario.fragment

import android.view.animation.AnimationUtils
import com.dorvetor.freedownloadvideo.R

class OnPinErrorHandler(
    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        // Each also block receives the same layout and runs in order. The dots are emptied before
        // the shake starts.
        fragment.newPinLayout.also { layout ->
            layout.enteredDigits.clear()
            layout.updateDots()
        }.also {
            val anim = AnimationUtils.loadAnimation(
                fragment.newPinLayoutLazy.value.context,
                R.anim.shake_anim_horizontal,
            )
            fragment.newPinLayoutLazy.value.binding.dots.startAnimation(anim)
        }.also {
            // Reading the lazy value here creates the view if it does not exist yet; removeView on
            // a view that is not attached has no effect.
            fragment.binding.rightContainer.removeView(fragment.confirmPinViewLazy.value)
            fragment.confirmPinViewLazy
                .value
                .showMessage(R.string.pin_dont_match)
            fragment.confirmPinViewLazy
                .value
                .clearEntered()
        }
    }
}
