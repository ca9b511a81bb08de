package app.webhistory.ui

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.popupmenu.MenuItemData.MenuItemId
import app.tab.TabWebFragment
import app.tab.popupRow
import app.tab.row
import app.tab.withHome
import app.tab.tapBrowserMenu
import app.tab.waitFor
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.webhistory.WebHistoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The web history screen, opened from the browser menu: visits newest first, row menu, multi-select, clear all. */
@RunWith(RobolectricTestRunner::class)
class WebHistoryTest {
    /** Taps one row of a history row's "more" menu. */
    private fun WebHistoryFragment.rowMenu(position: Int, rowId: Int) {
        binding.list.row(position).findViewById<View>(R.id.ivMoreOption).performClick()
        popupRow<View>(rowId).performClick()
    }

    /** Taps one item of the toolbar's menu. */
    private fun WebHistoryFragment.toolbarMenu(itemId: Int) {
        binding.iconFour.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(itemId)) }
    }

    /** Visits [url] and waits until the visit is stored (in the background). */
    private fun visit(page: TabWebFragment, url: String) {
        page.loadUrl(url)
        shadowOf(page.webView).webViewClient.doUpdateVisitedHistory(page.webView, url, false)
        waitFor(page.webView) { runBlocking { AppDatabase.getInstance().getVideoDao().getHistoryByLink(url) } != null }
    }

    /** Opens history from the browser menu, taps [rowId] in its one row's menu and hands the result to Home. */
    private fun pickFromHistory(home: HomeActivity, page: TabWebFragment, rowId: Int): WebHistoryFragment {
        val request = tapBrowserMenu(home, page, MenuItemId.HISTORY)!!
        val screen = Robolectric.buildActivity(WebHistoryActivity::class.java, request.intent).setup().get()
        val history = screen.supportFragmentManager.fragments.single() as WebHistoryFragment
        waitFor(history.binding.list) { history.adapter.itemCount == 1 }
        history.rowMenu(0, rowId)
        shadowOf(home).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return history
    }

    @Test
    fun visitsListedOpenedDeletedAndCleared() = withHome { home, page ->
        for (url in listOf("http://127.0.0.1/one", "http://127.0.0.1/two", "http://127.0.0.1/three")) {
            // Each visit is stored before the next, so their times keep the order.
            visit(page, url)
            Thread.sleep(20)
        }

        val request = tapBrowserMenu(home, page, MenuItemId.HISTORY)!!
        assertEquals(123, request.requestCode)
        val screen = Robolectric.buildActivity(WebHistoryActivity::class.java, request.intent).setup().get()
        val history = screen.supportFragmentManager.fragments.single() as WebHistoryFragment
        val list = history.binding.list
        val links = { history.adapter.items.map { it!!.link } }
        waitFor(list) { links() == listOf("http://127.0.0.1/three", "http://127.0.0.1/two", "http://127.0.0.1/one") }

        history.rowMenu(2, R.id.lnCopyLink)
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals("http://127.0.0.1/one", clipboard.primaryClip!!.getItemAt(0).text.toString())
        history.rowMenu(2, R.id.lnShare)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        history.rowMenu(0, R.id.lnDelete)
        waitFor(list) { links() == listOf("http://127.0.0.1/two", "http://127.0.0.1/one") }

        // Select, tick the first row, delete and confirm.
        history.toolbarMenu(R.id.itemSelect)
        waitFor(list) { list.row(0).findViewById<View>(R.id.cbSelected).visibility == View.VISIBLE }
        list.row(0).performClick()
        history.binding.iconTwo.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor(list) { links() == listOf("http://127.0.0.1/one") }

        // A tap hands the link back, and the browser page loads it.
        list.row(0).performClick()
        assertEquals(true, screen.isFinishing)
        shadowOf(home).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals("http://127.0.0.1/one", shadowOf(page.webView).lastLoadedUrl)

        // Once more: "open in new tab" opens a second tab; then Clear all empties the list.
        val second = pickFromHistory(home, page, R.id.lnOpenNewTab)
        waitFor(home.window.decorView) { home.homeFragment.value.pagerAdapter.itemCount == 2 }
        second.toolbarMenu(R.id.itemClearAll)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor(second.binding.list) { second.adapter.itemCount == 0 }
        assertEquals(View.VISIBLE, second.binding.firstText.visibility)
    }

    @Test
    fun openInBackgroundTabOpensTheLinkInANewTabBehindTheCurrentOne() = withHome { home, page ->
        visit(page, "http://127.0.0.1/one")
        pickFromHistory(home, page, R.id.lnOpenBackgroundTab)
        val tabs = home.homeFragment.value
        waitFor(home.window.decorView) { tabs.pagerAdapter.itemCount == 2 }
        assertEquals(0, tabs.binding.pager.currentItem)
        assertEquals("http://127.0.0.1/one", runBlocking { tabs.homeViewModel.repository.getAllTabs() }.last().link)
    }
}
