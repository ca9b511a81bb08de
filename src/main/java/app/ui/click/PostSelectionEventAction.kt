/*
 * Ignores the folder it is given and posts a new SortEvent on the default EventBus.
 */
package app.ui.click

import events.SortEvent
import app.settings.LibraryFolder
import org.greenrobot.eventbus.EventBus

object PostSelectionEventAction : (LibraryFolder) -> Unit {
    override fun invoke(libraryFolder: LibraryFolder) {
        EventBus.getDefault().post(SortEvent())
    }
}
