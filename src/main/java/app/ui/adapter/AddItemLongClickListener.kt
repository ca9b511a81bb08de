/*
 * Long-click handler for an add-item row: any id but 100 sends the row view, position and item to
 * onItemChildClick, and the event is always consumed.
 */
package app.ui.adapter

import android.view.View
import webview.ui.FavoriteItem

class AddItemLongClickListener(
    private val data: FavoriteItem,
    private val adapter: DownloadListAdapter,
    private val holder: DownloadListAdapter.AddItemViewHolder,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (data.id != 100L) {
            adapter.onItemChildClick?.invoke(holder.itemView, position, data)
        }
        return true
    }
}
