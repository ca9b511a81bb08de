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
        // It is the list's entry with that mediaId: a row the diff left unbound holds an earlier copy.
        if (adapter.selectionMode == SelectionMode.SINGLE) {
            adapter.items.forEach { if (it?.mediaId == data.mediaId) it.isMultiSelected = true }
            adapter.changeSelectionMode(SelectionMode.MULTI)
        }
        // Returning true consumes the long press, so no normal click follows.
        return true
    }
}
