package app.tab

import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shortcuts grid of the browser's home page (table favorite). */
@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    private lateinit var viewModel: FragmentTabViewModel

    @Before
    fun setUp() {
        viewModel = FragmentTabViewModel(FragmentTabRepository(openFreshDatabase()))
    }

    @Test
    fun addEditDeleteShortcut() = runBlocking {
        // What the add-shortcut dialog's Done hands on: the name, then the URL.
        viewModel.addFavorite("http://127.0.0.1/news", "News")
        viewModel.loadFavorites().join()
        val added = viewModel.tabList.await().single()
        assertEquals("News" to "http://127.0.0.1/news", added.title to added.link)

        viewModel.updateFavorite("Daily", "http://127.0.0.1/daily", added.id).join()
        viewModel.loadFavorites().join()
        val edited = viewModel.tabList.await { it.single().title == "Daily" }.single()
        assertEquals(added.id to "http://127.0.0.1/daily", edited.id to edited.link)

        viewModel.deleteFavorite(edited)
        viewModel.loadFavorites().join()
        assertTrue(viewModel.tabList.await { it.isEmpty() }.isEmpty())
    }
}
