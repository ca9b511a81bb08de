package ui.base

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A floating popup over an activity's content, shown on resume and dismissed on pause
 * (BaseActivity). It shows only once something has been put into [popupView].
 */
class PopupWindowHelper(val activity: Activity) {
    val observers = mutableListOf<() -> Unit>()
    val popupView: View = FrameLayout(activity)
    var parentView: View? = null
    private val window = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun showPopup() {
        val parent = parentView ?: return
        if ((popupView as ViewGroup).childCount == 0 || parent.windowToken == null || window.isShowing) return
        window.showAtLocation(parent, Gravity.BOTTOM or Gravity.END, 0, 0)
        observers.forEach { it() }
    }

    fun dismiss() = window.dismiss()
}
