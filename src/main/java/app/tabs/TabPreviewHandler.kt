/*
 * View handler that forwards its captured tab to the adapter's onItemClick2 callback and does
 * nothing while that callback is null.
 */
package app.tabs

import android.view.View
import app.feed.LinkEntry

class TabPreviewHandler(
        private val adapter: TabAdapter,
        private val tab: LinkEntry
) : (View) -> Unit {

    override fun invoke(v: View) {
        adapter.onItemClick2?.invoke(tab)
    }
}
