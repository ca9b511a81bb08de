/*
 * Finishes setting a PIN once the numpad reports a PIN and an email. It launches UpdatePinTask
 * with the typed email, not the stored one. It saves the PIN step and the digit list locally and
 * refreshes the view model. In set-PIN mode it returns a result and closes the screen. In every
 * case it then resets the step and empties the right container.
 */
package app.syvario.fragment

import android.content.Intent
import app.coroutine.CoroutineLauncher
import app.settings.AppSettings
import app.settings.LocalStorage
import app.settings.PinPassword
import app.settings.PinStep

class OnPinEnteredHandler(
    private val fragment: PrivateLibraryFragment,
    private val password: List<Int>,
) : (String, String) -> Unit {

    /**
     * pin is the string from the numpad; password is the digit list captured when the handler was
     * built, and the list is what gets stored locally.
     */
    override fun invoke(pin: String, email: String) {
        CoroutineLauncher.launch(
            UpdatePinTask(
                AppSettings.userId(),
                email,
                pin,
            ),
        )
        LocalStorage.getInstance().put(PinStep.STEP_ENTER_PIN, "key_private_password_step")
        LocalStorage.getInstance().put(PinPassword(password), "key_private_password")
        fragment.viewModel.refresh()
        if (fragment.setPinMode) {
            fragment.apply {
                // Inside this branch setPinMode is true, so "extra_set_pin" is always true.
                setResult(
                    Intent().also { intent ->
                        intent.putExtra(
                            "extra_set_pin",
                            setPinMode,
                        )
                    },
                )
                closeScreen()
            }
        }
        // These run whether or not the screen was closed above.
        fragment.step = 0
        fragment.binding.rightContainer.removeAllViews()
    }
}
