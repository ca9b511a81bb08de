/*
 * Small helpers over Context: hiding the keyboard, reading screen and system-bar sizes, and
 * posting work to the main looper through one shared Handler.
 */
package ui.util

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Screen metrics and delayed work on the main thread. */
object DisplayUtils {
    /**
     * Created on the first delayed call and shared by both posting methods.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Hides the keyboard of the focused view when [context] is an activity. */
    fun hideSoftInput(context: Context) = (context as? android.app.Activity)?.currentFocus?.let {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
    }

    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context) = systemDimen(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context) = systemDimen(context, "navigation_bar_height")

    private fun systemDimen(context: Context, name: String): Int {
        // Looks the size up by name among the platform's own dimension resources. A missing
        // resource gives id 0, and the method then returns 0 rather than failing.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Returns postDelayed's result, which is false when the message could not be queued.
     */
    fun runDelayed(delayMillis: Long, action: Runnable) = mainHandler.postDelayed(action, delayMillis)

    fun postDelayed(delayMillis: Long, action: () -> Unit) = mainHandler.postDelayed(action, delayMillis)
}
