/*
 * Closes the soft keyboard for the rename field whenever the rename dialog is dismissed, through
 * both the ViewUtils2 and DisplayUtils helpers.
 */
package app.media

import android.content.DialogInterface
import app.util.view.DisplayUtils
import app.util.view.ViewUtils2

class RenameDialogDismissListener(private val renameDialog: RenameFileDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        renameDialog.binding.let {
            ViewUtils2.hideKeyboard(it.edtFileName)
            DisplayUtils.hideKeyboard(renameDialog.context, it.edtFileName)
        }
    }

}
