/*
 * Passes an observed entry list to the home fragment's tab navigation adapter and then selects a
 * tab in it.
 */
package app.home.tabs

import androidx.lifecycle.Observer
import app.databinding.PagerBinding
import app.feed.LinkEntry

class TabNavigationObserver(private val fragment: HomeWrapFragment) : Observer<Any?> {
    override fun onChanged(entity: Any?) {
        val list = entity as List<*>
        fragment.tabNavigationAdapter.setData(list as List<LinkEntry>)
        // The selected tab is the one at the pager's current page index, read after the new data
        // is set.
        fragment.tabNavigationAdapter.selectTab((fragment.binding!! as PagerBinding).pager.currentItem)
    }
}
