/*
 * Converts stored tab rows (AdEntity) to LinkEntry values and back, using the DAO from
 * AppDatabase. getAllTabs never returns an empty list, since an empty table gets a home tab.
 * Writes go through updateTab, which stamps the current time.
 */
package app.home.tabs

import app.feed.LinkEntry
import app.base.BaseRepository
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import app.download.db.AdEntity

class TabHistoryRepository(val database: AppDatabase) : BaseRepository() {
    suspend fun insertTab(data: LinkEntry) {
        // Removes the row built from data by passing it to the DAO's deleteTabHistory.
        database.getVideoDao().deleteTabHistory(
            AdEntity(
                data.linkId,
                link = data.link,
                title = data.title,
                timestamp = data.timestamp,
                isBookmarked = data.isBookmarked
            )
        )
    }

    suspend fun getOldestTab(): LinkEntry? {
        return database.getVideoDao().getOldestTab()?.run {
            LinkEntry(id, link, isBookmarked, title, timestamp)
        }
    }

    suspend fun getAllTabs(): MutableList<LinkEntry> {
        val tabList: MutableList<LinkEntry> = ArrayList(
            database.getVideoDao().getAllTabs().map {
                // The order follows LinkEntry's own comparison, applied by sorted().
                LinkEntry(it.id, it.link, it.isBookmarked, it.title, it.timestamp)
            }.sorted()
        )

        // Always keep at least one tab, opened on the home page
        if (tabList.isEmpty()) {
            // The new home tab takes both its id and its timestamp from the current time, and it
            // is stored before being returned.
            AdEntity(
                System.currentTimeMillis(),
                link = "file:///android_asset/homepage.html",
                title = "file:///android_asset/homepage.html",
                timestamp = System.currentTimeMillis(),
                isBookmarked = true
            ).also {
                updateTab(it)
                tabList.add(LinkEntry(it.id, it.link, it.isBookmarked, it.title, it.timestamp))
            }
        }

        return tabList
    }

    suspend fun updateTab(data: AdEntity) {
        // This overwrites the caller's timestamp, so every stored timestamp is the time of its
        // write.
        data.timestamp = System.currentTimeMillis()
        database.getVideoDao().insertTabHistory(data)
    }
}
