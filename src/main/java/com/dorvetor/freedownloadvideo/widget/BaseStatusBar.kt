/*
 * Spacer view whose height tracks the system status bar: insets arrive through
 * onApplyWindowInsets, which caches the height that onMeasure later reports, while the width comes
 * from the parent's measure spec.
 */
package com.dorvetor.freedownloadvideo.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets

class BaseStatusBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var statusBarHeight = 0

    init {
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier yields 0 when
        // it is absent, which gives a height of 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val sdk = Build.VERSION.SDK_INT
        statusBarHeight = getStatusBarHeight()
        return if (sdk >= Build.VERSION_CODES.R) {
            WindowInsets.CONSUMED
        } else {
            insets.consumeSystemWindowInsets()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored; before insets are first applied statusBarHeight is still 0,
        // so the view measures at zero height.
        setMeasuredDimension(width, statusBarHeight)
    }
}
