/*
 * Reacts to a PIN mismatch on the set-PIN dialog: it shakes the dots and shows the mismatch
 * message.
 */
package app.syvario.fragment

import android.view.animation.AnimationUtils
import com.dorvetor.freedownloadvideo.R

class ShakePinErrorAction(
    private val fragment: PrivateLibraryFragment,
) : () -> Unit {

    override fun invoke() {
        // let returns the startAnimation result, so the also block runs only after the animation
        // has started.
        fragment.setPinLayout.let {
            val anim = AnimationUtils.loadAnimation(
                fragment.setPinLayout.context,
                R.anim.shake_anim_horizontal,
            )
            fragment.setPinLayout.binding.dots.startAnimation(anim)
        }.also {
            fragment.pinDialog.showMessage(R.string.pin_dont_match)
            // The entry is cleared after the message is shown, so the user can try again.
            fragment.pinDialog.clearEntered()
        }
    }
}
