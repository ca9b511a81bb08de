package app.tabs

import app.data.BaseRepository
import app.download.db.AdEntity
import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase

class TabHistoryLoader(
    val appDatabase: AppDatabase
) : BaseRepository() {

    /**
     * Never returns an empty list. When no tabs are stored, a home tab is created, saved and
     * returned as the only entry.
     */
    suspend fun loadTabs(): MutableList<LinkEntry> {
        val entities = appDatabase.getVideoDao().getAllTabs()
        val mapped = entities.map { LinkEntry(it.id, it.title, it.isBookmarked, it.link, it.timestamp) }
        val listData = ArrayList(dc.w_2.x(mapped) as Collection<LinkEntry>)
        if (listData.isNotEmpty()) return listData

        // The id and timestamp both come from the current time in milliseconds.
        val homeTab = AdEntity(
            id = System.currentTimeMillis(),
            title = "file:///android_asset/homepage.html",
            link = "file:///android_asset/homepage.html",
            timestamp = System.currentTimeMillis(),
            isBookmarked = true
        )

        homeTab.timestamp = System.currentTimeMillis()
        // The home tab is saved so the next load finds it and skips this branch.
        appDatabase.getVideoDao().insertTabHistory(homeTab)
        listData.add(
            LinkEntry(homeTab.id, homeTab.title, homeTab.isBookmarked, homeTab.link, homeTab.timestamp)
        )
        return listData
    }
}
