/*
 * Tests the downloads page, whose pager has two tabs; the second holds a library.LibraryFragment
 * listing the media seeded through LibraryTestFiles. Some tests host the page alone in an
 * AppCompatActivity, through openLibraryTab. Others run HomeActivity, where the bottom bar and the
 * back dispatcher move between the browser page (pager item 0) and this page (item 1). Background
 * loading is pumped with awaitTasks before the adapter is read, and ad rows are dropped by adsItem
 * before names are compared. HomeActivity runs end with destroy, as withHome does, so that no
 * subscriber stays on the event bus.
 */
package app.ui.click

import app.tab.WAIT_LIMIT_MS
import app.tab.TabWebFragment
import app.tab.tapBrowserMenu
import app.tab.waitFor
import app.tab.withHome
import app.tab.row
import app.databinding.lnTabs
import app.databinding.tvSearch
import app.popupmenu.MenuItemData.MenuItemId
import app.tabs.TabSheetFragment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.R
import app.dialog.SortDialog
import app.settings.AppSettings
import app.settings.LibraryFolder
import app.selection.SelectionMode
import android.content.Intent
import app.media.MediaLibraryItem
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import org.robolectric.RuntimeEnvironment
import library.LibraryTestFiles
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.io.File
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HomeActivity's downloads page: two tabs, each with its own action icons; multi-select swaps them. */
@RunWith(RobolectricTestRunner::class)
class DownloadsPageTest {
    @Test
    fun tabsSwitchTheIconsAndMultiSelectShowsTheSelectionIcons() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        // The theme is set before setup, so it is in place when the activity and then the page
        // inflate their layouts.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup().get()
        val page = LibraryFragment()
        // commitNow makes the page's binding usable on the next line, with no looper run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val b = page.binding
        assertEquals(2, b.tabDownload.tabCount)
        assertEquals(activity.getString(R.string.title_video), b.tabDownload.getTabAt(1)!!.text)
        // The first tab shows the option icon and hides sort.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.ivOption.visibility, b.ivSort.visibility))

        // No smooth scroll, so one idle of the main looper settles the tab change and its icon
        // updates.
        b.viewpagerDownload.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(b.ivOption.visibility, b.ivSort.visibility, b.ivPrivate.visibility))

        val library = page.childFragmentManager.fragments.filterIsInstance<library.LibraryFragment>().single()
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        // Keeps pumping the library's tasks until a real, non-ad row appears; if the time limit
        // passes first, the search for a file row below fails.
        while (library.adapter.items.none { it?.adsItem == false } && System.currentTimeMillis() < end) LibraryTestFiles.awaitTasks()
        val list = library.mViewBinding.rcvMediaLibrary
        // The list is laid out by hand so that it creates child views that can be long-pressed.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View?>(R.id.tvFileName) != null }.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A long press enters multi-select: delete and select-all appear and sort is hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.ivDelete.visibility, b.ivSelectedAll.visibility, b.ivSort.visibility))
    }

    /** The downloads page on its library tab, with that tab's fragment. */
    private fun openLibraryTab(): Pair<LibraryFragment, library.LibraryFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup().get()
        val page = LibraryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Switching to index 1 is what creates the library fragment that the next lines look up.
        page.binding.viewpagerDownload.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the child manager holds exactly one library fragment.
        return page to page.childFragmentManager.fragments.filterIsInstance<library.LibraryFragment>().single()
    }

    @Test
    fun theDeleteIconRemovesTheSelectedFilesOnlyWhenConfirmed() {
        LibraryTestFiles.openFreshDatabase()
        val files = listOf(LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000),
            LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000))
        LibraryTestFiles.place(3, "gamma", ".m4a", MediaType2.AUDIO, 1024, 500)
        val (page, library) = openLibraryTab()
        LibraryTestFiles.awaitTasks()
        // Selection is set on the adapter directly, without a long press, so only the delete flow
        // is under test.
        library.adapter.changeSelectionMode(SelectionMode.MULTI)
        // Marks beta (id 1) and alpha (id 2); gamma stays unselected and must survive.
        library.adapter.items.filter { it?.mediaId in listOf(1L, 2L) }.forEach { it!!.isMultiSelected = true }

        page.binding.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        LibraryTestFiles.awaitTasks()
        // Cancel in the confirm dialog must leave both selected files on disk.
        files.forEach { assertTrue(File(it.path).exists()) }

        page.binding.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        LibraryTestFiles.awaitTasks()
        // Confirm removes both selected files from disk.
        files.forEach { assertFalse(File(it.path).exists()) }
        // The list is reloaded explicitly after the delete, so the remaining names come from a
        // fresh query.
        library.viewModel.refreshData()
        LibraryTestFiles.awaitTasks()
        assertEquals(listOf("gamma"), library.adapter.items.filter { it?.adsItem == false }.map { it!!.fileName })
    }

    @Test
    fun fromHomeTheDownloadedNotificationOpensThePlayerAndTheBottomBarTheDownloadsPage() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        val context = RuntimeEnvironment.getApplication()
        // Builds the intent a download notification would carry: status STATUS_DOWNLOADED and
        // download id 1, the id given to beta above.
        val notification = Intent(context, HomeActivity::class.java).putExtra("extra_status", "STATUS_DOWNLOADED").putExtra("extra_download_id", 1)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, notification).setup()
        val home = controller.get()
        LibraryTestFiles.awaitTasks()
        // Opening Home with that intent must start the player for the downloaded item.
        val player = shadowOf(home).nextStartedActivity
        assertEquals(PlayerMediaActivity::class.java.name, player.component!!.className)
        assertEquals("beta", player.getParcelableExtra<MediaLibraryItem>("extra_media_info")!!.fileName)

        // Choosing the downloads item in the bottom bar moves Home's pager to the downloads page
        // (item 1).
        home.binding.bottomBarHome.selectedItemId = R.id.item_downloads
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.binding.pager.currentItem)
        assertTrue(home.supportFragmentManager.fragments.any { it is LibraryFragment && it.isResumed })
        // Back on its library tab leaves multi-select first, then shows the browser page.
        val page = home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
        page.binding.viewpagerDownload.setCurrentItem(1, false)
        LibraryTestFiles.awaitTasks()
        val library = page.childFragmentManager.fragments.filterIsInstance<library.LibraryFragment>().single()
        library.adapter.changeSelectionMode(SelectionMode.MULTI)
        home.onBackPressedDispatcher.onBackPressed()
        // The first back only leaves multi-select (the mode returns to SINGLE) and stays on page
        // 1.
        assertEquals(listOf(SelectionMode.SINGLE, 1), listOf(library.adapter.selectionMode, home.binding.pager.currentItem))
        home.onBackPressedDispatcher.onBackPressed()
        // The second back returns to the browser page.
        assertEquals(0, home.binding.pager.currentItem)
        // Home leaves the app-wide event bus, as on a real close, so later tests count their own events.
        controller.pause().stop().destroy()
    }

    /** Back reaches the page that shows, not the page created last: the downloads page after a new tab, and an older tab. */
    @Test
    fun fromHomeBackReachesThePageThatShowsNotTheOneCreatedLast() = withHome { home, first ->
        val wrap = home.homeFragment.value
        val root = home.window.decorView
        // Each call opens the library tab, waits until its fragment is resumed, and checks that
        // back returns Home to pager item 0.
        fun downloadsVideosThenBack() {
            home.binding.bottomBarHome.selectedItemId = R.id.item_downloads
            shadowOf(Looper.getMainLooper()).idle()
            val page = home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
            page.binding.viewpagerDownload.setCurrentItem(1, false)
            waitFor(root) { page.childFragmentManager.fragments.any { it is library.LibraryFragment && it.isResumed } }
            home.onBackPressedDispatcher.onBackPressed()
            assertEquals(0, home.binding.pager.currentItem)
        }
        /** Web mode from the search field, as a tap on it gives, then two pages in the tab's history. */
        fun browse(page: TabWebFragment, vararg links: String) {
            // Waits until the page's view model has posted its second state before tapping the
            // search field.
            waitFor(root) { page.viewModel.secondTabState.value != null }
            page.binding.tvSearch.performClick()
            waitFor(root) { page.viewModel.firstTabState.value?.second?.isBookmarked == false }
            // Each pushed entry becomes the web view's current page, so the last link pushed is
            // what url reports.
            links.forEach { shadowOf(page.webView).pushEntryToHistory(it) }
        }
        downloadsVideosThenBack()
        browse(first, "http://127.0.0.1/a.html", "http://127.0.0.1/b.html")
        // NEW_TAB opens a second tab and selects it; the wait below needs both pager index 1 and
        // the new fragment's view.
        tapBrowserMenu(home, first, MenuItemId.NEW_TAB)
        waitFor(root) { wrap.binding.pager.currentItem == 1 && (wrap.pagerAdapter.items[1].second as TabWebFragment).view != null }
        val second = wrap.pagerAdapter.items[1].second as TabWebFragment
        browse(second, "http://127.0.0.1/one.html", "http://127.0.0.1/two.html")
        downloadsVideosThenBack()
        // Back from downloads must not touch the newest tab's history: it still shows the last
        // page pushed into it.
        assertEquals("http://127.0.0.1/two.html", second.webView.url)

        // Opens the tab sheet, which is then looked up by its fragment tag until its first row has
        // a view holder.
        second.binding.lnTabs.performClick()
        var sheet: TabSheetFragment? = null
        waitFor(root) {
            sheet = wrap.childFragmentManager.findFragmentByTag("BottomDialogTabShort") as TabSheetFragment?
            sheet?.view != null && sheet!!.binding.rcvTab.findViewHolderForAdapterPosition(0) != null
        }
        // Selecting row 0 makes the first tab current again, and the wait requires it to be
        // resumed.
        sheet!!.binding.rcvTab.row(0).performClick() // the first tab
        waitFor(root) { wrap.binding.pager.currentItem == 0 && first.isResumed }
        home.onBackPressedDispatcher.onBackPressed()
        // Back acted on the first tab, the one shown, going back one page, while the second tab
        // kept its last page.
        assertEquals(listOf("http://127.0.0.1/a.html", "http://127.0.0.1/two.html"), listOf(first.webView.url, second.webView.url))
    }

    @Test
    fun theSortIconsDialogSavesTheOrderAndTheListFollowsIt() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        val (page, library) = openLibraryTab()
        fun names(): List<String> {
            LibraryTestFiles.awaitTasks()
            return library.adapter.items.filter { it?.adsItem == false }.map { it!!.fileName }
        }
        // Initial order, before any sort is chosen in the dialog.
        assertEquals(listOf("alpha", "beta"), names())

        page.binding.ivSort.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SortDialog
        dialog.binding.lnName.performClick()
        // Name as the field with descending order, then OK applies and saves the choice.
        dialog.binding.lnDes.performClick()
        dialog.binding.tvOk.performClick()
        // The choice is stored in AppSettings as well as applied to the list.
        assertEquals(LibraryFolder.SortField.NAME, AppSettings.getSortOptions().sortField)
        // Descending by name puts beta ahead of alpha.
        assertEquals(listOf("beta", "alpha"), names())
    }

    @Test
    fun sortByNameOrdersFinishedDownloadsByTheNameTheListShows() {
        LibraryTestFiles.openFreshDatabase()
        // Three finished downloads with ids 1 to 3, created in non-alphabetical order so that
        // neither id order nor creation order gives the sorted result.
        listOf("c", "a", "b").forEachIndexed { i, name -> LibraryTestFiles.finish(i + 1, name) }
        val (page, library) = openLibraryTab()
        // Each call opens a fresh sort dialog, picks name plus the given order view, confirms, and
        // returns the non-ad names once loading has settled.
        fun sortByName(order: (SortDialog) -> View): List<String> {
            LibraryTestFiles.awaitTasks()
            page.binding.ivSort.performClick()
            val dialog = ShadowDialog.getLatestDialog() as SortDialog
            dialog.binding.lnName.performClick()
            order(dialog).performClick()
            dialog.binding.tvOk.performClick()
            LibraryTestFiles.awaitTasks()
            return library.adapter.items.filter { it?.adsItem == false }.map { it!!.fileName }
        }
        assertEquals(listOf("a", "b", "c"), sortByName { it.binding.lnAsc })
        // Sorting a second time with descending must reverse the list, showing the new choice
        // replaces the earlier one.
        assertEquals(listOf("c", "b", "a"), sortByName { it.binding.lnDes })
    }
}
