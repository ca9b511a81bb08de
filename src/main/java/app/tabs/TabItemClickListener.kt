/*
 * Click listener that passes its captured position and tab to the adapter's onItemLongClick
 * callback. It does nothing while that callback is null.
 */
package app.tabs

import android.view.View
import app.feed.LinkEntry

class TabItemClickListener(
        private val adapter: TabAdapter,
        private val position: Int,
        private val tab: LinkEntry
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemLongClick?.invoke(position, tab)
    }
}
