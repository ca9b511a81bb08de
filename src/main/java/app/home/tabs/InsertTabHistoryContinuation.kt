/*
 * Stores a tab with the given id and url, bookmarked when isHome is true, and publishes it to
 * itemState as a LinkEntry. It then reloads featuredList and posts TabsChangedEvent.
 */
package app.home.tabs

import app.event.TabsChangedEvent
import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import util.CoroutineLauncher
import app.download.db.AdEntity
import org.greenrobot.eventbus.EventBus

suspend fun HomeWrapViewModel.insertTabHistory(id: Long, url: String, isHome: Boolean) {
    AdEntity(
        id = id,
        link = url,
        title = url,
        timestamp = System.currentTimeMillis(),
        isBookmarked = isHome
    ).also { tab ->
        repository.updateTab(tab)
        // tab.timestamp here holds the time written by updateTab, which assigns to this same
        // object, not the time given at construction.
        itemState.postValue(
            LinkEntry(
                linkId = tab.id,
                link = tab.link,
                isBookmarked = tab.isBookmarked,
                title = tab.title,
                timestamp = tab.timestamp
            )
        )
    }
    CoroutineLauncher.launch {
        loadTabHistory()
    }
    EventBus.getDefault()
        .post(TabsChangedEvent())
}
