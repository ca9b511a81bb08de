package app.home.tabs

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.databinding.edtAddress
import app.tab.TabWebFragment
import app.tab.openFreshDatabase
import com.dorvetor.freedownloadvideo.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The browser page as the app shows it: HomeWrapFragment's pager of TabWebFragment tabs. */
@RunWith(RobolectricTestRunner::class)
class BrowserPageTest {
    private lateinit var home: HomeWrapFragment

    @Before
    fun setUp() {
        openFreshDatabase()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup().get()
        home = HomeWrapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
    }

    /** Runs the main looper and lays the pager out until [done] holds. */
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

    /** The page the pager shows, once its view is up. */
    private fun currentPage(): TabWebFragment {
        waitFor {
            val page = home.pagerAdapter.items.getOrNull(home.binding.pager.currentItem)?.second as TabWebFragment?
            page?.view != null
        }
        return home.pagerAdapter.items[home.binding.pager.currentItem].second as TabWebFragment
    }

    @Test
    fun addressBarLoadsLinksAndSearchesWords() {
        val page = currentPage()
        page.binding.edtAddress.setText("127.0.0.1/news")
        page.binding.edtAddress.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://127.0.0.1/news", shadowOf(page.webView).lastLoadedUrl)
        page.binding.edtAddress.setText("cats")
        page.binding.edtAddress.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://www.google.com/search?q=cats", shadowOf(page.webView).lastLoadedUrl)
    }
}
