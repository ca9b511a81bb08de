/*
 * Dispatches a click by action code to a cast target. Codes 0 and 1 call a popup listener's save
 * or delete and dismiss the popup, 2 cancels a SimpleDialog, and any other value calls a PinView's
 * onBack.
 */
package app.bookmark

import android.view.View
import app.dialog.SimpleDialog
import app.media.MediaOptionsPopup
import ui.pin.PinView

internal class PopupDeleteClickListener(private val target: Any, private val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val popup = target as MediaActionPopup
                popup.listener?.onSave()
                popup.dismiss()
            }
            1 -> {
                val popup = target as MediaOptionsPopup
                popup.listener?.onDelete()
                popup.dismiss()
            }
            2 -> {
                val dialog = target as SimpleDialog
                // A dialog that is not cancelable stays open, yet onCancel still runs.
                if (dialog.cancelable) {
                    dialog.dismiss()
                }
                dialog.onCancel?.invoke()
            }
            else -> {
                val dialog = target as PinView
                dialog.onBack?.invoke()
            }
        }
    }
}
