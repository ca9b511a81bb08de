/*
 * Runs bookmarks end to end against a fresh database. The tab view model adds them, and a
 * bookmarks view model lists, reorders and deletes them. A second bookmarks view model shows that
 * the new order was stored, not just held in memory. Each call's job is joined before its LiveData
 * is read through await, so every assertion sees finished writes.
 */
package app.bookmark

import app.tab.FragmentTabRepository
import app.tab.addBookmark
import app.tab.await
import app.tab.openFreshDatabase
import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bookmarks toggled from the browser menu and ordered and deleted on the bookmarks screen. */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    @Test
    fun bookmarkMoveUpKeepsOrderAndDelete() = runBlocking {
        val db = openFreshDatabase()
        val page = FragmentTabViewModel(FragmentTabRepository(db))
        page.addBookmark("http://127.0.0.1/a", "A")
        Thread.sleep(5)
        page.addBookmark("http://127.0.0.1/b", "B")
        page.addBookmark("http://127.0.0.1/c", "C")
        page.addBookmark("http://127.0.0.1/c", "C") // the menu item toggles it off again

        val screen = BookmarkViewModel(BookmarkRepository(db))
        screen.refreshBookmarks().join()
        val listed = screen.bookmarks.await().data!!
        assertEquals(listOf("A", "B"), listed.map { it.title })
        // listed[1] is B, so moving it up puts it above A.
        screen.moveUp(listed[1]).join()

        // A new screen reads the order back from the database.
        val reopened = BookmarkViewModel(BookmarkRepository(db))
        reopened.refreshBookmarks().join()
        assertEquals(listOf("B", "A"), reopened.bookmarks.await().data!!.map { it.title })
        // After the reorder, bookmarkList[0] is B, so this deletes B and leaves A.
        reopened.deleteBookmarks(listOf(reopened.bookmarkList[0])).join()
        reopened.refreshBookmarks().join()
        // The predicate waits until the list holds one item, so a value posted before the delete
        // landed is not taken.
        assertEquals(listOf("A"), reopened.bookmarks.await { it.data!!.size == 1 }.data!!.map { it.title })
    }
}
