/*
 * Shows one toast at a time: each show cancels the toast still on screen before making the new
 * one. The other overloads resolve a string resource, or a nullable context, before reaching that
 * path.
 */
package toast

import android.content.Context
import android.widget.Toast

object ToastHelper {
    /** The toast on screen, which a newer one replaces. */
    var toast: Toast? = null

    fun show(context: Context, message: String, length: ToastLength) {
        toast?.cancel()
        toast = Toast.makeText(context, message, length.duration).apply { show() }
    }

    fun show(context: Context, message: Int, length: ToastLength) = show(context, context.getString(message), length)

    /**
     * A null context shows nothing and returns null.
     */
    fun showToast(context: Context?, message: Int, length: ToastLength) = context?.let { show(it, message, length) }

    fun showToastText(context: Context, message: String, length: ToastLength) = show(context, message, length)
}
