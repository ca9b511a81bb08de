/*
 * Handles clicks on four screens owned by BaseFragment subclasses, choosing the branch by action
 * with a matching cast that throws on a mismatched pair. Action 0 switches the bookmark list into
 * multi-selection, 1 opens the tutorial from the browser tab, and 2 deletes two WebView database
 * files from settings and reports it. Any other value confirms, then deletes, the selected web
 * history entries.
 */
package app.bookmark

import android.view.View
import app.dialog.ConfirmDeleteDialog
import app.tab.TabWebFragment as BrowserFragment
import app.webhistory.ui.WebHistoryFragment
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import app.selection.SelectionMode
import settings.SettingFragment
import ui.base.BaseFragment

/**
 * Click listener shared by several screens; [action] tells which screen [owner] is
 * and which click it handles.
 */
class OwnerClickListener(val owner: BaseFragment<*>, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val bookmarkFragment = owner as BookmarkFragment
                with(bookmarkFragment) {
                    adapter.setSelectionMode(SelectionMode.MULTI)
                }
            }
            1 -> {
                val browserFragment = owner as BrowserFragment
                with(browserFragment) {
                    // Both flags are passed as false.
                    startActivity(TutorialActivity.createIntent(requireContext(), false, false))
                }
            }
            2 -> {
                val settingFragment = owner as SettingFragment
                with(settingFragment) {
                    // Each deletion is skipped when the fragment has no context. deleteDatabase
                    // returns false without throwing when the file is absent.
                    context?.deleteDatabase("webview.db")
                    context?.deleteDatabase("webviewCache.db")
                    showMessage(getString(R.string.cache_cleared))
                }
            }
            else -> {
                val webHistoryFragment = owner as WebHistoryFragment
                with(webHistoryFragment) {
                    val webHistoryAdapter = adapter
                    val selectedItems = webHistoryAdapter.selectedItems
                    // The web history screen uses the same rule as bookmark deletion: multi-select
                    // mode plus a non-empty selection.
                    if (webHistoryAdapter.selectionMode == SelectionMode.MULTI && selectedItems.isNotEmpty()) {
                        ConfirmDeleteDialog(requireContext()).run {
                                // Cancel only dismisses, while confirm dismisses first and then
                                // invokes the delete action. Inside run, this is the dialog, so
                                // this@with passes the history fragment to the action.
                                showConfirmDialog(
                                        ::dismiss,
                                        { dismiss(); WebHistoryFragment.DeleteSelectedAction(this@with, selectedItems)() },
                                        title = resources.getString(R.string.do_you_want_to_delete_this_items),
                                        cancelText = resources.getString(R.string.common_cancel),
                                        okText = resources.getString(R.string.confirm)
                                )
                        }
                    } else {
                        showMessage(getString(R.string.select_at_least_1_record))
                    }
                }
            }
        }
    }

}
