package app.home.tabs

import app.event.TabDeletedEvent
import app.event.TabsChangedEvent
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import util.CoroutineLauncher
import app.download.db.AdEntity
import org.greenrobot.eventbus.EventBus

suspend fun HomeWrapViewModel.deleteTabHistoryById(id: Long) {
    if (repository.database.getVideoDao().countTabs() <= 1) {
        // Last remaining tab: replace it with a new home page tab
        AdEntity(
            id = System.currentTimeMillis(),
            link = "file:///android_asset/homepage.html",
            title = "file:///android_asset/homepage.html",
            timestamp = System.currentTimeMillis(),
            isBookmarked = true
        ).also {
            repository.updateTab(it)
            EventBus.getDefault().post(
                TabDeletedEvent(it.id)
            )
        }
    } else {
        repository.database.getVideoDao().deleteTab(id)
    }
    CoroutineLauncher.launch {
        loadTabHistory()
    }
    EventBus.getDefault()
        .post(TabsChangedEvent())
}
