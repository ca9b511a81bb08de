/*
 * Turns the two menu choices into EventBus events for whichever subscribers pause or resume
 * downloads.
 */
package app.ui.click

import android.view.MenuItem
import android.widget.PopupMenu
import com.dorvetor.freedownloadvideo.R
import events.PauseAllEvent
import events.ResumeAllEvent
import org.greenrobot.eventbus.EventBus

/** The in-progress tab's option menu (menu_option_download): pause all or resume all downloads. */
class DownloadMenuItemClickListener : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true only for the two known items, so the popup treats any other item as not
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemPauseAll -> EventBus.getDefault().post(PauseAllEvent())
            R.id.itemResumeAll -> EventBus.getDefault().post(ResumeAllEvent())
            else -> return false
        }
        return true
    }
}
