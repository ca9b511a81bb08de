package app.ui.listeners

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorvetor.freedownloadvideo.R
import com.google.android.exoplayer2.ui.StyledPlayerView

/** The player screen's root: while locked the controls stay hidden and the lock mark shows. */
class RootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setIconLock(locked: Boolean) {
        val playerView = findViewById<StyledPlayerView>(R.id.playerView)
        if (locked) playerView.hideController()
        playerView.useController = !locked
        findViewById<View>(R.id.tvLocked).visibility = if (locked) View.VISIBLE else View.GONE
    }
}
