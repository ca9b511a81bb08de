package app.webhistory.ui

import app.tab.FragmentTabRepository
import app.tab.addHistory
import app.tab.await
import app.tab.openFreshDatabase
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import com.dorvetor.freedownloadvideo.ui.webhistory.WebHistoryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Visits recorded by the browser page and listed, deleted and cleared by the history screen. */
@RunWith(RobolectricTestRunner::class)
class WebHistoryTest {
    @Test
    fun visitsListedNewestFirstDeletedAndCleared() = runBlocking {
        val db = openFreshDatabase()
        val page = FragmentTabViewModel(FragmentTabRepository(db))
        page.addHistory("http://127.0.0.1/one", "One")
        Thread.sleep(5)
        page.addHistory("http://127.0.0.1/two", "Two")
        val history = WebHistoryViewModel(WebHistoryRepository(db))
        history.loadFirstPage().join()
        val listed = history.mediasLiveData.await().data!!
        assertEquals(listOf("Two" to "http://127.0.0.1/two", "One" to "http://127.0.0.1/one"), listed.map { it.title to it.link })

        history.deleteHistory(listOf(listed[0])).join()
        history.loadFirstPage().join()
        assertEquals(listOf("One"), history.mediasLiveData.await { it.data!!.size == 1 }.data!!.map { it.title })

        history.clearAllHistory().join()
        history.loadFirstPage().join()
        assertEquals(0, history.mediasLiveData.await { it.data!!.isEmpty() }.data!!.size)
    }
}
