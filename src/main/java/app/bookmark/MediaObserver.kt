/*
 * Applies each new emission to one of two screens chosen by kind, with unchecked casts of both the
 * fragment and the emitted value. The bookmark list diffs old rows against new ones and animates
 * the changes, while the download dialog passes non-null data to its file adapter.
 */
package app.bookmark

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.download.dialog.MultiFileDownloadDialog
import app.extractor.MediaInfo as MultiFileItem
import bookmark.BookmarkDiffCallback
import data.resource.ResourceData

/**
 * Observer shared by several screens; [kind] tells which screen [fragment] is.
 */
class MediaObserver(val fragment: Fragment, val kind: Int) : Observer<Any> {

    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                val bookmarkFragment = fragment as BookmarkFragment
                with(bookmarkFragment) {
                    val medias = t as ResourceData<List<BookmarkItem>>
                    // Null data becomes an empty list, which removes every row.
                    val newData = medias.data?.toMutableList() ?: ArrayList()
                    val difCallBack = BookmarkDiffCallback(newData, adapter.items)
                    // The diff is computed while adapter.items still holds the old rows and
                    // dispatched only after they are replaced, so the adapter reads new contents
                    // when notified.
                    val diffResult = DiffUtil.calculateDiff(difCallBack)
                    adapter.items.clear()
                    adapter.items.addAll(newData)
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
            else -> {
                val dialog = fragment as MultiFileDownloadDialog
                with(dialog) {
                    val resource = t as ResourceData<List<MultiFileItem>>
                    // Null data leaves the current file list in place.
                    resource.data?.let {
                        fileAdapter.setData(it)
                    }
                }
            }
        }
    }

}
