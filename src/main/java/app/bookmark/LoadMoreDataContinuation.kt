/*
 * Fetches the page at the current offset and advances the offset by every row fetched, including
 * the duplicates that compareTo then skips. It appends only the new rows and republishes the list.
 */
package app.bookmark

import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import data.resource.ResourceData

internal suspend fun BookmarkViewModel.loadMoreData() {
    repository.loadBookmarks(pageSize, currentPage).apply {
        currentPage += this.size
        // add only items that are not already in the list
        for (item in this) {
            if (!bookmarkList.any { other: BookmarkItem -> other.compareTo(item) == 0 }) {
                bookmarkList.add(item)
            }
        }
    }
    bookmarks.postValue(ResourceData.success(bookmarkList))
    isLoading = true
}
