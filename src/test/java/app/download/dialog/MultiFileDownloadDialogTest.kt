/*
 * Opens the several-files download dialog on a bare activity with two image entries. A local HTTP
 * server supplies their sizes. The test checks the sizes shown, the toast for an empty selection,
 * and that a tapped row plus Download starts DownloadService with only that entry. The server
 * answers every path with a Content-Length header and no body, so headers are the only source of
 * the sizes.
 */
package app.download.dialog

import app.tab.WAIT_LIMIT_MS
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.extractor.MediaInfo
import app.media.MediaType
import app.mediaui.MultiFileAdapter
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.service.DownloadService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The several-files sheet: rows with the sizes the server reports, a tap selects, Download queues the selection. */
@RunWith(RobolectricTestRunner::class)
class MultiFileDownloadDialogTest {
    /**
     * Port 0 lets the system pick a free port, and base reads the chosen one back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.responseHeaders.add("Content-Length", if (exchange.requestURI.path == "/a.jpg") "200000" else "90000")
            // A length of -1 tells HttpServer to send no response body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun media(name: String) = MediaInfo(
        name = name, videoSrc = "$base/$name.jpg", quality = "", fileExtension = ".jpg",
        mediaType = MediaType.IMAGE, createAt = 0, linkPage = "$base/page"
    )

    @Test
    fun aTappedRowIsQueuedWithItsSize() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val dialog = MultiFileDownloadDialog()
        dialog.arguments = bundleOf("arg_media_info" to arrayListOf(media("a"), media("b")))
        dialog.show(activity.supportFragmentManager, "MultiFile")
        activity.supportFragmentManager.executePendingTransactions()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rcvFiles)
        val adapter = list.adapter as MultiFileAdapter
        // Sizes arrive off the main thread, so the loop keeps idling the main looper until both
        // rows show a size or WAIT_LIMIT_MS passes. The assertion after the loop reports a
        // timeout.
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (!adapter.items.all { it!!.fileSize > 0 } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(200000L, 90000L), adapter.items.map { it!!.fileSize })

        dialog.requireView().findViewById<View>(R.id.tvDownload).performClick()
        // Pressing Download with nothing selected only shows this toast. The started-service check
        // below then sees just the later start.
        assertEquals(activity.getString(R.string.select_at_least_1_record), ShadowToast.getTextOfLatestToast())

        // Laying the list out with a real size creates its view holders. Without this,
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.tvDownload).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component!!.className)
        assertEquals(listOf("a"), started.getParcelableArrayListExtra<MediaInfo>("extra_media_info")!!.map { it.name })
    }
}
