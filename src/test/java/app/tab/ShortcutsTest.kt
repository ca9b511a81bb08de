package app.tab

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.rcvFavorite
import app.download.db.FavoriteEntity
import app.home.tabs.HomeWrapFragment
import com.dorvetor.freedownloadvideo.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import webview.ui.FavoriteItem

/** The shortcuts grid of the browser's home page (table favorite): add, edit, open, delete. */
@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    private lateinit var home: HomeWrapFragment

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            home.binding.root.measure(1080, 1920)
            home.binding.root.layout(0, 0, 1080, 1920)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun titles(page: TabWebFragment) = page.favoriteAdapter.items.map { (it as FavoriteItem).title }

    private fun tile(page: TabWebFragment, position: Int): View =
        page.binding.rcvFavorite.findViewHolderForAdapterPosition(position)!!.itemView

    /** Fills the add/edit dialog and presses Done. */
    private fun confirmDialog(name: String, url: String) {
        val dialog = ShadowDialog.getLatestDialog() as AddFavoriteDialog
        dialog.binding.firstInput.setText(name)
        dialog.binding.secondInput.setText(url)
        dialog.findViewById<TextView>(R.id.tvDone)!!.performClick()
    }

    /** Long-presses a tile and taps one row of its menu. */
    private fun menuRow(page: TabWebFragment, position: Int, row: Int) {
        tile(page, position).performLongClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(row).performClick()
    }

    @Test
    fun addEditOpenAndDeleteShortcut() {
        val db = openFreshDatabase()
        runBlocking { db.getVideoDao().insertTab(FavoriteEntity(100, "", "Add new", R.drawable.id_f_add_item_favorite, true)) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup().get()
        home = HomeWrapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        waitFor { (home.pagerAdapter.items.firstOrNull()?.second as TabWebFragment?)?.favoriteAdapter?.itemCount == 1 }
        val page = home.pagerAdapter.items[0].second as TabWebFragment

        tile(page, 0).performClick()
        confirmDialog("News", "http://127.0.0.1/news")
        waitFor { titles(page) == listOf("Add new", "News") }

        menuRow(page, 1, R.id.lnEdit)
        confirmDialog("Daily", "http://127.0.0.1/daily")
        waitFor { titles(page) == listOf("Add new", "Daily") }

        menuRow(page, 1, R.id.lnOpenNewTabBackground)
        waitFor { home.pagerAdapter.itemCount == 2 }
        assertEquals(0, home.binding.pager.currentItem)

        menuRow(page, 1, R.id.lnDelete)
        waitFor { titles(page) == listOf("Add new") }

        tile(page, 0).performClick()
        confirmDialog("News", "http://127.0.0.1/news")
        waitFor { titles(page) == listOf("Add new", "News") }
        tile(page, 1).performClick()
        assertEquals("http://127.0.0.1/news", shadowOf(page.webView).lastLoadedUrl)
    }
}
