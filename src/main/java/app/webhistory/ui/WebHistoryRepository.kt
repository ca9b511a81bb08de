/*
 * Maps history rows to LinkItem and back through the DAO, for paging, deleting and clearing.
 */
package app.webhistory.ui

import app.base.BaseRepository
import app.download.db.HistoryEntity
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import download.model.LinkItem

/** The visited pages (table history), newest first, as the history screen lists them. */
class WebHistoryRepository(val db: AppDatabase) : BaseRepository() {

    /**
     * offset counts the rows skipped: with limit 20, offset 40 gives the third page.
     */
    suspend fun loadPage(limit: Int, offset: Int): List<LinkItem> =
        db.getVideoDao().getHistoryPage(limit, offset).map { LinkItem(it.id.toInt(), it.link, it.title, it.timeStamp) }

    /**
     * Issues one DAO delete per item; an empty list deletes nothing.
     */
    suspend fun delete(items: List<LinkItem>) = items.forEach {
        db.getVideoDao().deleteItem(HistoryEntity(it.id.toLong(), it.link, it.title, it.timestamp))
    }

    suspend fun clearAll() = db.getVideoDao().clearHistory()
}
