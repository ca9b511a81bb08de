/*
 * Long-click handler for a website row: unless the id is 100, passes the holder's itemView,
 * position and item to onItemChildClick; returning true consumes the event either way, so no click
 * follows.
 */
package app.ui.adapter

import android.view.View
import webview.ui.FavoriteItem

    class ItemLongClickListener(
        private val data: FavoriteItem,
        private val adapter: DownloadListAdapter,
        private val holder: DownloadListAdapter.WebsiteViewHolder,
        private val position: Int
    ) : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            if (data.id != 100L) {
                adapter.onItemChildClick?.invoke(holder.itemView, position, data)
            }
            return true
        }
    }
