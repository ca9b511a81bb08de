/*
 * Turns each observed link entry into a new web tab page and appends it to the home fragment's
 * pager adapter.
 */
package app.home.tabs

import android.os.Bundle
import app.feed.LinkEntry
import app.tab.TabWebFragment
import androidx.lifecycle.Observer

class TabFragmentsObserver(private val fragment: HomeWrapFragment) : Observer<Any?> {
    override fun onChanged(entity: Any?) {
        val list = entity as List<LinkEntry>
        val adapter = fragment.pagerAdapter
        for (page in list) {
            // The entry's link id serves both as the pair's key and as the fragment's TAB_ID
            // argument.
            adapter.items.add(Pair(page.linkId, TabWebFragment().also {
                it.arguments= Bundle().also { args ->
                    args.putLong("TAB_ID", page.linkId)
                }
            }))
        }

        adapter.notifyDataSetChanged()
    }
}
