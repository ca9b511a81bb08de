/*
 * Implements a TextView editor-action listener that passes the edited view to
 * DisplayUtils.hideKeyboard and returns true, reporting the editor action as handled.
 */
package ui.pin

import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import app.util.DisplayUtils

class KeyboardHidingEditorListener(private val context: Context) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        DisplayUtils.hideKeyboard(context, view)
        return true
    }
}
