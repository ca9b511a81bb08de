package toast

import android.content.Context
import android.widget.Toast

object ToastHelper {
    /** The toast on screen, which a newer one replaces. */
    var toast: Toast? = null

    fun show(context: Context, message: String, length: ToastLength) {
        Toast.makeText(context, message, length.duration).show()
    }

    fun show(context: Context, message: Int, length: ToastLength) = show(context, context.getString(message), length)
}
