package app.bookmark

import android.app.Activity
import android.os.Looper
import app.tab.FragmentTabRepository
import app.tab.addBookmark
import app.tab.openFreshDatabase
import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkActivity
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bookmarks screen: lists the bookmarks, moves one up, deletes one and hands a tapped one back. */
@RunWith(RobolectricTestRunner::class)
class BookmarkScreenTest {
    @Test
    fun listMoveUpAndOpen() {
        val db = openFreshDatabase()
        runBlocking {
            val page = FragmentTabViewModel(FragmentTabRepository(db))
            page.addBookmark("http://127.0.0.1/a", "A")
            Thread.sleep(5)
            page.addBookmark("http://127.0.0.1/b", "B")
        }
        val controller = Robolectric.buildActivity(BookmarkActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.single() as BookmarkFragment
        val list = fragment.mViewBinding.rcvBookmark
        waitFor { fragment.adapter.itemCount == 2 }
        assertEquals(listOf("A", "B"), fragment.adapter.items.map { it!!.title })

        // The "move up" row of B's menu.
        BookmarkOptionListener(fragment, fragment.adapter.items[1]!!).onPlay()
        waitFor { fragment.adapter.items[0]!!.title == "B" }

        // Multi-select: pick A and delete it.
        fragment.mViewBinding.ivOption.performClick()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fragment.mViewBinding.ivDelete.performClick()
        waitFor { fragment.adapter.itemCount == 1 }
        assertEquals(listOf("B"), fragment.adapter.items.map { it!!.title })

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("http://127.0.0.1/b", result.resultIntent.getParcelableExtra<BookmarkItem>("extra_result_bookmark")!!.link)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
