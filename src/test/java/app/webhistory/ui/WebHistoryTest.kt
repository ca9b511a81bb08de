package app.webhistory.ui

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.popupmenu.MenuItemData.MenuItemId
import app.tab.popupRow
import app.tab.row
import app.tab.withHome
import app.tab.tapBrowserMenu
import app.tab.waitFor
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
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

    @Test
    fun visitsListedOpenedDeletedAndCleared() = withHome { home, page ->
        for (url in listOf("http://127.0.0.1/one", "http://127.0.0.1/two", "http://127.0.0.1/three")) {
            page.loadUrl(url)
            shadowOf(page.webView).webViewClient.doUpdateVisitedHistory(page.webView, url, false)
            // Each visit is stored (in the background) before the next, so their times keep the order.
            waitFor(page.webView) { runBlocking { AppDatabase.getInstance().getVideoDao().getHistoryByLink(url) } != null }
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
        val request2 = tapBrowserMenu(home, page, MenuItemId.HISTORY)!!
        val again = Robolectric.buildActivity(WebHistoryActivity::class.java, request2.intent).setup().get()
        val second = again.supportFragmentManager.fragments.single() as WebHistoryFragment
        waitFor(second.binding.list) { second.adapter.itemCount == 1 }
        second.rowMenu(0, R.id.lnOpenNewTab)
        shadowOf(home).receiveResult(request2.intent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        waitFor(home.window.decorView) { home.homeFragment.value.pagerAdapter.itemCount == 2 }
        second.toolbarMenu(R.id.itemClearAll)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor(second.binding.list) { second.adapter.itemCount == 0 }
        assertEquals(View.VISIBLE, second.binding.firstText.visibility)
    }
}
