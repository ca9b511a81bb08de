/*
 * Binds LinkItem rows and reports taps through four optional callbacks that the host sets. Each
 * bind reads selectionMode, so changing the mode and rebinding switches rows between showing a
 * checkbox and showing the more button. In SINGLE mode a tap goes to onItemSelected and the more
 * button to onShowOptions.
 */
package history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.selection.SelectionMode
import app.view.visibleOrGone
import com.dorvetor.freedownloadvideo.databinding.AdapterBookmarkItemBinding
import download.model.LinkItem

/**
 * The web history screen's rows (title, link, a "more" button), on the bookmark row's layout.
 * Selection is kept in each item's isSelected field; in MULTI a tap toggles the row.
 */
class HistoryAdapter : BaseListAdapter<LinkItem, HistoryAdapter.HistoryViewHolder>() {
    var onItemSelected: ((Int, LinkItem) -> Unit)? = null
    var onShowOptions: ((View, Int, LinkItem) -> Unit)? = null
    var onSelectionModeChanged: ((SelectionMode) -> Unit)? = null
    var onSelectedItemsChanged: (() -> Unit)? = null

    /** Leaving MULTI clears the selection; every row is rebound before the listener is told. */
    var selectionMode = SelectionMode.SINGLE
        set(value) {
            field = value
            // Only a switch to SINGLE clears the marks; entering MULTI keeps whatever isSelected
            // values the items already hold.
            if (value == SelectionMode.SINGLE) items.forEach { it?.isSelected = false }
            // A full rebind is needed because every row's checkbox and more-button visibility
            // depends on the mode.
            notifyDataSetChanged()
            onSelectionModeChanged?.invoke(value)
        }

    /**
     * Builds a new list on every read by filtering items, skipping nulls, so each read reflects
     * the current marks.
     */
    val selectedItems: ArrayList<LinkItem>
        get() = items.filterNotNull().filter { it.isSelected }.toCollection(arrayListOf())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HistoryViewHolder(AdapterBookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class HistoryViewHolder(private val row: AdapterBookmarkItemBinding) : BaseViewHolder<LinkItem>(row.root) {
        override fun bind(position: Int, item: LinkItem) = with(row) {
            tvWebTitle.text = item.title
            tvHost.text = item.link
            val multi = selectionMode == SelectionMode.MULTI
            cbSelected.visibleOrGone = multi
            cbSelected.isChecked = item.isSelected
            // INVISIBLE rather than GONE, so the row keeps the button's space and the text does
            // not shift in MULTI.
            ivMoreOption.visibility = if (multi) View.INVISIBLE else View.VISIBLE
            ivMoreOption.setOnClickListener { onShowOptions?.invoke(it, position, item) }
            // The mode is read when the row is tapped, not when it was bound.
            root.setOnClickListener {
                if (selectionMode == SelectionMode.MULTI) {
                    item.isSelected = !item.isSelected
                    // The non-null payload tells RecyclerView this is a partial change of the same
                    // row.
                    notifyItemChanged(position, Unit)
                    onSelectedItemsChanged?.invoke()
                } else onItemSelected?.invoke(position, item)
            }
        }
    }
}
