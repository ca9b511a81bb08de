/*
 * Puts an image, a video and a .nomedia file in the WhatsApp/Media/.Statuses folder, then opens
 * WhatsappActivity and uses the grid in its single ShareFragment. The save button copies a status
 * into the IMAGE folder under the download directory, and the share button starts a chooser.
 * Loading and saving run in the background, so waitFor polls them, idling the main looper between
 * checks.
 */
package whatsapp

import app.tab.WAIT_LIMIT_MS
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extractor.MediaInfo
import app.image.MediaUtils
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.whatapp.WhatsappActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The status saver lists the status folder's images and videos, saves one and shares another. */
@RunWith(RobolectricTestRunner::class)
class WhatsappSaverTest {

    @Before
    @After
    fun forgetFileProviderRoots() = app.tab.forgetFileProviderRoots()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (!condition()) {
            // Throws IllegalStateException with "timed out" once WAIT_LIMIT_MS has passed without
            // the condition holding.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun statusesAreListedSavedAndShared() {
        val folder = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").apply { mkdirs() }
        File(folder, "one.jpg").writeText("image")
        File(folder, "two.mp4").writeText("video")
        File(folder, ".nomedia").writeText("")
        val activity = Robolectric.buildActivity(WhatsappActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ShareFragment
        // Three files but two items: .nomedia is not listed.
        waitFor { fragment.adapter.itemCount == 2 }
        val grid = fragment.binding.root as RecyclerView
        fun cell(name: String, id: Int): View {
            // Exact specs give the grid a size so it lays out its cells; this runs on every call
            // in case the grid has been rebound since the last one.
            grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 900, 1600)
            // A missing name gives -1, then no view holder, and the !! throws.
            val position = fragment.adapter.items.indexOfFirst { (it as MediaInfo).name == name }
            return grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
        }

        cell("one", R.id.ivSave).performClick()
        // Saving finishes in the background; the item's isExists flag turning true marks the copy
        // done.
        waitFor { fragment.adapter.items.any { (it as MediaInfo).name == "one" && it.isExists } }
        assertEquals("image", File(MediaUtils.downloadDirectory, "IMAGE/one.jpg").readText())

        cell("two", R.id.ivShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT, whose type and stream URI point at
        // two.mp4.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", share.type)
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("two.mp4"))
    }
}
