package utils

import android.view.View

object ViewUtils {
    /** Lets a touch focus the view and, when [focus] is set, moves the focus to it. */
    fun setFocus(view: View, focus: Boolean) {
        view.isFocusableInTouchMode = focus
        if (focus) view.requestFocus()
    }
}
