/*
 * DiffUtil callback over two nullable item lists. Rows count as the same item when their mediaIds
 * match, and as unchanged only when both are non-null and compareTo returns 0. The constructor
 * takes the new list first.
 */
package app.gallery.adapter

import androidx.recyclerview.widget.DiffUtil
import app.media.MediaLibraryItem

class MediaDiffCallback(
    private val newList: ArrayList<MediaLibraryItem?>,
    private val oldList: ArrayList<MediaLibraryItem?>

) : DiffUtil.Callback() {

    /**
     * Two null entries match as the same item because both mediaIds are null, but here they count
     * as changed, so they are always rebound.
     */
    override fun areContentsTheSame(p0: Int, p1: Int): Boolean {
        val oldItem = oldList.getOrNull(p0)
        val newItem = newList.getOrNull(p1)
        return if (oldItem != null && newItem != null) {
            oldItem.compareTo(newItem) == 0
        } else false
    }

    override fun areItemsTheSame(p0: Int, p1: Int): Boolean {
        // getOrNull turns an out-of-range index into null instead of throwing.
        return newList.getOrNull(p1)?.mediaId == oldList.getOrNull(p0)?.mediaId
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Defers to DiffUtil's default, which gives no payload, so a changed row gets a full
        // rebind.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
