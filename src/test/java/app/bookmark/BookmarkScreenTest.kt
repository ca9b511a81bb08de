package app.bookmark

import android.view.View
import app.popupmenu.MenuItemData.MenuItemId
import app.tab.popupRow
import app.tab.row
import app.tab.withHome
import app.tab.tapBrowserMenu
import app.tab.waitFor
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Bookmarks added from the browser menu; the bookmarks screen (request 13) moves one up, deletes one and opens one. */
@RunWith(RobolectricTestRunner::class)
class BookmarkScreenTest {
    @Test
    fun bookmarkFromMenuListMoveUpDeleteAndOpen() = withHome { home, page ->
        for (url in listOf("http://127.0.0.1/a", "http://127.0.0.1/b")) {
            page.searchAndLoad(url)
            tapBrowserMenu(home, page, MenuItemId.ADD_BOOKMARK)
            // Each is stored before the next is added: the list is in the order they were made.
            waitFor(page.webView) { runBlocking { AppDatabase.getInstance().getVideoDao().getBookmarkByLink(url) } != null }
        }

        val request = tapBrowserMenu(home, page, MenuItemId.BOOKMARK)!!
        assertEquals(13, request.requestCode)
        val screen = Robolectric.buildActivity(BookmarkActivity::class.java, request.intent).setup().get()
        val fragment = screen.supportFragmentManager.fragments.single() as BookmarkFragment
        val list = fragment.mViewBinding.rcvBookmark
        val links = { fragment.adapter.items.map { it!!.link } }
        waitFor(list) { links() == listOf("http://127.0.0.1/a", "http://127.0.0.1/b") }

        // The "move up" row of B's menu.
        list.row(1).findViewById<View>(R.id.ivMoreOption).performClick()
        popupRow<View>(R.id.lnMoveUp).performClick()
        waitFor(list) { links() == listOf("http://127.0.0.1/b", "http://127.0.0.1/a") }

        // Multi-select: tick A and delete it.
        fragment.mViewBinding.ivOption.performClick()
        waitFor(list) { list.row(1).findViewById<View>(R.id.ivMoreOption).visibility == View.INVISIBLE }
        list.row(1).performClick()
        fragment.mViewBinding.ivDelete.performClick()
        waitFor(list) { links() == listOf("http://127.0.0.1/b") }

        // A tap hands B back, and the browser page loads it.
        page.loadUrl("http://127.0.0.1/c")
        list.row(0).performClick()
        shadowOf(home).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals("http://127.0.0.1/b", shadowOf(page.webView).lastLoadedUrl)
    }
}
