/*
 * Row click handler for MediaListAdapterV2. In MULTI mode it toggles the flag on every list entry
 * that shares the clicked item's mediaId, redraws those rows and reports the new selection. In
 * SINGLE mode it passes the click to onItemClick.
 */
package app.gallery.adapter

import android.view.View
import app.media.MediaLibraryItem
import app.selection.SelectionMode

internal class ItemSelectListener
    (
    private val adapter: MediaListAdapterV2,
    private val data: MediaLibraryItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (adapter.selectionMode == SelectionMode.MULTI) {
            adapter.items.forEachIndexed { index, it ->
                it?.let {
                    // Matching by mediaId rather than by reference reaches the list's current
                    // copy, even when this row was bound to an earlier one.
                    if (data.mediaId == it.mediaId) {
                        it.isMultiSelected = !it.isMultiSelected
                        adapter.notifyItemChanged(index, Unit)
                    }
                }
            }
            // Called once after the loop, so listeners see the finished selection and not each
            // single toggle.
            adapter.notifySelectionChanged()
        } else {
            adapter.onItemClick?.invoke(position, data)
        }
    }
}
