package app.home.tabs

import app.event.TabDeletedEvent
import app.event.TabsChangedEvent
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import coroutine.CoroutineLauncher
import entity.AdEntity
import fd.b_2

suspend fun HomeWrapViewModel.deleteTabHistoryById(id: Long) {
    if (repository.database.videoDao.countTabs() <= 1) {
        // Last remaining tab: replace it with a new home page tab
        AdEntity(
            linkId = System.currentTimeMillis(),
            link = "file:///android_asset/homepage.html",
            title = "file:///android_asset/homepage.html",
            timestamp = System.currentTimeMillis(),
            isBookmarked = true
        ).also {
            repository.updateTab(it)
            b_2.b().f(
                TabDeletedEvent(it.linkId)
            )
        }
    } else {
        repository.database.videoDao.deleteTab(id)
    }
    CoroutineLauncher.launch {
        loadTabHistory()
    }
    b_2.b()
        .f(TabsChangedEvent())
}
