package app.callbacks

import app.ui.listeners.BaseMediaActivity
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.material.search.SearchView
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity

// Runs one of several deferred actions, chosen by kind.
class TaskRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    /**
     * Kind 0 casts target to a drm session reference, kind 1 to a SearchView and any other value
     * to PlayerMediaActivity; a mismatched target throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                target as DefaultDrmSessionManager.PreacquiredSessionReference
                // The body runs only while z is false and sets it at the end, so repeated runs act
                // once.
                if (!target.z) {
                    target.y?.b(target.x)
                    target.`this$0`.n.remove(target)
                    target.z = true
                }
            }
            1 -> (target as SearchView).requestFocusAndShowKeyboardIfNeeded()
            else -> {
                // The player is set up before play is requested, since both calls go through the
                // shared player.
                target as PlayerMediaActivity
                target.initPlayer()
                BaseMediaActivity.player.setPlayWhenReady(true)
                BaseMediaActivity.player.play()
            }
        }
    }
}
