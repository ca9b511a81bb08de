package app.gallery.adapter

import android.view.View
import app.media.MediaLibraryItem
import app.selection.SelectionMode

internal class ItemLongClickListener(
    private val adapter: MediaListAdapter,
    private val data: MediaLibraryItem
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Only the first long press enters MULTI. The pressed item is flagged before the rebind so
        // that it appears checked.
        if (adapter.selectionMode == SelectionMode.SINGLE) {
            data.isMultiSelected = true
            adapter.changeSelectionMode(SelectionMode.MULTI)
        }
        // Returning true consumes the long press, so no normal click follows.
        return true
    }
}
