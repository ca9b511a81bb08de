/*
 * Serves ViewPager2 pages from a list of id and fragment pairs, and passes the ids on so the state
 * adapter can tell which pages still exist after one is removed.
 */
package ui.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Callers fill this list directly and must notify the adapter themselves; ids should be
     * unique, since getItemId and containsItem identify pages by them.
     */
    val items = arrayListOf<Pair<Long, Fragment>>()
    override fun createFragment(position: Int): Fragment {
        return items[position].second
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.first == itemId }
    }

    override fun getItemId(position: Int): Long {
        return items[position].first
    }

    /**
     * Removes only the last entry with that id, then refreshes the whole adapter even when nothing
     * matched.
     */
    fun removeItemById(id: Long) {
        if (items.isNotEmpty())
            for (i in items.size - 1 downTo 0) {
                if (items[i].first == id) {
                    items.removeAt(i)
                    break
                }
            }
        notifyDataSetChanged()
    }
}
