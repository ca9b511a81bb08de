/*
 * Removes the oldest stored tab and reports the outcome on eventState. It posts an error when no
 * tab exists, and otherwise posts success carrying the removed tab.
 */
package app.home.tabs

import app.event.TabsChangedEvent
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import data.resource.ResourceData
import org.greenrobot.eventbus.EventBus

suspend fun HomeWrapViewModel.removeTabOldest() {
    repository.getOldestTab().also { tab ->
        if (tab == null) {
            eventState.postValue(ResourceData.errorNoData("Not found oldestTab"))
            return
        }
        // insertTab deletes this row through the DAO.
        repository.insertTab(tab)
        EventBus.getDefault().post(TabsChangedEvent())

        eventState.postValue(ResourceData.success(tab))
    }
}
