/*
 * Handles the dismiss-style click for three dialog kinds picked by a type code, calling each one's
 * listener where it has one before closing it.
 */
package app.bookmark

import android.view.View
import app.tabs.TabSheetFragment
import app.tab.MenuPopupWindow as OptionsDialog

class DialogDismissListener(private val dialog: Any?, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                val dialog = this.dialog as OptionPopup?
                val onOptionPopupListener = dialog!!.listener
                onOptionPopupListener?.onOptionClick()
                dialog.dismiss()
            }
            1 -> {
                val dialog = this.dialog as OptionsDialog?
                val onCopyTextListener = dialog!!.listener
                onCopyTextListener?.onFirstOption()
                dialog.dismiss()
            }
            else -> {
                val dialog = this.dialog as TabSheetFragment?
                dialog!!.dismiss()
            }
        }
    }
}
