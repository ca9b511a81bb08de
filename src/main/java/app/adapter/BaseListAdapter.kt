/*
 * Base RecyclerView adapter that keeps its rows in a public list, where a null entry stands for a
 * placeholder row. Null rows get the placeholder view type and are never bound. Other rows are
 * passed to their holder's bind. Subclasses only create the holders.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<D : Any, H : BaseViewHolder<D>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((position: Int, D) -> Unit)? = null
    var onItemLongClick: ((position: Int, D) -> Unit)? = null
    var onDataChanged: ((List<D>) -> Unit)? = null

    var onItemViewClick: ((view: View, position: Int, D) -> Unit)? = null

    var onItemChildClick: ((viewChild: View, position: Int, D) -> Unit)? = null

    val TYPE_PLACEHOLDER = -101
    val TYPE_ITEM = -100
    val TYPE_AD = -98
    val TYPE_UNKNOWN = -97

    val items = ArrayList<D?>()

    /**
     * The old list is checked before clearing, so one trailing null placeholder survives. For
     * example, [a, null] followed by setData([c]) gives [c, null].
     */
    fun setData(newData: List<D?>) {
        val items = items
        val hasPlaceHolder = items.contains(null)
        items.clear()
        items.addAll(newData)
        if (hasPlaceHolder) items.add(null)
        notifyDataSetChanged()
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderType = holder as BaseViewHolder<D>
        if (holderType is PlaceholderViewHolder<*>) {
            return
        }
        // getOrNull skips binding when the position is out of range or the row is null.
        items.getOrNull(position)?.let { item -> holderType.bind(position, item) }
    }

    final override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) TYPE_PLACEHOLDER else TYPE_ITEM
    }

}
