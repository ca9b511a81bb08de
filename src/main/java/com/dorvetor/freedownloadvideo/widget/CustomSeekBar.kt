package com.dorvetor.freedownloadvideo.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** A seek bar that keeps the progress to show again after layout (app.dialog.SeekBarLayoutListener). */
class CustomSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {
    var currentProgress = 0
}
