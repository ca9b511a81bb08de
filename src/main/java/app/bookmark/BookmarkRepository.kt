package app.bookmark

import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase

class BookmarkRepository(val appDatabase: AppDatabase) {

    suspend fun loadBookmarks(pageSize: Int, currentPage: Int): List<BookmarkItem> {
        // Any exception while loading yields an empty list, so callers see it as no more
        // bookmarks.
        return try {
            appDatabase.getVideoDao().getBookmarkPage(pageSize, currentPage).map {
                // Arguments are positional: the entity's isDefault becomes pinned, color becomes
                // position and createAt becomes sortOrder.
                BookmarkItem(it.bookmarkId, it.link, it.title, it.isDefault, it.color, it.createAt)
            }
        } catch (e: Exception) {
            e.stackTrace[1]
            arrayListOf()
        }
    }
}
