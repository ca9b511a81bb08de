/*
 * Turns horizontal drags on a ConstraintLayout into callbacks. onInterceptTouchEvent lets touches
 * pass to child views until the horizontal movement exceeds the system touch slop, and then takes
 * over the gesture. onTouchEvent then reports the delta of each move through onSwipe. Both
 * handlers share startX and isSwiping, and startX returns to Float.MIN_VALUE when a gesture ends.
 * Setting enableSwipe to false hands both handlers back to ConstraintLayout's defaults.
 */
package com.dorvetor.freedownloadvideo.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class CustomConstrainLayout @kotlin.jvm.JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var onBeginEndSwipe: (() -> Unit)? = null

    var onEndSwipe: (() -> Unit)? = null

    var onSwipe: ((xSwipe: Float) -> Unit)? = null

    private var startX = Float.MIN_VALUE

    private var isSwiping = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var enableSwipe = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (enableSwipe.not()) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false here lets child views receive the press, and onBeginEndSwipe
                // fires at the start of every gesture.
                startX = ev.rawX
                onBeginEndSwipe?.invoke()
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (isSwiping) {
                    startX = ev.rawX
                    return true
                }
                // Only horizontal distance counts. For example, with a slop of 16 px, a move from
                // rawX 100 to rawX 120 gives a difference of 20, which claims the gesture.
                val xDiff = abs(startX - ev.rawX).toInt()
                if (xDiff > touchSlop) {
                    isSwiping = true
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                onEndSwipe?.invoke()
                isSwiping = false
                startX = Float.MIN_VALUE
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (enableSwipe.not()) {
            return super.onTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                // Passes the distance moved since the previous event and then advances startX, so
                // onSwipe receives increments, with positive values meaning rightward movement.
                onSwipe?.invoke(event.rawX - startX)
                startX = event.rawX
                if (parent != null) {
                    // Stops ancestor views from intercepting the rest of this gesture.
                    requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                startX = Float.MIN_VALUE
                onEndSwipe?.invoke()
                isSwiping = false
            }
        }
        // Consumes every event while swiping is enabled, including touches that no child view
        // handled.
        return true
    }
}
