/*
 * Handles a row click for three adapter kinds, chosen by an integer type code. The target, data
 * and position are stored untyped and cast inside onClick, so the code must match the objects
 * passed in; a mismatch throws ClassCastException. Code 0 is a popup menu row and code 1 a media
 * library row. Any other code toggles a MediaInfo's selection inside a MultiFileAdapter.
 */
package app.popupmenu

import android.view.View
import app.extractor.MediaInfo
import app.gallery.adapter.MediaListAdapter
import app.media.MediaLibraryItem
import app.mediaui.MultiFileAdapter
import app.selection.SelectionMode

class MenuItemClickListener(
    private val target: Any,
    private val position: Int,
    private val data: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(target as PopupMenuAdapter) {
                    (data as MenuItemData).let { item ->
                        listener?.onItemClick(item)

                        if (item.itemId == MenuItemData.MenuItemId.DESKTOP_SITE) {
                            // Only the desktop-site row is redrawn, so its checkbox re-reads
                            // AppSettings.isDesktopSite() in bind after the listener has run.
                            notifyItemChanged(position)
                        }
                    }
                }
            }
            1 -> {
                with(target as MediaListAdapter) {
                    (data as MediaLibraryItem).let { item ->
                        val mediaId = item.mediaId
                        // In multi-select mode the click flips the selection of every non-null row
                        // sharing this mediaId, instead of opening the item.
                        if (selectionMode == SelectionMode.MULTI) {
                            items.forEachIndexed { index, it ->
                                if (it == null) return@forEachIndexed

                                if (mediaId == it.mediaId) {
                                    it.isMultiSelected = it.isMultiSelected.not()
                                    notifyItemChanged(
                                        index,
                                        Unit
                                    )
                                }
                            }
                            // Runs once after the loop, however many rows matched.
                            notifySelectionChanged()
                        } else {
                            onItemClick?.invoke(position, item)
                        }
                    }
                }
            }

            else -> {
                with(target as MediaInfo) {
                    (data as MultiFileAdapter).let { adapter ->
                        isSelected = !isSelected
                        adapter.notifyItemChanged(position)
                        // After each toggle, reports all currently selected items, skipping null
                        // placeholders.
                        adapter.onDataChanged?.invoke(adapter.items.filterNotNull().filter { it.isSelected })
                    }
                }
            }
        }
    }

}
