/*
 * Resets the tabs to a single home-page tab. It clears every stored tab and stores a new
 * bookmarked home tab whose id is the current time in milliseconds. It then refreshes listState
 * through initTabHistory and posts TabsChangedEvent.
 */
package app.home.tabs

import app.event.TabsChangedEvent
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import util.CoroutineLauncher
import app.download.db.AdEntity
import org.greenrobot.eventbus.EventBus

suspend fun HomeWrapViewModel.closeAllTab() {
    repository.database.getVideoDao().clearTabs()
    AdEntity(
        id = System.currentTimeMillis(),
        link = "file:///android_asset/homepage.html",
        title = "file:///android_asset/homepage.html",
        timestamp = System.currentTimeMillis(),
        isBookmarked = true
    ).also {
        repository.updateTab(it)
        CoroutineLauncher.launch {
            initTabHistory()
        }
    }
    EventBus.getDefault()
        .post(TabsChangedEvent())
}
