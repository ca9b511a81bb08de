/*
 * Runs a deferred action by casting its captured values to the types the chosen kind expects. Kind
 * 0 reports a DRM session error to a listener, and kind 2 switches the home screen to the tab item
 * and opens a link. Any other kind does nothing.
 */
package app.callbacks

import android.content.Intent
import app.databinding.MainScreenBinding
import app.home.tabs.HomeWrapFragment
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity

// Runs one of several deferred actions with up to three captured values, chosen by kind.
class MultiArgTaskRunnable(
    private val first: Any,
    private val second: Any,
    private val kind: Int,
    private val third: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                first as DrmSessionEventListener.EventDispatcher
                second as DrmSessionEventListener
                (third as Exception)
                second.onDrmSessionManagerError(first.windowIndex, first.mediaPeriodId, third)
            }
            2 -> {
                first as HomeActivity
                (second as String)
                (third as Intent?)
                if ((first.binding as MainScreenBinding).bottomBarHome.selectedItemId != R.id.item_tab) {
                    (first.binding as MainScreenBinding).bottomBarHome.setSelectedItemId(R.id.item_tab)
                }
                (first.homeFragment.value as HomeWrapFragment).openLink(second, null, false, false)
                // Removes the shared text extra only after the link is opened; a null intent skips
                // this.
                third?.removeExtra(Intent.EXTRA_TEXT)

            }
        }
    }
}
