/*
 * Handles the history screen's popup menu, either clearing all history after a confirmation dialog
 * or switching the history list into multi-select.
 */
package app.webhistory.ui

import android.view.MenuItem
import android.webkit.WebStorage
import android.widget.PopupMenu
import app.dialog.ConfirmDeleteDialog
import com.dorvetor.freedownloadvideo.R
import app.selection.SelectionMode

class HistoryMenuClickListener(private val fragment: WebHistoryFragment) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.apply {
            when (item.itemId) {
                R.id.itemClearAll -> {
                    // Confirming dismisses the dialog, wipes all WebView storage through
                    // WebStorage, then asks the view model to clear history. Cancelling only
                    // dismisses.
                    ConfirmDeleteDialog(requireContext()).run { showConfirmDialog(
                        onCancel = ::dismiss,
                        onConfirm = {
                            dismiss()
                            WebStorage.getInstance().deleteAllData()
                            viewModel.clearAllHistory()
                        },
                        title = getString(R.string.title_delete_all_history),
                        cancelText = getString(R.string.common_cancel),
                        okText = getString(R.string.confirm)
                    ) }
                }
                R.id.itemSelect -> {
                    adapter.selectionMode = SelectionMode.MULTI
                }
            }
        }
        // Returns true for every item, even ids not matched above, so each click counts as
        // handled.
        return true
    }
}
