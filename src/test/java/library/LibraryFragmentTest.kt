package library

import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.media.MediaType2
import app.selection.SelectionMode
import com.dorvetor.freedownloadvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The downloads page's media library: placed files list as rows; long press and taps select them. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    @Test
    fun listsPlacedFilesAndSelectsRows() {
        LibraryTestFiles.openFreshDatabase()
        LibraryTestFiles.place(1, "beta", ".mp4", MediaType2.VIDEO, 2048, 1000)
        LibraryTestFiles.place(2, "alpha", ".jpg", MediaType2.IMAGE, 512, 2000)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup().get()
        val fragment = LibraryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val end = System.currentTimeMillis() + 5000
        while (fragment.adapter.items.count { it?.adsItem == false } < 2 && System.currentTimeMillis() < end) {
            LibraryTestFiles.awaitTasks()
        }
        val list = fragment.mViewBinding.rcvMediaLibrary
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The ad slot the view model inserts is not a file row.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView?>(R.id.tvFileName) != null }
        val names = rows.map { it.findViewById<TextView>(R.id.tvFileName).text.toString() }
        assertEquals(2, names.size)
        assertTrue(names.containsAll(listOf("alpha", "beta")))
        assertFalse(fragment.mViewBinding.lnEmpty.isShown)

        rows[0].performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SelectionMode.MULTI, fragment.adapter.selectionMode)
        rows[1].performClick()
        assertEquals(2, fragment.adapter.getSelectedItems().size)
        list.layout(0, 0, 1080, 1920)
        assertTrue(rows[1].findViewById<CheckBox>(R.id.cbSelected).isShown)

        fragment.handleBack()
        assertEquals(SelectionMode.SINGLE, fragment.adapter.selectionMode)
        assertEquals(0, fragment.adapter.getSelectedItems().size)
    }
}
