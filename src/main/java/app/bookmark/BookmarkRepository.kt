package app.bookmark

import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase

class BookmarkRepository(val appDatabase: AppDatabase) {

    suspend fun loadBookmarks(pageSize: Int, currentPage: Int): List<BookmarkItem> {
        // Any exception while loading is passed on to the caller, so it is not mistaken for
        // the end of the bookmarks.
        return appDatabase.getVideoDao().getBookmarkPage(pageSize, currentPage).map {
            // Arguments are positional: the entity's isDefault becomes pinned, color becomes
            // position and createAt becomes sortOrder.
            BookmarkItem(it.bookmarkId, it.link, it.title, it.isDefault, it.color, it.createAt)
        }
    }
}
