/*
 * Holds bookmark-screen state and turns each user action into a coroutine started through
 * CoroutineLauncher, returning its handle. Refresh and delete go to bookmark functions. Moving an
 * item first runs the reordering call, then writes every entry of bookmarkList back through the
 * video DAO.
 */
package com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen

import app.bookmark.BookmarkItem
import app.bookmark.BookmarkRepository
import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import livedata.MutableLiveData2
import data.resource.ResourceData
import app.bookmark.deleteBookmarks as deleteStoredBookmarks
import app.bookmark.moveDownPosition
import app.bookmark.moveUpPosition
import app.bookmark.refreshData
import bookmark2.BookmarkEntity
import util.CoroutineLauncher

class BookmarkViewModel(val repository: BookmarkRepository) : BaseViewModel() {

    val bookmarks = MutableLiveData2<ResourceData<List<BookmarkItem>>>()

    val bookmarkList = ArrayList<BookmarkItem>()

    var currentPage = 0

    /**
     * Evaluates to 1000.
     */
    val pageSize = 25 * 40

    var isLoading: Boolean = false

    fun refreshBookmarks() = CoroutineLauncher.launch { refreshData() }

    /**
     * The import alias lets this member reach the top-level deleteBookmarks; an unaliased call
     * here would resolve to the member and call itself.
     */
    fun deleteBookmarks(items: List<BookmarkItem>) = CoroutineLauncher.launch { deleteStoredBookmarks(items) }

    fun moveUp(item: BookmarkItem) = saveOrder(moveUpPosition(item))

    fun moveDown(item: BookmarkItem) = saveOrder(moveDownPosition(item))

    /** The list is read in create_at order, so the swapped sort values are written back. */
    private fun saveOrder(moved: Unit) = bookmarkList.toList().let { items ->
        CoroutineLauncher.launch {
            // items is a toList copy taken after the move call has run, because arguments are
            // evaluated before the body; later changes to bookmarkList do not reach the inserts,
            // which run one by one in a single coroutine.
            items.forEach {
                repository.appDatabase.getVideoDao()
                    .insertBookmark(BookmarkEntity(it.id, it.link, it.title, it.pinned, it.position, it.sortOrder))
            }
        }
    }
}
