package app.home.tabs

import app.event.TabsChangedEvent
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import data.resource.ResourceData
import fd.b_2

suspend fun HomeWrapViewModel.removeTabOldest() {
    repository.getOldestTab().also { tab ->
        if (tab == null) {
            eventState.postValue(ResourceData.errorNoData("Not found oldestTab"))
            return
        }
        repository.insertTab(tab)
        b_2.b().f(TabsChangedEvent())

        // Carries the removed tab.
        eventState.postValue(ResourceData.success(tab))
    }
}
