/*
 * Forwards a row click to the adapter's item callback.
 */
package app.click

import android.view.View
import app.media.MediaLibraryItem

class ItemClickListener(
    private val adapter: MediaListAdapter,
    private val position: Int,
    private val data: MediaLibraryItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // onItemClick is read at click time; while it is null, clicks do nothing.
        adapter.onItemClick?.invoke(position, data)
    }
}
