/*
 * Deletes each given bookmark from the database and the in-memory list, then moves the paging
 * offset back by the count so later pages stay aligned with the loaded rows.
 */
package app.bookmark

import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import data.resource.ResourceData
import bookmark2.BookmarkEntity

internal suspend fun BookmarkViewModel.deleteBookmarks(arrayList: List<BookmarkItem>) {
    arrayList.forEach {
        repository.appDatabase.getVideoDao()
            .deleteBookmark(it.run {
                BookmarkEntity(id, link, title, pinned, position, sortOrder)
            })
        bookmarkList.remove(it)
    }
    currentPage -= arrayList.size
    bookmarks.postValue(ResourceData.success(bookmarkList))
}
