package app.ui.listeners

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.dorvetor.freedownloadvideo.R

/** The player's short on-screen hints and its orientation ("scale") mode. */
object HintUtils {

    /** VIDEO turns the screen to the video's shape; SYSTEM leaves it to the device. */
    enum class ScaleMode(@StringRes val description: Int) {
        VIDEO(R.string.scale_mode_video),
        SYSTEM(R.string.scale_mode_system),
    }

    /** Shows [text] in the screen's hint view (R.id.tvPlayerHint) for [duration] ms. */
    fun showHint(view: View, text: String, duration: Long) {
        val hint = view.rootView.findViewById<TextView>(R.id.tvPlayerHint) ?: return
        hint.text = text
        hint.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        hint.handler?.removeCallbacksAndMessages(hint)
        hint.handler?.postAtTime({ hint.visibility = View.GONE }, hint, android.os.SystemClock.uptimeMillis() + duration)
    }

    fun applyScaleMode(activity: BaseMediaActivity, mode: ScaleMode) {
        val size = BaseMediaActivity.player.player?.videoSize
        activity.requestedOrientation = when {
            mode == ScaleMode.SYSTEM -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            size != null && size.height > size.width -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }
}
