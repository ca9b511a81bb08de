/*
 * Lets a view inside a FrameLayout be dragged by rewriting its margins, kept within the parent's
 * size, and treats a touch that never moved past a threshold as a click. ACTION_DOWN records the
 * offset between the finger and the view's top-left corner. ACTION_MOVE adds up the movement and
 * repositions the view once either axis passes 70 px. ACTION_UP or ACTION_CANCEL performs a click
 * only if the drag never started. The mode fields carry state from one event to the next, so a
 * single listener instance serves one gesture at a time.
 */
package app.tab

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DragTouchListener(private val parentHeight: Int, private val parentWidth: Int) :
    View.OnTouchListener {
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var startTouchX = 0f
    private var startTouchY = 0f
    private var totalDx = 0
    private var totalDy = 0
    private val pressedMode = 1
    private val movingMode = 2
    private val releasedMode = 3
    private var touchMode = releasedMode

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val x: Float = event.getRawX()
        val y: Float = event.getRawY()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                this.touchMode = this.pressedMode
                val layoutParams = view.getLayoutParams() as FrameLayout.LayoutParams
                // A view anchored bottom-end has margins that do not describe its position, so its
                // gravity is cleared and the offset is taken from its actual x and y instead.
                if (layoutParams.gravity == Gravity.END or Gravity.BOTTOM) {
                    layoutParams.gravity = Gravity.NO_GRAVITY
                    this.startTouchX = x - view.getX()
                    this.startTouchY = y - view.getY()
                } else {
                    this.startTouchX = x - layoutParams.leftMargin
                    this.startTouchY = y - layoutParams.topMargin
                }
                this.totalDx = 0
                this.totalDy = 0
                this.lastTouchX = (x - this.startTouchX).roundToInt()
                this.lastTouchY = (y - this.startTouchY).roundToInt()
            }

            MotionEvent.ACTION_MOVE -> {
                this.totalDx += (x - this.startTouchX - this.lastTouchX).toInt()
                this.totalDy += (y - this.startTouchY - this.lastTouchY).toInt()
                this.lastTouchX = (x - this.startTouchX).toInt()
                this.lastTouchY = (y - this.startTouchY).toInt()
                // Movement is summed per axis, so moving 40 px right and 40 px down stays a press,
                // while 71 px along one axis starts the drag.
                if (abs(totalDx.toDouble()) > 70 || abs(totalDy.toDouble()) > 70) {
                    this.touchMode = this.movingMode
                    val layoutParams2 = view.getLayoutParams() as FrameLayout.LayoutParams
                    // The margin is kept between 0 and parent width minus view width; with a
                    // parent of 1080 and a view of 200, a finger position implying 950 gives 880.
                    layoutParams2.leftMargin = min(
                        max((x - this.startTouchX).toInt(), 0).toDouble(),
                        (this.parentWidth - view.getWidth()).toDouble()
                    ).toInt()
                    layoutParams2.topMargin = min(
                        max((y - this.startTouchY).toInt(), 0).toDouble(),
                        (this.parentHeight - view.getHeight()).toDouble()
                    ).toInt()
                    layoutParams2.rightMargin = 0
                    layoutParams2.bottomMargin = 0
                    view.setLayoutParams(layoutParams2)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Builds a debug message and looks up the caller; neither result is used
                StringBuilder("mModeTouch ").append(this.touchMode)
                // Once the drag threshold is passed, the mode stays moving until release, so a
                // drag never ends in a click.
                if (this.touchMode == this.pressedMode) {
                    view.performClick()
                }
                this.touchMode = this.releasedMode
            }

        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP
        // events, and clicks happen only through performClick.
        return true
    }
}
