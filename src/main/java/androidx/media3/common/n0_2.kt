/*
 * Implements several callbacks, each of which casts target to its own expected type. The reselect
 * listener posts an event for the tab item, and invoke reports playback state to a listener
 * selected by kind. The visitor appends the content of three node types to a StringBuilder. The
 * track-selection factory and execute delegate to a RandomTrackSelection.Factory and a q1.c_2.
 */
package androidx.media3.common

import android.view.MenuItem
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import com.google.android.material.navigation.NavigationBarView
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import p3.r_2
import tabs.HomeTabReselectedEvent

/**
 * target must match whichever interface is in use, or the cast in that method throws
 * ClassCastException.
 */
class n0_2(private val target: Any?, private val kind: Int) : ListenerSet.Event<Any?>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, r1.a_2.a_3, r_2.a_2, y1.f_2.a_2, NavigationBarView.OnItemReselectedListener, ld.g_2 {

    /**
     * Ignores every node, so all output comes from b.
     */
    override fun a(node: kd.l_2, depth: Int) {}

    /**
     * Only item_tab posts a HomeTabReselectedEvent on the default EventBus; reselecting any other
     * item does nothing.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        val activity = target as HomeActivity
        val defaultTabIndex = HomeActivity.DEFAULT_TAB_INDEX
        when (item.itemId) {
            R.id.item_tab -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(HomeTabReselectedEvent())
            }
        }
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            // Kind 0 hands the state and listener to SimpleBasePlayer.q; any other kind passes
            // field e of the playback info to onPlaybackStateChanged.
            0 -> SimpleBasePlayer.q(target as SimpleBasePlayer.State, p0 as Player.Listener)
            else -> {
                val playbackInfo = target as u1.i0_2
                val listener = p0 as com.google.android.exoplayer2.w_2.c_2
                val ignored = com.google.android.exoplayer2.k_2.j0
                listener.onPlaybackStateChanged(playbackInfo.e)
            }
        }
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // Passes the factory held in target and the definition to RandomTrackSelection.Factory.a.
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    // Appends the contents of data, comment and character-data nodes
    override fun b(node: kd.l_2, depth: Int) {
        val buffer = target as StringBuilder
        val nodes = kd.h_2.E
        // Only nodes of type e_2, d_2 or c_2 append their D() text; any other node appends
        // nothing.
        when (node) {
            is kd.e_2 -> {
                buffer.append(node.D())
            }
            is kd.d_2 -> {
                buffer.append(node.D())
            }
            is kd.c_2 -> {
                buffer.append(node.D())
            }
        }
    }

    override fun execute(): Any? {
        // Requires target to be a q1.c_2 and returns its h().
        return (target as q1.c_2).h()
    }

}
