/*
 * Reads the stored tab rows from the database, maps them to LinkEntry values and returns them in
 * LinkEntry's natural sort order. When nothing is stored, it creates a single bookmarked home tab
 * pointing at the bundled homepage asset, saves it and returns it, so a normal return is never
 * empty.
 */
package app.tabs

import app.base.BaseRepository
import app.download.db.AdEntity
import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase

class TabHistoryLoader(
    val appDatabase: AppDatabase
) : BaseRepository() {

    suspend fun loadTabs(): MutableList<LinkEntry> {
        val entities = appDatabase.getVideoDao().getAllTabs()
        val mapped = entities.map { LinkEntry(it.id, it.link, it.isBookmarked, it.title, it.timestamp) }
        // sorted() relies on LinkEntry being Comparable. The ArrayList copy keeps the result
        // mutable so the home tab can be added below.
        val listData = ArrayList(mapped.sorted())
        if (listData.isNotEmpty()) return listData

        // Both id and timestamp come from the current time in milliseconds.
        val homeTab = AdEntity(
            id = System.currentTimeMillis(),
            title = "file:///android_asset/homepage.html",
            link = "file:///android_asset/homepage.html",
            timestamp = System.currentTimeMillis(),
            isBookmarked = true
        )

        homeTab.timestamp = System.currentTimeMillis()
        // The home tab is stored before it is returned, so the next load finds a row and skips
        // this branch.
        appDatabase.getVideoDao().insertTabHistory(homeTab)
        listData.add(
            LinkEntry(homeTab.id, homeTab.link, homeTab.isBookmarked, homeTab.title, homeTab.timestamp)
        )
        return listData
    }
}
