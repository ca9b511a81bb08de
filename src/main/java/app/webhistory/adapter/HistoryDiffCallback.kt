package app.webhistory.adapter

import androidx.recyclerview.widget.DiffUtil
import download.model.LinkItem

/** The history list's diff: the new list first, the old second; rows match by id, contents by compareTo. */
class HistoryDiffCallback(
    private val newList: List<LinkItem?>,
    private val oldList: List<LinkItem?>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newList[newItemPosition]?.id == oldList[oldItemPosition]?.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val new = newList[newItemPosition] ?: return false
        val old = oldList[oldItemPosition] ?: return false
        return old.compareTo(new) == 0
    }
}
