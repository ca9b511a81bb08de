/*
 * Deletes the given tab entry. When at most one tab is stored, it turns the entry into the
 * bookmarked home page instead, editing the passed LinkEntry in place and posting TabDeletedEvent.
 * Both paths reload featuredList and post TabsChangedEvent.
 */
package app.home.tabs

import app.event.TabDeletedEvent
import app.event.TabsChangedEvent
import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import util.CoroutineLauncher
import app.download.db.AdEntity
import org.greenrobot.eventbus.EventBus

suspend fun HomeWrapViewModel.deleteTabHistory(id: LinkEntry) {
    if (repository.database.getVideoDao().countTabs() <= 1) {
        // Last remaining tab: reset it to the home page instead of deleting it
        id.run {
            // These assignments change the caller's LinkEntry object, so it matches the row stored
            // below.
            link = "file:///android_asset/homepage.html"
            isBookmarked = true
            title = "file:///android_asset/homepage.html"
            repository.updateTab(
                AdEntity(
                    id = linkId,
                    link = "file:///android_asset/homepage.html",
                    title = "file:///android_asset/homepage.html",
                    timestamp = timestamp,
                    isBookmarked = isBookmarked
                )
            )
            EventBus.getDefault().post(
                TabDeletedEvent(linkId)
            )
        }
    } else {
        // insertTab removes this row, because it passes it to the DAO's deleteTabHistory.
        repository.insertTab(id)
    }
    CoroutineLauncher.launch {
        loadTabHistory()
    }
    EventBus.getDefault()
        .post(TabsChangedEvent())
}
