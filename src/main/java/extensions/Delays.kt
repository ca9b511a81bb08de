package extensions

import android.os.Handler
import android.os.Looper

/** Runs block on the main thread after delayMs. */
fun afterDelay(delayMs: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMs)
}
