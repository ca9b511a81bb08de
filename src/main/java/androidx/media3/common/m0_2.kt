/*
 * Implements several callbacks, each of which casts target to a different type. The tab labeller
 * reads titles from an ArrayList, the navigation listener drives a HomeActivity, invoke passes
 * player state to a listener, and the node visitor appends text to a StringBuilder. Only invoke
 * reads kind, choosing between a SimpleBasePlayer state and a u1.i0_2.
 */
package androidx.media3.common

import app.ads.InterstitialAd
import android.view.MenuItem
import androidx.media3.common.util.ListenerSet
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import app.ui.click.LibraryFragment
import p3.r_2

/**
 * target must match whichever interface is in use, or the cast in that method throws
 * ClassCastException.
 */
class m0_2(private val target: Any?, private val kind: Int) : ListenerSet.Event<Any?>, r_2.a_2, NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy, ld.g_2 {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabText = target as ArrayList<CharSequence>
        val defaultIndex = LibraryFragment.DEFAULT_INDEX
        // position indexes the title list directly, so the list needs an entry for every tab the
        // mediator creates, or IndexOutOfBoundsException is thrown.
        tab.text = tabText[position]
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as HomeActivity
        val defaultTabIndex = HomeActivity.DEFAULT_TAB_INDEX
        when (item.itemId) {
            R.id.item_tab -> {
                activity.selectTab(HomeActivity.PageTab.HOME_PAGE)
            }

            R.id.item_downloads -> {
                // The interstitial is requested before switching tabs, with
                // HomeActivity.OnBooleanResult as its result callback.
                InterstitialAd.getInstance().showAd(activity, HomeActivity.OnBooleanResult)
                activity.selectTab(HomeActivity.PageTab.DOWNLOAD_PAGE)
            }
        }
        // Returning true for any item, even ids not handled here, makes the navigation bar show it
        // as selected.
        return true
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            // Kind 0 hands the state and listener to SimpleBasePlayer.L; any other kind passes
            // fields l and e of the playback info to onPlayerStateChanged.
            0 -> SimpleBasePlayer.L(target as SimpleBasePlayer.State, p0 as Player.Listener)
            else -> {
                val playbackInfo = target as u1.i0_2
                val listener = p0 as com.google.android.exoplayer2.w_2.c_2
                val ignored = com.google.android.exoplayer2.k_2.j0
                listener.onPlayerStateChanged(playbackInfo.l, playbackInfo.e)
            }
        }
    }

    // Appends the text of text nodes, and a line break for each <br> node
    override fun b(node: kd.l_2, depth: Int) {
        val buffer = target as StringBuilder
        val nodes = kd.h_2.E
        when {
            node is kd.o_2 -> {
                buffer.append(node.D())
            }
            // Text nodes are matched first, so only other nodes are checked for the br name, and
            // every remaining node appends nothing.
            node.u() == "br" -> {
                buffer.append("\n")
            }
        }
    }

    /**
     * Ignores every node, so all output comes from b.
     */
    override fun a(node: kd.l_2, depth: Int) {}

}
