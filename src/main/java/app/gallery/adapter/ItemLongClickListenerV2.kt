package app.gallery.adapter

import android.view.View
import app.media.MediaLibraryItem
import app.selection.SelectionMode

/**
 * MediaListAdapterV2's long press: the first one enters MULTI with the pressed item checked (the
 * list's entry with its mediaId, as a row the diff left unbound still holds the earlier copy).
 */
internal class ItemLongClickListenerV2(
    private val adapter: MediaListAdapterV2,
    private val data: MediaLibraryItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (adapter.selectionMode == SelectionMode.SINGLE) {
            adapter.items.forEach { if (it?.mediaId == data.mediaId) it.isMultiSelected = true }
            adapter.changeSelectionMode(SelectionMode.MULTI)
        }
        return true
    }
}

/** V2's rows load their thumbnails as MediaListAdapter's do. */
internal typealias ThumbnailLoadCallbackV2 = ThumbnailLoadCallback
