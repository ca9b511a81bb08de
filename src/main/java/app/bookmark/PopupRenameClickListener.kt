/*
 * Dispatches a click by action code to a cast target. Codes 0 and 1 call a popup listener and
 * dismiss the popup, 2 confirms a SimpleDialog, and any other value empties a ForgotPinView's
 * input field.
 */
package app.bookmark

import android.view.View
import app.dialog.SimpleDialog
import app.media.MediaOptionsPopup
import ui.pin.ForgotPinView

internal class PopupRenameClickListener(private val target: Any, private val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val popup = target as MediaActionPopup
                popup.listener?.onShare()
                popup.dismiss()
            }
            1 -> {
                val popup = target as MediaOptionsPopup
                popup.listener?.onUnlock()
                popup.dismiss()
            }
            2 -> {
                val dialog = target as SimpleDialog
                // Confirmation runs even when the dialog is not cancelable; only the dismissal
                // depends on that flag.
                if (dialog.cancelable) {
                    dialog.dismiss()
                }
                dialog.onConfirm?.invoke()
            }
            else -> {
                val forgotPinView = target as ForgotPinView
                forgotPinView.binding.input.setText("")
            }
        }
    }
}
