/*
 * Feeds a fixed list of fragments to a ViewPager2, one page per list entry, with the page count
 * taken from the list size.
 */
package app.favorite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FavoriteAdapter(
        val fragments: ArrayList<Fragment>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Hands back the stored instance for the page, so the list must hold a fragment for every
     * position below getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
