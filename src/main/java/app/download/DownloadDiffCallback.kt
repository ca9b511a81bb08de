/*
 * Compares a new VideoItem list with an old list that may hold null slots, so DiffUtil can compute
 * the updates.
 */
package app.download

import androidx.recyclerview.widget.DiffUtil
import download.model.VideoItem

class DownloadDiffCallback(val newList: ArrayList<VideoItem>, val oldList: ArrayList<VideoItem?>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both id and downloadedSize must match, so a progress change counts as a different item.
        // Two null slots match.
        return newList.getOrNull(newItemPosition)?.id == oldList.getOrNull(oldItemPosition)?.id &&
            newList.getOrNull(newItemPosition)?.downloadedSize == oldList.getOrNull(oldItemPosition)?.downloadedSize
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition) ?: return false
        val newItem = newList.getOrNull(newItemPosition) ?: return false
        // Contents match only when VideoItem.compareTo returns 0. A null slot on either side never
        // matches.
        return oldItem.compareTo(newItem) == 0
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
