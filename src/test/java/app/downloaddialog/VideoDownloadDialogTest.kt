/*
 * Opens the quality dialog for one video offered in 360 and 720, with sizes from a local HTTP
 * server. One test checks the order of the list, the preselection, the sizes and which quality is
 * queued. The other checks the rename prompt against a file already in the download folder's VIDEO
 * directory. open and idleUntil are shared setup, and rename drives the prompt through its
 * EditText and positive button.
 */
package app.downloaddialog

import app.tab.WAIT_LIMIT_MS
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.extractor.MediaCollection
import app.extractor.MediaInfo
import app.image.downloadFolder
import app.media.MediaType
import app.mediaui.VideoQualityAdapter
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.service.DownloadService
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The quality sheet lists a video's qualities with the sizes the server reports, and renames as coded. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadDialogTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.responseHeaders.add("Content-Length", if (exchange.requestURI.path == "/720.mp4") "300000" else "120000")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun media(quality: String) = MediaInfo(
        name = "Clip", videoSrc = "$base/$quality.mp4", quality = quality, fileExtension = ".mp4",
        mediaType = MediaType.VIDEO, createAt = 0, duration = 5000, linkPage = "$base/page"
    )

    private fun open(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val dialog = VideoDownloadDialog()
        // The qualities are given as 360 then 720, the reverse of the order the list is expected
        // to show.
        dialog.arguments = bundleOf("arg_media_info" to MediaCollection(arrayListOf(media("360"), media("720")), "Clip"))
        dialog.show(activity.supportFragmentManager, "ONEVIDEO")
        activity.supportFragmentManager.executePendingTransactions()
        return dialog.requireView()
    }

    /**
     * Returns quietly when the time runs out, leaving the caller's next assertion to report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheQualitiesBestFirstWithTheirSizesAndQueuesThePickedOne() {
        val view = open()
        val list = view.findViewById<RecyclerView>(R.id.rcvQuality)
        val adapter = list.adapter as VideoQualityAdapter
        idleUntil { adapter.items.all { it!!.fileSize > 0 } }
        // 720 comes first although it was given second, and only that first row starts selected.
        assertEquals(listOf("720" to 300000L, "360" to 120000L), adapter.items.map { it!!.quality to it.fileSize })
        assertEquals(listOf(true, false), adapter.items.map { it!!.isSelected })

        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Tapping the 360 row moves the selection to it, so only the 360 URL goes to the service.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        view.findViewById<View>(R.id.lnDownload).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component!!.className)
        assertEquals(listOf("$base/360.mp4"), started.getParcelableArrayListExtra<MediaInfo>("extra_media_info")!!.map { it.videoSrc })
    }

    private fun rename(view: View, name: String) {
        view.findViewById<View>(R.id.lnRename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's view tree depth first and returns the first EditText found.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(alert.window!!.decorView)!!.setText(name)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNameTakenInTheVideoFolderIsRefused() {
        // A file named Taken with the video's .mp4 extension already sits in the VIDEO folder, so
        // renaming to Taken collides with it.
        File(downloadFolder, "VIDEO").mkdirs()
        File(downloadFolder, "VIDEO/Taken.mp4").writeText("x")
        val view = open()
        val title = view.findViewById<TextView>(R.id.tvTitleVideo)
        rename(view, "Taken")
        // The toast is the warning text, a space, and the name in double quotes. The title keeps
        // "Clip".
        assertEquals(view.context.getString(R.string.warning_already_filename) + " \"Taken\"", ShadowToast.getTextOfLatestToast())
        assertEquals("Clip", title.text.toString())
        rename(view, "Fresh")
        assertEquals("Fresh", title.text.toString())
    }
}
