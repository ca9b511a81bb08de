/*
 * Handles one click for three screens, choosing the branch by the action given at construction and
 * casting the fragment to the type that branch expects, so a mismatched pair throws
 * ClassCastException. Action 0 toggles select-all in the bookmark list, updating each changed row
 * and then reporting the new selection. Action 1 builds a clear-history confirmation on the
 * settings screen, and any other value dismisses the multi-file download dialog.
 */
package app.bookmark

import android.view.View
import androidx.fragment.app.Fragment
import app.download.dialog.MultiFileDownloadDialog
import app.dialog.SimpleDialog
import com.dorvetor.freedownloadvideo.R
import settings.SettingFragment

/**
 * Click listener shared by several screens; [action] tells which screen [fragment] is
 * and which click it handles.
 */
class ActionClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val bookmarkFragment = fragment as BookmarkFragment
                with(bookmarkFragment) {
                    val items = adapter.items
                    // Null entries count toward items.size but never toward selectedSize, so any
                    // null keeps these unequal and the select-all branch runs. An empty list gives
                    // 0 == 0, takes the clear branch and changes nothing.
                    val selectedSize = items.count { it != null && it.selected }
                    // All selected: clear the selection, otherwise select everything
                    if (selectedSize == items.size) {
                        items.forEachIndexed { index, bookmarkItem ->
                            if (bookmarkItem != null && bookmarkItem.selected) {
                                bookmarkItem.selected = false
                                // The non-null payload asks the adapter for a partial rebind of
                                // the row rather than a full one.
                                adapter.notifyItemChanged(index, Unit)
                            }
                        }
                        // The selection is reported once, after the loop, as non-null selected
                        // items only, so here the list is empty.
                        adapter.onSelectionChanged?.invoke(items.filter { it != null && it.selected }.filterNotNull())
                    } else {
                        items.forEachIndexed { index, bookmarkItem ->
                            if (bookmarkItem != null && !bookmarkItem.selected) {
                                bookmarkItem.selected = true
                                adapter.notifyItemChanged(index, Unit)
                            }
                        }
                        adapter.onSelectionChanged?.invoke(items.filter { it != null && it.selected }.filterNotNull())
                    }
                }
            }
            1 -> {
                val settingFragment = fragment as SettingFragment
                with(settingFragment) {
                    // The clear action receives the settings fragment itself.
                    SimpleDialog(requireContext())
                            .configure(
                                    SettingFragment.ClearHistoryAction(this),
                                    title = getString(R.string.clear_history),
                                    content = getString(R.string.body_dialog_clear_history),
                                    negativeText = getString(R.string.common_no),
                                    positiveText = getString(R.string.common_yes)
                            )
                }
            }
            else -> {
                val dialog = fragment as MultiFileDownloadDialog
                with(dialog) {
                    dismiss()
                }
            }
        }
    }

}
