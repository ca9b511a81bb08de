/*
 * Drives a RecyclerView list of bookmarks in two modes. In SINGLE mode a tap goes to onItemClick;
 * in MULTI mode a tap toggles the row's selected flag. Selection is stored on the BookmarkItem
 * objects, so getSelectedItems, selectAllItems and the row handler share those flags. Changing the
 * mode or selecting all rows rebinds every row, while one toggle rebinds only the matching rows.
 */
package bookmark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.bookmark.BookmarkItem
import app.image.loadImage
import app.selection.SelectionMode
import app.view.visibleOrGone
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.AdapterBookmarkItemBinding

class BookmarkAdapter : BaseListAdapter<BookmarkItem, BookmarkAdapter.BookmarkViewHolder>() {
    @JvmField
    var selectionMode = SelectionMode.SINGLE
    var onModeChanged: ((SelectionMode) -> Unit)? = null
    var onSelectionChanged: ((List<BookmarkItem>) -> Unit)? = null

    /**
     * Builds a new list on each call and skips null slots, so callers can keep or change it
     * without touching the adapter's items.
     */
    fun getSelectedItems(): ArrayList<BookmarkItem> {
        return items.filterNotNull().filter { it.selected }.toCollection(arrayListOf())
    }

    /** Selects every row, or clears the selection when every row is already selected. */
    fun selectAllItems() {
        // For example, with three rows and two selected, all is false and every row becomes
        // selected; a second call clears them all.
        val all = items.all { it?.selected == true }
        items.forEach { it?.selected = !all }
        notifyDataSetChanged()
        onSelectionChanged?.invoke(getSelectedItems())
    }

    fun setSelectionMode(selectedMode: SelectionMode) {
        this.selectionMode = selectedMode
        // Switching to SINGLE clears every flag, but entering MULTI keeps the existing flags.
        // Every row is then rebound because its checkbox and more-option visibility depend on the
        // mode.
        if (selectedMode == SelectionMode.SINGLE) items.forEach { it?.selected = false }
        notifyDataSetChanged()
        onModeChanged?.invoke(selectedMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterBookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookmarkViewHolder(binding)
    }

    inner class BookmarkViewHolder(private val mViewBinding: AdapterBookmarkItemBinding) : BaseViewHolder<BookmarkItem>(mViewBinding.root) {
        override fun bind(position: Int, item: BookmarkItem) {
            with(mViewBinding) {
                tvWebTitle.text = item.title
                tvHost.text = item.link

                // Load Thumbnail
                val webLogoUrl = "https://www.google.com/s2/favicons?sz=128&domain_url=" + item.link
                // A failed load falls back to the globe placeholder. So does any bitmap 20 pixels
                // or smaller in either dimension, such as a 16 by 16 favicon.
                ivIconWeb.loadImage(
                    webLogoUrl,
                    R.drawable.ic_earth_theme,
                    { bitmap, _ ->
                        if (bitmap != null && (bitmap.width > 20 && bitmap.height > 20))
                            ivIconWeb.setImageBitmap(bitmap)
                        else ivIconWeb.setImageResource(R.drawable.ic_earth_theme)
                    },
                    true,
                    R.drawable.ic_earth_theme,
                    null,
                    null,
                    null,
                    false
                )

                // Setup CheckBox
                val isCheckBoxVisible = selectionMode == SelectionMode.MULTI && item.selected
                // In MULTI mode a selected row shows its checkbox in place of the site icon.
                cbSelected.visibleOrGone = isCheckBoxVisible
                cbSelected.isChecked = item.selected
                ivIconWeb.visibleOrGone = !isCheckBoxVisible

                // Setup Actions
                ivMoreOption.visibility = if (selectionMode == SelectionMode.SINGLE)
                    View.VISIBLE else View.INVISIBLE

                ivMoreOption.setOnClickListener {
                    this@BookmarkAdapter.onItemViewClick?.invoke(
                        it, position, item
                    )
                }

                // Returning true consumes the long press, so the click listener does not fire as
                // well.
                root.setOnLongClickListener {
                    this@BookmarkAdapter.onItemViewClick?.invoke(
                        it, position, item
                    )
                    true
                }

                root.setOnClickListener {
                    if (selectionMode == SelectionMode.MULTI) {
                        // Rows are matched by id rather than position, so every row that shares
                        // this id is toggled. The non-null payload lets the item animator rebind
                        // the same holder without cross-fading it.
                        items.forEachIndexed { index, it ->
                            if (it != null && item.id == it.id) {
                                it.selected = !it.selected
                                notifyItemChanged(index, Unit)
                            }
                        }

                        onSelectionChanged?.invoke(
                            items.filter { it?.selected == true }.filterNotNull()
                        )
                    } else {
                        this@BookmarkAdapter.onItemClick?.invoke(position, item)
                    }
                }
            }
        }
    }
}
