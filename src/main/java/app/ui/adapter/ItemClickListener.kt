/*
 * Click handler for a website row with the same routing as the add-item handler: id 100 fires
 * addClickListener, other ids fire onItemClick with the bound position and item.
 */
package app.ui.adapter

import android.view.View
import webview.ui.FavoriteItem

    class ItemClickListener(
        private val data: FavoriteItem,
        private val adapter: DownloadListAdapter,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (data.id == 100L) {
                adapter.addClickListener?.invoke()
            } else {
                adapter.onItemClick?.invoke(position, data)
            }
        }
    }
