/*
 * Reads pixel sizes from the context's display metrics and hides or shows the soft keyboard
 * through InputMethodManager. Several entries are aliases that forward to the same few
 * implementations.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Screen sizes and the soft keyboard. */
object DisplayUtils {
    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun dp(context: Context, dp: Float): Float = dpToPx(context, dp)

    /**
     * Forwards to the top-level dpToPx, which scales by the display density: at density 2.0, 8 dp
     * gives 16 px.
     */
    fun dpToPx(context: Context, dp: Float): Float = app.util.dpToPx(context, dp)

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun dismissKeyboard(view: View) = hideKeyboard(view.context, view)

    fun dismissKeyboardFor(context: Context, view: View) = hideKeyboard(context, view)

    fun showKeyboardView(context: Context, view: View) {
        // Focus comes first, because showSoftInput acts on the view that has it.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
