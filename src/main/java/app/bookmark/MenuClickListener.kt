/*
 * Handles a second click on each screen, choosing the branch by action and casting the fragment to
 * the type that branch expects. Action 0 asks for confirmation before deleting the selected
 * bookmarks, and action 1 builds a clear-cookies confirmation on the settings screen. Any other
 * value requests storage permission on behalf of the multi-file download dialog.
 */
package app.bookmark

import android.view.View
import androidx.fragment.app.Fragment
import app.download.dialog.MultiFileDownloadDialog
import app.download.dialog.OptionsCallback
import app.dialog.SimpleDialog
import com.dorvetor.freedownloadvideo.R
import app.selection.SelectionMode
import settings.SettingFragment
import ui.activity.BaseActivity

/**
 * Click listener shared by several screens; [action] tells which screen [fragment] is
 * and which click it handles.
 */
class MenuClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val bookmarkFragment = fragment as BookmarkFragment
                with(bookmarkFragment) {
                    val bookmarkAdapter = adapter
                    val selectedItems = bookmarkAdapter.getSelectedItems()
                    // Deleting requires multi-select mode and at least one selected item. An empty
                    // selection in multi mode, or any selection outside it, gets the prompt
                    // message instead.
                    if (bookmarkAdapter.selectionMode == SelectionMode.MULTI && selectedItems.isNotEmpty()) {
                        SimpleDialog(requireContext())
                                .configure(
                                        DeleteSelectedAction(selectedItems),
                                        title = resources.getString(R.string.do_you_want_to_delete_this_items),
                                        negativeText = resources.getString(R.string.common_cancel),
                                        positiveText = resources.getString(R.string.common_confirm)
                                )
                    } else {
                        showMessage(getString(R.string.select_at_least_1_record))
                    }
                }
            }
            1 -> {
                val settingFragment = fragment as SettingFragment
                with(settingFragment) {
                    SimpleDialog(requireContext())
                            .configure(
                                    SettingFragment.ClearCookiesAction(this),
                                    title = getString(R.string.clear_cookies),
                                    content = getString(R.string.body_dialog_clear_cookies),
                                    negativeText = getString(R.string.common_no),
                                    positiveText = getString(R.string.common_yes)
                            )
                }
            }
            else -> {
                val dialog = fragment as MultiFileDownloadDialog
                with(dialog) {
                    // With the as? cast, a null context or one that is not a BaseActivity makes
                    // the request below a no-op.
                    val activity = context as? BaseActivity
                    // OptionsCallback receives both the dialog and the activity, so it decides
                    // what follows the permission result.
                    activity?.requestStoragePermission(OptionsCallback(dialog, activity))
                }
            }
        }
    }

}
