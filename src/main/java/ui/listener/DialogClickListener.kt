/*
 * Maps a type code to a copy, dismiss, remove-from-private, SSL confirm, finish or PIN-clear
 * action on viewComponent, cast to the class that code expects; a wrong pairing throws
 * ClassCastException on click.
 */
package ui.listener

import android.view.View
import app.bookmark.MediaActionPopup
import app.dialog.SslErrorDialog
import app.media.MediaOptionsPopup
import app.tabs.TabSheetFragment
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailFragment
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN

class DialogClickListener(
    private val viewComponent: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            1 -> {
                val popup = viewComponent as MediaActionPopup
                popup.listener?.onCopy()
                popup.dismiss()
            }
            2 -> {
                val sheet = viewComponent as TabSheetFragment
                sheet.callback?.onDismissed()
                sheet.dismiss()
            }
            3 -> {
                val popup = viewComponent as MediaOptionsPopup
                popup.listener?.onRemoveFromPrivate()
                popup.dismiss()
            }
            4 -> {
                val dialog = viewComponent as SslErrorDialog
                // The dialog closes only when dontAskAgain is already set, but onConfirm always
                // runs and receives the checkbox's current checked state.
                if (dialog.dontAskAgain) {
                    dialog.dismiss()
                }
                dialog.onConfirm?.invoke(dialog.viewBinding.checkBoxDontAskAgain.isChecked)
            }
            0 -> {
                val fragment = viewComponent as ImageDetailFragment
                // Does nothing if the fragment is not attached to an activity.
                fragment.activity?.finish()
            }
            else -> {
                // Any other code clears the PIN entry and leaves the dialog open.
                val dialog = viewComponent as DialogConfirmPIN
                dialog.clearEntered()
            }
        }
    }
}
