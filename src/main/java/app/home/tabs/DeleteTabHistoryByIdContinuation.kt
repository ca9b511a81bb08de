/*
 * Removes one tab by id, unless at most one tab is stored. In that case the id is rewritten as the
 * bookmarked home page and TabDeletedEvent is posted. Either way featuredList is reloaded and
 * TabsChangedEvent follows.
 */
package app.home.tabs

import app.event.TabDeletedEvent
import app.event.TabsChangedEvent
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import util.CoroutineLauncher
import app.download.db.AdEntity
import org.greenrobot.eventbus.EventBus

suspend fun HomeWrapViewModel.deleteTabHistoryById(id: Long) {
    // A count of zero also takes this branch, so with an empty table a home tab is stored under
    // the given id.
    if (repository.database.getVideoDao().countTabs() <= 1) {
        // Last remaining tab: reset it to the home page under the same id
        AdEntity(
            id = id,
            link = "file:///android_asset/homepage.html",
            title = "file:///android_asset/homepage.html",
            timestamp = System.currentTimeMillis(),
            isBookmarked = true
        ).also {
            repository.updateTab(it)
            EventBus.getDefault().post(
                TabDeletedEvent(id)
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
