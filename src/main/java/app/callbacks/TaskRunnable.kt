package app.callbacks

import app.ui.listeners.BaseMediaActivity
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity

// Runs one of several deferred actions, chosen by kind.
class TaskRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    /**
     * Target must be a PlayerMediaActivity; another target throws ClassCastException.
     */
    override fun run() {
        when (kind) {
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
