/*
 * Tells DiffUtil how two bookmark lists differ: items with equal ids are the same row, and
 * compareTo returning zero means their contents are unchanged.
 */
package bookmark

import androidx.recyclerview.widget.DiffUtil
import app.bookmark.BookmarkItem

/**
 * The new list comes first and the old list second, so callers must pass them in that order.
 */
class BookmarkDiffCallback(
    private val newList: List<BookmarkItem?>,
    private val oldList: List<BookmarkItem?>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean =
        newList.getOrNull(newItemPosition)?.id == oldList.getOrNull(oldItemPosition)?.id

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        newList.getOrNull(newItemPosition)?.let { new ->
            oldList.getOrNull(oldItemPosition)?.let { old ->
                return old.compareTo(new) == 0
            }
        }
        return false
    }
}
