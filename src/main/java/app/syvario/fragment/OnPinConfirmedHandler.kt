/*
 * Completes a PIN change once the confirmation succeeds. It resets the step, saves the PIN locally
 * under "key_private_password" and shows a success toast. It then launches UpdatePinTask with the
 * stored user id and email and the PIN as text, and clears the PIN frame.
 */
package app.syvario.fragment

import app.common.ToastHelper
import app.common.ToastLength
import app.coroutine.CoroutineLauncher
import app.settings.AppSettings
import app.settings.LocalStorage
import app.settings.PinPassword
import com.dorvetor.freedownloadvideo.R

class OnPinConfirmedHandler(
    private val fragment: PrivateLibraryFragment,
) : (List<Int>) -> Unit {

    override fun invoke(confirmPIN: List<Int>) {

        // Reset step to initial and save back new password
        fragment.step = 0
        LocalStorage.getInstance().put(PinPassword(confirmPIN), "key_private_password")

        // Show toast to notify change successfully
        ToastHelper.show(
            fragment.confirmPinView.context,
            fragment.getString(R.string.pin_change_successfully),
            ToastLength.SHORT,
        )

        CoroutineLauncher.launch(
            UpdatePinTask(
                AppSettings.userId(),
                AppSettings.userEmail(),
                confirmPIN.joinToString("", transform = IntToStringMapper),
            ),
        )
        // The frame is cleared last, after the toast has used the confirm view's context.
        fragment.clearPinFrame()
    }
}
