/*
 * Reloads from offset zero, replaces the whole in-memory list with that first page, sets the
 * offset to the page's size and republishes.
 */
package app.bookmark

import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import data.resource.ResourceData

internal suspend fun BookmarkViewModel.refreshData() {
    currentPage = 0

    repository.loadBookmarks(pageSize, currentPage).apply {
        currentPage = this.size
        bookmarkList.clear()
        bookmarkList.addAll(this)
    }
    bookmarks.postValue(ResourceData.success(bookmarkList))
    isLoading = true
}
