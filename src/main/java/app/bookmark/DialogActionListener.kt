/*
 * Routes a click to one action of several dialogs or popups, chosen by the type code given at
 * construction. The held object is cast to the class that code implies, so a mismatched pair
 * throws a cast exception, and a null object fails at the non-null assertion.
 */
package app.bookmark

import android.view.View
import app.tabs.TabSheetFragment
import ui.recommend.RecommendWebsiteDialog
import app.dialog.ConfirmDeleteDialog
import app.media.MediaOptionsPopup
import app.tab.MenuPopupWindow as OptionsDialog
import whatsapp.ShareFragment

class DialogActionListener(private val dialog: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val menu = dialog as OptionPopup?
                val onOptionPopupListener = menu!!.listener
                onOptionPopupListener?.onDelete()
                menu.dismiss()
            }
            1 -> {
                val dialog = dialog as OptionsDialog?
                val onCopyTextListener = dialog!!.listener
                onCopyTextListener?.onFourthOption()
                dialog.dismiss()
            }
            2 -> {
                val fragment = dialog as TabSheetFragment?
                val onTabsListener = fragment!!.callback
                onTabsListener?.onAddTab()
                fragment.dismiss()
            }
            3 -> {
                val fragment = dialog as ShareFragment?
                val activity = fragment!!.activity
                activity?.finish()
            }
            4 -> {
                val popup = dialog as MediaOptionsPopup?
                val onMediaPopupListener = popup!!.listener
                onMediaPopupListener?.onAddToPrivate()
                popup.dismiss()
            }
            5 -> {
                // Type 5 dismisses first and only then runs the confirm callback, so the callback
                // sees the dialog already closed.
                val dialog = dialog as ConfirmDeleteDialog?
                dialog!!.dismiss()
                val action = dialog.onConfirm
                action?.invoke()
            }
            else -> {
                val fragment = dialog as RecommendWebsiteDialog?
                fragment!!.dismiss()
            }
        }
    }
}
