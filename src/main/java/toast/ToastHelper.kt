package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

enum class ToastLength(val duration: Int) { SHORT(Toast.LENGTH_SHORT), LONG(Toast.LENGTH_LONG) }

/** Shows a toast; a null context shows nothing. */
object ToastHelper {
    fun show(context: Context?, text: String, length: ToastLength) {
        context ?: return
        Toast.makeText(context, text, length.duration).show()
    }

    fun show(context: Context?, @StringRes text: Int, length: ToastLength) {
        context ?: return
        show(context, context.getString(text), length)
    }
}
