/*
 * Serves the tab screen's database needs through the video DAO: a filtered, reordered favorites
 * list, tab entries mapped to LinkEntry, a bookmark toggle, and history recording. Every method
 * suspends and does its work in DAO calls. The bookmark toggle also posts an EventBus event naming
 * the link and whether it was added or deleted, so other screens can react.
 */
package app.tab

import app.base.BaseRepository
import app.download.db.FavoriteEntity
import app.download.db.HistoryEntity
import app.event.TabOperationEvent
import app.feed.LinkEntry
import bookmark2.BookmarkEntity
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import org.greenrobot.eventbus.EventBus
import webview.ui.WebUtils
import java.util.Locale

class FragmentTabRepository(val database: AppDatabase) : BaseRepository() {

    /**
     * Gets the favorites for display, without hidden default entries; the entry with id 100
     * is moved to the front, or dropped when there are more than 16 entries.
     */
    suspend fun getFilteredBookmarks(): ArrayList<FavoriteEntity> {
        val rawFavorites = database.getVideoDao().getFavorites()

        // Captured from the unfiltered list before any removals, so the same instance can be
        // removed or moved later.
        val currentUser = rawFavorites.find { it.id == 100L }
        val filtered = ArrayList<FavoriteEntity>(rawFavorites)

        // The two domain checks are gated by separate config sources.
        val shouldShowFacebook = ConfigManager.instance.isRemoteEnabled()
        val shouldShowInstagram =
            ConfigManager.getConfigRemote().isEnabled()

        val lowerCaseFacebook = "facebook.com"
        val lowerCaseInstagram = "instagram.com"

        // The scan runs from the end so that removeAt does not shift indices not yet visited; the
        // break limits removal to one default entry per domain, the last one in the list.
        for (index in filtered.size - 1 downTo 0) {
            val item = filtered[index]
            // Only default entries are dropped; a favorite the user added for the same domain
            // stays.
            if (!shouldShowFacebook &&
                item.link.lowercase(Locale.ROOT).contains(lowerCaseFacebook)
            ) {
                if (item.isDefault) {
                    filtered.removeAt(index)
                    break
                }
            }
        }
        for (index in filtered.size - 1 downTo 0) {
            val item = filtered[index]
            if (!shouldShowInstagram &&
                item.link.lowercase(Locale.ROOT).contains(lowerCaseInstagram)
            ) {
                if (item.isDefault) {
                    filtered.removeAt(index)
                    break
                }
            }
        }

        // The count is taken after the domain removals and includes the id-100 entry itself; 17
        // entries drop it, while 10 move it to index 0.
        if (filtered.size > 16) {
            if (currentUser != null) {
                filtered.remove(currentUser)
            }
        } else {
            if (currentUser != null) {
                filtered.remove(currentUser)
                filtered.add(0, currentUser)
            }
        }
        return filtered
    }

    suspend fun getBookmarkItems(): ArrayList<LinkEntry> {
        val bookmarks = database.getVideoDao().getAllTabs()
        val result = ArrayList<LinkEntry>()
        // Keeps the DAO's order and copies five fields into each LinkEntry.
        for (entity in bookmarks) {
            result.add(
                LinkEntry(
                    entity.id, entity.link, entity.isBookmarked,
                    entity.title, entity.timestamp
                )
            )
        }
        return result
    }

    suspend fun insertBookmark(link: String, title: String) {
        val existing = database.getVideoDao().getBookmarkByLink(link)
        // Toggles the bookmark: an unknown link is inserted with a random color and the current
        // time, and a known link is deleted.
        if (existing == null) {
            database.getVideoDao().insertBookmark(
                BookmarkEntity(
                    link = link,
                    title = title,
                    isDefault = false,
                    color = WebUtils.randomColor,
                    createAt = System.currentTimeMillis()
                )
            )
            EventBus.getDefault()
                .post(TabOperationEvent(link, TabOperationEvent.TabOperation.ADD))
        } else {
            database.getVideoDao().deleteBookmark(existing)
            EventBus.getDefault()
                .post(TabOperationEvent(link, TabOperationEvent.TabOperation.DELETE))
        }
    }

    suspend fun insertWebHistory(title: String, url: String) {
        val existing = database.getVideoDao().getHistoryByLink(url)
        // A known URL reuses its existing row id and a new one uses id 0; either way the timestamp
        // is set to now.
        database.getVideoDao().insertItem(
            HistoryEntity(
                id = existing?.id ?: 0,
                link = url,
                title = title,
                timeStamp = System.currentTimeMillis()
            )
        )
    }
}
