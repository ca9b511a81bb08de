/*
 * Asks for confirmation before deleting the items selected in the library adapter, but only when
 * the adapter is in multi-selection mode and at least one item is selected.
 */
package library

import app.dialog.ConfirmDeleteDialog
import app.selection.SelectionMode
import com.dorvetor.freedownloadvideo.R

class LibraryDeleteConfirmAction(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        val selectedList = fragment.adapter.getSelectedItems()
        val selectionMode = fragment.adapter.selectionMode

        if (selectionMode == SelectionMode.MULTI && selectedList.isNotEmpty()) {
            val dialog = ConfirmDeleteDialog(fragment.requireContext())
            // Cancel just closes the dialog; confirm closes it and runs
            // LibraryDeleteMultipleAction on the list captured before the dialog opened.
            dialog.showConfirmDialog(
                dialog::dismiss, { dialog.dismiss(); LibraryDeleteMultipleAction(fragment, selectedList)() },
                fragment.resources.getString(R.string.do_you_want_to_delete_this_items),
                fragment.resources.getString(R.string.common_cancel),
                fragment.resources.getString(R.string.confirm)
            )
        }
    }
}
