/*
 * Swaps a bookmark with the one below it and exchanges their sortOrder values so the stored order
 * follows the list order. The last item, or one not found by reference, stays in place, yet the
 * list is still posted.
 */
package app.bookmark

import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import data.resource.ResourceData
import java.util.Collections

internal fun BookmarkViewModel.moveDownPosition(bookmarkItem: BookmarkItem) {
    val arrayList = bookmarkList
    val index = arrayList.indexOf(bookmarkItem)
    if (index >= 0 && index < arrayList.lastIndex) {
        arrayList[index + 1].run bookmarkItem@{
            val newSortOrder = sortOrder
            this@bookmarkItem.sortOrder = bookmarkItem.sortOrder
            bookmarkItem.sortOrder = newSortOrder
        }
        Collections.swap(arrayList, index + 1, index)
    }
    bookmarks.postValue(ResourceData.success(arrayList))
}
