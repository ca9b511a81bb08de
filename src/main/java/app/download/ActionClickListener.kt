/*
 * Routes a click by kind. Kind 0 casts data to a VideoItem and owner to DownloadAdapter, then
 * calls the adapter listener's onPause while the item is downloading and onResume otherwise. Any
 * other kind forwards a search result.
 */
package app.download

import android.view.View
import app.ui.adapter.SearchAdapter
import download.model.VideoItem
import webview.ui.SearchItem

// Kind 0 handles the pause/resume button of DownloadAdapter, any other kind a SearchAdapter item.
class ActionClickListener(
    val kind: Int,
    val data: Any?,
    val owner: Any?,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val item = data as VideoItem
                val adapter = owner as DownloadAdapter

                if (item.isDownloading()) {
                    adapter.listener?.onPause(item)
                } else {
                    adapter.listener?.onResume(item)
                }
            }

            else -> {
                // Here the roles swap: data holds the adapter and owner holds the item, the
                // reverse of kind 0.
                val adapter = data as SearchAdapter
                val item = owner as SearchItem
                adapter.onSearchSelected?.invoke(item.result)
            }
        }
    }
}
