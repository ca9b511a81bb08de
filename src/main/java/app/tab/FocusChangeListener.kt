/*
 * Reacts to the address field gaining or losing focus, clearing it for typing or restoring the web
 * view's URL away from the home view, and hiding it on the home view when focus leaves.
 */
package app.tab

import android.view.View

internal class FocusChangeListener(private val fragment: BrowserFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        with(BrowserFragment.Companion) {
            if (!fragment.isHomeShown) {
                if (focused) {
                    fragment.viewBinding!!.edtAddress.setText("")
                } else {
                    setAddressText(
                        fragment.viewBinding!!.edtAddress,
                        fragment.webView.url,
                    )
                }
            } else {
                if (!focused) {
                    fragment.viewBinding!!.edtAddress.visibility = View.INVISIBLE
                }
            }
            // Every focus change, on either view, then updates these three in this order.
            fragment.isPendingLoad = focused
            fragment.setSearchFrameVisible(focused)
            fragment.updateFocusState(focused)
        }
    }
}
