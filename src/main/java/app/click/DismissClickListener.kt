/*
 * Closes a video list dialog for kind 0; any other kind runs the menu popup's second-option
 * callback and then dismisses it. The owner is cast unchecked, so it must match the kind.
 */
package app.click

import android.view.View
import app.tab.MenuPopupWindow
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoListDialog

class DismissClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as VideoListDialog
                fragment.dismiss()
            }
            else -> {
                val menu = owner as MenuPopupWindow
                menu.listener?.onSecondOption()
                menu.dismiss()
            }
        }
    }
}
