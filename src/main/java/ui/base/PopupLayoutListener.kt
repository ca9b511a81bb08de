package ui.base

import android.view.ViewTreeObserver

/** Keeps the helper's popup in place when the popup's layout changes. */
class PopupLayoutListener(private val helper: PopupWindowHelper) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        helper.showPopup()
    }
}
