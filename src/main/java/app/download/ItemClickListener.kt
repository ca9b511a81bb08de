/*
 * In MULTI mode a tap adds or removes the item's id in selectedIds and rebinds every row.
 * Otherwise it passes the position and item to onItemClick, if set.
 */
package app.download

import android.view.View
import app.selection.SelectionMode
import download.model.VideoItem

class ItemClickListener(val adapter: DownloadAdapter, val item: VideoItem, val position:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.mode == SelectionMode.MULTI) {
            if (adapter.selectedIds.contains(item.id))
                adapter.selectedIds.remove(item.id)
            else
                adapter.selectedIds.add(item.id)

            adapter.notifyDataSetChanged()
            return
        }

        adapter.onItemClick?.invoke(position, item)
    }
}
