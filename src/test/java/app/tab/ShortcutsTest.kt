/*
 * Drives the shortcut grid on the browser's home page through withHome. It seeds one "Add new"
 * tile straight into the database, then adds, edits, opens in a background tab, deletes, re-adds
 * and finally opens a shortcut. Each step waits on the adapter's titles, because the view model
 * updates them off the main thread. Tiles are read from the laid-out grid by position, so the
 * seeded tile stays at 0 and the user's shortcut at 1.
 */
package app.tab

import android.view.View
import android.widget.TextView
import app.databinding.rcvFavorite
import app.download.db.FavoriteEntity
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import webview.ui.FavoriteItem

/** The shortcuts grid of the browser's home page (table favorite): add, edit, open, delete. */
@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    private fun titles(page: TabWebFragment) = page.favoriteAdapter.items.map { (it as FavoriteItem).title }

    private fun tile(page: TabWebFragment, position: Int): View = page.binding.rcvFavorite.row(position)

    /** Fills the add/edit dialog and presses Done. */
    private fun confirmDialog(name: String, url: String) {
        // The cast fails unless the dialog shown last is the one opened by the "Add new" tile or
        // by the Edit row.
        val dialog = ShadowDialog.getLatestDialog() as AddFavoriteDialog
        dialog.binding.firstInput.setText(name)
        dialog.binding.secondInput.setText(url)
        dialog.findViewById<TextView>(R.id.tvDone)!!.performClick()
    }

    /** Long-presses a tile and taps one row of its menu. */
    private fun menuRow(page: TabWebFragment, position: Int, row: Int) {
        tile(page, position).performLongClick()
        popupRow<View>(row).performClick()
    }

    @Test
    fun addEditOpenAndDeleteShortcut() = withHome { home, page ->
        runBlocking { AppDatabase.getInstance().getVideoDao().insertTab(FavoriteEntity(100, "", "Add new", R.drawable.id_f_add_item_favorite, true)) }
        // Reloads so that the grid picks up the row inserted through the DAO rather than through
        // the view model.
        page.viewModel.loadFavorites()
        val root = home.window.decorView
        waitFor(root) { titles(page) == listOf("Add new") }
        tile(page, 0).performClick()
        confirmDialog("News", "http://127.0.0.1/news")
        // A new shortcut is listed after the seeded tile, which is why later steps address it at
        // position 1.
        waitFor(root) { titles(page) == listOf("Add new", "News") }

        menuRow(page, 1, R.id.lnEdit)
        // Editing replaces the title in place: the list still has two entries, with "Daily" where
        // "News" was.
        confirmDialog("Daily", "http://127.0.0.1/daily")
        waitFor(root) { titles(page) == listOf("Add new", "Daily") }

        menuRow(page, 1, R.id.lnOpenNewTabBackground)
        // A background open adds a second pager page, but the current item stays 0, so the user
        // remains on this page.
        waitFor(root) { home.homeFragment.value.pagerAdapter.itemCount == 2 }
        assertEquals(0, home.homeFragment.value.binding.pager.currentItem)

        menuRow(page, 1, R.id.lnDelete)
        // Deleting the only user shortcut leaves just the seeded tile.
        waitFor(root) { titles(page) == listOf("Add new") }

        tile(page, 0).performClick()
        confirmDialog("News", "http://127.0.0.1/news")
        waitFor(root) { titles(page) == listOf("Add new", "News") }
        tile(page, 1).performClick()
        // A tap on a shortcut loads its URL in this page's own web view, not in a new tab.
        assertEquals("http://127.0.0.1/news", shadowOf(page.webView).lastLoadedUrl)
    }
}
