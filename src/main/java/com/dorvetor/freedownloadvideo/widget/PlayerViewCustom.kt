package com.dorvetor.freedownloadvideo.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView

/** The player's view: ExoPlayer's StyledPlayerView with a zoom scale. */
class PlayerViewCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StyledPlayerView(context, attrs) {

    fun setScale(scale: Float) {
        videoSurfaceView?.scaleX = scale
        videoSurfaceView?.scaleY = scale
    }
}
