/*
 * Routes a view click to one of several unrelated targets, chosen by the integer action given at
 * construction, and casts target to the type that code expects. A target that does not match its
 * code throws ClassCastException at click time. Codes 0 and 2 forward to a popup's listener and
 * close it, 1 opens a tab-clearing confirmation, 3 reports an SSL-error dialog's checkbox, and any
 * other value is treated as a PIN-confirm dialog.
 */
package app.bookmark

import android.view.View
import app.dialog.SimpleDialog
import app.dialog.SslErrorDialog
import app.media.MediaOptionsPopup
import app.tabs.NoOpHandler
import app.tabs.TabBackHandler
import app.tabs.TabSheetFragment
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN

internal class PopupActionClickListener(private val target: Any, private val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val popup = target as MediaActionPopup
                popup.listener?.onMove()
                popup.dismiss()
            }
            1 -> {
                val tab = target as TabSheetFragment
                val context = tab.requireContext()

                // Nothing is dismissed here; the dialog gets TabBackHandler bound to this tab and
                // NoOpHandler as its two handlers.
                SimpleDialog(context).configure(
                    TabBackHandler(tab),
                    NoOpHandler,
                    tab.getString(R.string.are_you_sure_you_want_to_clear_all_tabs),
                    negativeText = tab.resources.getString(R.string.common_no),
                    positiveText = tab.resources.getString(R.string.common_yes)
                )
            }
            2 -> {
                val popup = target as MediaOptionsPopup
                popup.listener?.onShare()
                popup.dismiss()
            }
            3 -> {
                val dialog = target as SslErrorDialog
                // The dialog closes only when dontAskAgain is set, but onCancel runs in both cases
                // with the checkbox's current state.
                if (dialog.dontAskAgain) {
                    dialog.dismiss()
                }
                dialog.onCancel?.invoke(dialog.viewBinding.checkBoxDontAskAgain.isChecked)
            }
            else -> {
                val dialog = target as DialogConfirmPIN
                dialog.onForgotPIN?.invoke()
            }
        }
    }
}
