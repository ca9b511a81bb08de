/*
 * Swaps a bookmark with the one above it and exchanges their sortOrder values: with 5 above and 3
 * on the moved item, the moved item takes 5 and the other 3. The first item, or one not found,
 * stays put, but the list is republished.
 */
package app.bookmark

import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import data.resource.ResourceData
import java.util.Collections

internal fun BookmarkViewModel.moveUpPosition(bookmarkItem: BookmarkItem) {
    val arrayList = bookmarkList
    val index = bookmarkList.indexOf(bookmarkItem)
    if (index > 0) {
        arrayList[index - 1].run bookmarkItem@{
            val newSortOrder = sortOrder
            this@bookmarkItem.sortOrder = bookmarkItem.sortOrder
            bookmarkItem.sortOrder = newSortOrder
        }
        Collections.swap(arrayList, index - 1, index)
    }
    bookmarks.postValue(ResourceData.success(arrayList))
}
