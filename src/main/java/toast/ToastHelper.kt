package toast

import android.content.Context
import android.widget.Toast

object ToastHelper {
    fun show(context: Context, message: String, length: ToastLength) {
        Toast.makeText(context, message, length.duration).show()
    }

    fun show(context: Context, message: Int, length: ToastLength) = show(context, context.getString(message), length)

    fun showToast(context: Context?, message: Int, length: ToastLength) = context?.let { show(it, message, length) }

    fun showToastText(context: Context, message: String, length: ToastLength) = show(context, message, length)
}
