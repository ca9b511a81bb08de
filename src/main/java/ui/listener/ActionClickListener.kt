/*
 * Routes a click to one action chosen by the type code, casting viewComponent to the class that
 * code expects, so a mismatched pair throws ClassCastException on click. Most branches fire a
 * nullable callback and then dismiss the host. Code 4 dismisses first and then calls onCancel, and
 * code 0 opens a menu instead.
 */
package ui.listener

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.bookmark.MediaActionPopup
import app.dialog.ConvertProgressDialog
import app.media.MediaOptionsPopup
import app.tabs.TabSheetFragment
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailFragment
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN

class ActionClickListener(
    private val viewComponent: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            1 -> {
                val popup = viewComponent as MediaActionPopup
                popup.listener?.onPlay()
                popup.dismiss()
            }
            2 -> {
                val sheet = viewComponent as TabSheetFragment
                sheet.callback?.onHomeOpened()
                sheet.dismiss()
            }
            3 -> {
                val popup = viewComponent as MediaOptionsPopup
                popup.listener?.onRename()
                popup.dismiss()
            }
            4 -> {
                val dialog = viewComponent as ConvertProgressDialog
                dialog.dismiss()
                dialog.onCancel?.invoke()
            }
            // Anchors the menu to the clicked view; each picked item id goes to onOptionSelected,
            // whose Boolean result marks the click as handled.
            0 -> {
                val fragment = viewComponent as ImageDetailFragment
                val menu = PopupMenu(fragment.requireContext(), view, Gravity.START)
                menu.inflate(R.menu.menu_option_in_play_media)
                menu.setOnMenuItemClickListener { fragment.onOptionSelected(it.itemId) }
                menu.show()
            }
            else -> {
                val dialog = viewComponent as DialogConfirmPIN
                dialog.onDismiss?.invoke()
            }
        }
    }
}
