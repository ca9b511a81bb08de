/*
 * Handles a click for one of three screens, picked by kind, after casting the stored target to
 * that screen's type. Kind 0 toggles the player's resize mode, kind 1 closes the favorite dialog,
 * and any other kind opens the private library's option menu. A target of the wrong type for its
 * kind throws ClassCastException.
 */
package app.ui.listeners

import android.view.View
import android.widget.PopupMenu
import app.syvario.fragment.PrivateLibraryFragment
import app.syvario.fragment.PrivateLibraryMenuListener
import app.tab.AddFavoriteDialog
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.dorvetor.freedownloadvideo.R

// Click handler shared by several screens, chosen by kind.
class MenuClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as BaseMediaActivity
                // Resets the zoom scale first, so either resize mode starts from scale 1.
                target.playerView.setScale(1F)
                if (target.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    target.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    HintUtils.showHint(
                        target.playerView,
                        target.getString(R.string.video_resize_crop),
                        1200L
                    )
                } else {
                    target.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    HintUtils.showHint(
                        target.playerView,
                        target.getString(R.string.video_resize_fit),
                        1200L
                    )
                }
                target.refreshLayout()
                target.refreshUi()
            }
            1 -> {
                target as AddFavoriteDialog
                target.dismiss()
                // The cancel callback runs after dismissal and is skipped when null.
                target.onCancelCallback?.invoke()
            }
            else -> {
                target as PrivateLibraryFragment
                // A new popup, anchored to the clicked view, is built on each click and kept in
                // optionMenu.
                target.optionMenu = PopupMenu(target.context, view).apply {
                    inflate(R.menu.menu_option_private_library)
                }
                target.optionMenu?.show()
                target.optionMenu?.setOnMenuItemClickListener(PrivateLibraryMenuListener(target))
            }
        }
    }
}
