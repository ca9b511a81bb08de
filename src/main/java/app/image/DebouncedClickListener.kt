/*
 * Click listener that runs onDebouncedClick once, then disables itself and the view for
 * debounceMillis (300 ms by default), so taps in that window are dropped.
 */
package app.image

import android.os.Handler
import android.view.View

abstract class DebouncedClickListener(
    private var enabled: Boolean = true,
    private val debounceMillis: Long = 300L
) : View.OnClickListener {

    abstract fun onDebouncedClick(v: View)

    override fun onClick(view: View) {
        if (enabled) {

            // Debug trace of the caller; nothing is logged
            "canClick: $enabled"

            enabled = false
            view.isEnabled = false

            onDebouncedClick(view)

            // The Handler uses the looper of the thread that handled the click, and both flags are
            // restored only when its delayed runnable runs.
            Handler().postDelayed({
                enabled = true
                view.isEnabled = true
            }, debounceMillis)
        }
    }

}
