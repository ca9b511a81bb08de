/*
 * Exercises the tab rows through two view models sharing one fresh database: HomeWrapViewModel
 * over TabHistoryRepository opens, evicts and closes tabs, while FragmentTabViewModel over
 * FragmentTabRepository counts and loads them. The single test runs in runBlocking and joins each
 * returned job before reading state. The class registers itself on the default EventBus only
 * around the deletes whose TabDeletedEvent ids it collects.
 */
package app.home.tabs

import app.event.TabDeletedEvent
import app.tab.FragmentTabRepository
import app.tab.await
import app.tab.openFreshDatabase
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tab rows behind the browser's pager: opened, restored, counted, closed. */
@RunWith(RobolectricTestRunner::class)
class TabHistoryTest {
    private lateinit var home: HomeWrapViewModel
    private lateinit var page: FragmentTabViewModel
    /**
     * Holds each deleted tab's linkId in the order the events arrive, which the assertions compare
     * as a list.
     */
    private val deleted = ArrayList<Long>()

    @Before
    fun setUp() {
        val db = openFreshDatabase()
        home = HomeWrapViewModel(TabHistoryRepository(db))
        page = FragmentTabViewModel(FragmentTabRepository(db))
    }

    @Subscribe
    fun onTabDeleted(event: TabDeletedEvent) {
        deleted.add(event.linkId)
    }

    @Test
    fun tabsOpenSwitchCloseAndComeBack() = runBlocking {
        // On an empty database initTabHistory leaves one row, which is bookmarked.
        home.initTabHistory().join()
        val first = home.listState.await().single()
        assertTrue(first.isBookmarked)
        home.insertTabHistory(first.linkId + 1, "http://127.0.0.1/a", false).join()
        // The sleep makes the two inserts happen at different milliseconds.
        Thread.sleep(5)
        home.insertTabHistory(first.linkId + 2, "http://127.0.0.1/b", false).join()
        // A restart reads the same rows back, oldest tab first.
        val restored = home.repository.getAllTabs()
        assertEquals(listOf(first.link, "http://127.0.0.1/a", "http://127.0.0.1/b"), restored.map { it.link })
        page.loadTabCount().join()
        // tabIndex carries the row count: the first tab plus a and b make 3.
        assertEquals(3, page.tabIndex.await())
        page.loadTab(first.linkId + 2).join()
        assertEquals("http://127.0.0.1/b", page.secondTabState.await().second.link)

        // At the tab limit the least recently used tab goes.
        home.removeTabOldest()
        assertEquals(first.linkId, home.eventState.await().data!!.linkId)
        home.deleteTabHistory(restored[1]).join()
        // With the first tab evicted and a deleted, only b remains.
        assertEquals(listOf("http://127.0.0.1/b"), home.repository.getAllTabs().map { it.link })

        // Closing the last tab leaves it on the home page.
        EventBus.getDefault().register(this@TabHistoryTest)
        home.deleteTabHistory(restored[2]).join()
        EventBus.getDefault().unregister(this@TabHistoryTest)
        val last = home.repository.getAllTabs().single()
        // Deleting the only remaining tab posts its id once but keeps one row, now bookmarked.
        assertEquals(listOf(first.linkId + 2), deleted)
        assertTrue(last.isBookmarked)
        // The last tab's page closing its window resets that same row.
        EventBus.getDefault().register(this@TabHistoryTest)
        // Deleting by id on that sole row posts the same id again and keeps its linkId, so deleted
        // holds it twice.
        home.deleteTabHistoryById(last.linkId).join()
        EventBus.getDefault().unregister(this@TabHistoryTest)
        assertEquals(listOf(last.linkId), home.repository.getAllTabs().map { it.linkId })
        assertEquals(listOf(last.linkId, last.linkId), deleted)

        home.insertTabHistory(last.linkId + 1, "http://127.0.0.1/c", false).join()
        // Waiting until featuredList has two entries keeps closeAllTab from running while the
        // reload started by the insert is still pending.
        home.featuredList.await { it.size == 2 } // the list reload that opening a tab starts
        home.closeAllTab()
        // closeAllTab leaves exactly one row, and it is bookmarked.
        assertTrue(home.repository.getAllTabs().single().isBookmarked)
    }
}
