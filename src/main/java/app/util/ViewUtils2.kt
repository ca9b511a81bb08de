/*
 * Java-style wrappers that forward to the view extensions and DisplayUtils, so both call styles
 * share one implementation.
 */
package app.util

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

/** The view helpers the adapters, dialogs and popups call in the Java-style form. */
object ViewUtils2 {
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    /**
     * Sets the view VISIBLE or GONE, the same as setVisible.
     */
    fun isVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun hideLayout(view: View) = view.setVisible(false)

    fun makeToast(context: Context, @StringRes message: Int) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun hideKeyboard(view: View) = DisplayUtils.hideKeyboard(view.context, view)

    fun setOnClick(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    /**
     * Overload for Kotlin lambdas; the clicked view is not passed on.
     */
    fun setOnClick(view: View, action: () -> Unit) = view.setOnClickListener { action() }
}
