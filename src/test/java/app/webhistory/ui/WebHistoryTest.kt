package app.webhistory.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ivMoreSetting
import app.popupmenu.MenuItemData.MenuItemId
import app.tab.TabWebFragment
import app.tab.openFreshDatabase
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.webhistory.WebHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The web history screen, opened from the browser menu: visits newest first, row menu, multi-select, clear all. */
@RunWith(RobolectricTestRunner::class)
class WebHistoryTest {
    private fun waitFor(root: View, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(1080, 1920)
            root.layout(0, 0, 1080, 1920)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps one row of a history row's "more" menu. */
    private fun rowMenu(list: RecyclerView, position: Int, rowId: Int) {
        row(list, position).findViewById<View>(R.id.ivMoreOption).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(rowId).performClick()
    }

    /** Browser menu → History: the started intent, request 123. */
    private fun openHistory(home: HomeActivity, page: TabWebFragment): Intent {
        page.binding.ivMoreSetting.performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rcvItem)
        waitFor(menu) { menu.childCount > 0 }
        row(menu, page.popupMoreSettings.adapter.items.indexOfFirst { (it as app.popupmenu.MenuItemData).itemId == MenuItemId.HISTORY }).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(123, started.requestCode)
        return started.intent
    }

    @Test
    fun visitsListedOpenedDeletedAndCleared() {
        openFreshDatabase()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.window.decorView
        waitFor(root) { (home.homeFragment.value.pagerAdapter.items.firstOrNull()?.second as TabWebFragment?)?.view != null }
        val page = home.homeFragment.value.pagerAdapter.items[0].second as TabWebFragment
        for (url in listOf("http://127.0.0.1/one", "http://127.0.0.1/two", "http://127.0.0.1/three")) {
            page.loadUrl(url)
            shadowOf(page.webView).webViewClient.doUpdateVisitedHistory(page.webView, url, false)
            Thread.sleep(20)
        }

        val request = openHistory(home, page)
        val screen = Robolectric.buildActivity(WebHistoryActivity::class.java, request).setup().get()
        val history = screen.supportFragmentManager.fragments.single() as WebHistoryFragment
        val list = history.binding.list
        val links = { history.adapter.items.map { it!!.link } }
        waitFor(list) { links() == listOf("http://127.0.0.1/three", "http://127.0.0.1/two", "http://127.0.0.1/one") }

        rowMenu(list, 2, R.id.lnCopyLink)
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals("http://127.0.0.1/one", clipboard.primaryClip!!.getItemAt(0).text.toString())
        rowMenu(list, 2, R.id.lnShare)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        rowMenu(list, 0, R.id.lnDelete)
        waitFor(list) { links() == listOf("http://127.0.0.1/two", "http://127.0.0.1/one") }

        // Toolbar menu → Select, tick the first row, delete and confirm.
        history.binding.iconFour.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.itemSelect)) }
        waitFor(list) { row(list, 0).findViewById<View>(R.id.cbSelected).visibility == View.VISIBLE }
        row(list, 0).performClick()
        history.binding.iconTwo.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor(list) { links() == listOf("http://127.0.0.1/one") }

        // A tap hands the link back, and the browser page loads it.
        row(list, 0).performClick()
        assertEquals(true, screen.isFinishing)
        shadowOf(home).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals("http://127.0.0.1/one", shadowOf(page.webView).lastLoadedUrl)

        // A second visit to the screen: "open in new tab", then Clear all.
        val request2 = openHistory(home, page)
        val again = Robolectric.buildActivity(WebHistoryActivity::class.java, request2).setup().get()
        val second = again.supportFragmentManager.fragments.single() as WebHistoryFragment
        waitFor(second.binding.list) { second.adapter.itemCount == 1 }
        rowMenu(second.binding.list, 0, R.id.lnOpenNewTab)
        shadowOf(home).receiveResult(request2, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        waitFor(root) { home.homeFragment.value.pagerAdapter.itemCount == 2 }
        second.binding.iconFour.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.itemClearAll)) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor(second.binding.list) { second.adapter.itemCount == 0 }
        assertEquals(View.VISIBLE, second.binding.firstText.visibility)
    }
}
