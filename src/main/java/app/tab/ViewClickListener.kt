/*
 * Routes clicks for three different owners by caseFx: 0 opens the more-settings popup of a
 * BrowserFragment, 1 runs a HistoryOptionsPopup's delete callback and closes it, and any other
 * value dismisses a CannotFindVideoDialog.
 */
package app.tab

import android.view.View
import app.mediaui.CannotFindVideoDialog
import app.util.CoroutineLauncher
import app.webhistory.ui.HistoryOptionsPopup

/**
 * viewParent is cast to the type its case expects, so a mismatched pair throws ClassCastException
 * on click.
 */
internal class ViewClickListener(
    private val viewParent: Any,
    private val caseFx: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseFx) {
            0 -> {// more settings click
                with(viewParent as BrowserFragment) {
                    val popup = popupMoreSettings
                    val url = webView.url ?: ""
                    val homeShown = isHomeShown
                    // url and homeShown are read before launching, so the coroutine uses the
                    // values from the moment of the click.
                    CoroutineLauncher.launch {
                        popup.setCurrentLink(url, homeShown)
                    }
                    // A y offset of minus the anchor's height lifts the popup from below the
                    // anchor to its top edge.
                    popupMoreSettings.popupWindow.showAsDropDown(view, 0, -view.height)
                    popupMoreSettings.listener = TabMenuClickListener(this)
                }
            }
            1 -> {// delete option of the options popup
                with(viewParent as HistoryOptionsPopup) {
                    listener?.onDelete()
                    this@with.dismiss()
                }
            }
            else -> {
                with(viewParent as CannotFindVideoDialog) {
                    dismiss()
                }
            }
        }
    }
}
