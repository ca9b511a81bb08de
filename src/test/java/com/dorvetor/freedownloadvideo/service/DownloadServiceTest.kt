package com.dorvetor.freedownloadvideo.service

import app.tab.WAIT_LIMIT_MS
import app.tab.openFreshDatabase
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.LibraryFragment
import com.dorvetor.freedownloadvideo.R
import java.util.concurrent.CountDownLatch
import app.download.db.DownloadEntity
import app.download.db.DownloadStatus
import app.download.dialog.MultiFileDownloadDialog
import app.extractor.MediaInfo
import app.image.MediaUtils
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.sun.net.httpserver.HttpServer
import converter.toLocalEntity
import core.ServiceTaskHolder
import java.io.File
import java.net.InetSocketAddress
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import com.liulishuo.filedownloader.FileDownloadMessageStation
import com.liulishuo.filedownloader.FileDownloader
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowStatFs

/** The download queue as the app runs it: DownloadService, FileDownloader in-process, files from 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so AppDatabase.getInstance() is read again on every use rather than once when the
     * test object is built.
     */
    private val dao get() = AppDatabase.getInstance().getVideoDao()
    /**
     * Body served for each path, without its leading slash; a path with no entry here answers 404.
     */
    private val files = HashMap<String, ByteArray>()
    /**
     * Paths that answer 404 even though files holds their bytes, so a test can make a download
     * fail and then let a retry succeed.
     */
    private val missing = HashSet<String>()
    /** Paths whose download from the start sends a third, then holds the rest until released. */
    private val held = HashMap<String, CountDownLatch>()
    /** "<path> <Range header>" of each request. */
    private val requests = java.util.Collections.synchronizedList(ArrayList<String>())
    private lateinit var server: HttpServer
    /**
     * The server binds port 0, so the real port is read from the running server each time.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}/"
    /**
     * One instance per service class, created by the first intent for that class and reused for
     * every later intent.
     */
    private val services = HashMap<Class<*>, Service>()
    /**
     * Increases across all services, so each onStartCommand gets a new id: 1, 2, 3 and so on.
     */
    private var startId = 0
    /** The screen a test opened: closed at its end, so it answers no later test's events. */
    private var screen: org.robolectric.android.controller.ActivityController<*>? = null

    @Before
    fun start() {
        openFreshDatabase()
        // A new bus, as in a new process: the last one may wait forever on a main-thread message
        // that an earlier test's end dropped, and still holds that test's screens.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Cleared here as well as in stop, so even the first test in the process starts with an
        // empty station.
        clearDownloaderCallbacks()
        // Room on the device's disk: FileDownloader checks it before it sets a known-size file's length.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000)
        // Port 0 lets the OS choose a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler runs on the server's pool threads, not on the test thread.
        server.createContext("/") { exchange ->
            val name = exchange.requestURI.path.substring(1)
            val body = files[name]
            if (body == null || name in missing) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                // Each request is logged with its Range header, or "null" when there is none, so a
                // test can see whether a download resumed.
                val range = exchange.requestHeaders.getFirst("Range")
                requests += "$name $range"
                // "bytes=a-b" or "bytes=a-": a 206 with those bytes; no Range: the whole file.
                val bounds = range?.let { Regex("bytes=(\\d+)-(\\d*)").find(it) }?.groupValues
                val from = bounds?.get(1)?.toInt() ?: 0
                val to = bounds?.get(2)?.toIntOrNull()?.coerceAtMost(body.size - 1) ?: (body.size - 1)
                // Only a request from the very start with an open end is held; a resumed request
                // with any other range is answered in full.
                val hold = held[name]?.takeIf { range == "bytes=0-" }
                if (bounds != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${body.size}")
                exchange.responseHeaders.add("ETag", "\"$name\"")
                // The length is to + 1 - from: a whole 300000-byte file sends 300000, and
                // "bytes=100000-" sends 200000.
                exchange.sendResponseHeaders(if (bounds != null) 206 else 200, (to + 1 - from).toLong())
                try {
                    exchange.responseBody.use { out ->
                        if (hold == null) {
                            out.write(body, from, to + 1 - from)
                        } else {
                            // With a 300000-byte body, 100000 bytes go out and are flushed so the
                            // client records progress. The pool thread then blocks on the latch,
                            // and after release it writes the remaining 200000. Because the second
                            // count is size - size / 3, the two writes always add up to the whole
                            // body.
                            out.write(body, 0, body.size / 3)
                            out.flush()
                            hold.await()
                            out.write(body, body.size / 3, body.size - body.size / 3)
                        }
                    }
                } catch (e: Exception) {
                    // The client went away (pause, delete).
                }
            }
            // Reached on both the 404 branch and the body branch.
            exchange.close()
        }
        // A cached pool, so a response blocked on its latch does not hold back other requests.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
    }

    @After
    fun stop() {
        // No download of this test goes on into the next one.
        FileDownloader.getImpl().pauseAll()
        // Frees any handler thread still waiting in await, so it can finish writing or fail on the
        // dropped connection.
        held.values.forEach { it.countDown() }
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        // Polls every 20 ms until no FileDownloader worker thread is left, giving up without
        // failing once WAIT_LIMIT_MS has passed.
        while (engineRunning() && System.currentTimeMillis() < end) Thread.sleep(20)
        server.stop(0)
        clearDownloaderCallbacks()
        // Only tests that built an activity set screen; the safe calls skip this for the others.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * FileDownloader's callbacks wait in its station for a main-thread message; one that a test's
     * end dropped would hold back every later callback, so each test starts and ends with none.
     */
    private fun clearDownloaderCallbacks() = FileDownloadMessageStation.getImpl().let { station ->
        listOf("waitingQueue", "disposingList").forEach {
            (FileDownloadMessageStation::class.java.getDeclaredField(it).apply { isAccessible = true }.get(station) as MutableCollection<*>).clear()
        }
    }

    /**
     * The default of 300000 bytes is 292.97 KB, which the progress page shows as "293.0 KB".
     */
    private fun serve(name: String, size: Int = 300_000): ByteArray =
        Random.nextBytes(size).also { files[name] = it }

    private fun media(name: String, src: String = base + name, hls: Boolean = false) = MediaInfo(
        name, src, null, "720", null, ".mp4", MediaType2.VIDEO, System.currentTimeMillis(), 0, 0, base,
        localSrc = "", isHlsFile = hls
    )

    /**
     * The path where a finished video is expected; the delete test also checks for this path with
     * ".temp" appended.
     */
    private fun file(name: String) = File(MediaUtils.downloadDirectory + "/VIDEO/" + name + ".mp4")

    /** Plays the system: runs the main looper and each service the app starts (DownloadService, FileDownloader's own). */
    private fun runUntil(timeoutMs: Long = WAIT_LIMIT_MS, shown: () -> Any? = { null }, done: () -> Boolean) {
        // Downloads run on real threads, so the deadline uses the wall clock, not Robolectric's
        // clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            while (true) {
                // Robolectric only queues intents passed to startService; each one is taken here
                // and delivered by hand until the queue is empty.
                val intent = shadowOf(app).nextStartedService ?: break
                val cls = Class.forName(intent.component!!.className)
                // create() runs only for the first intent of a class; later intents reach the same
                // instance.
                val service = services.getOrPut(cls) {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildService(cls as Class<Service>, intent).create().get()
                }
                service.onStartCommand(intent, 0, ++startId)
            }
            // done is checked after each pump, and the 20 ms sleep gives the worker threads time
            // to move on.
            if (done()) return
            Thread.sleep(20)
        }
        // On timeout the message lists what the screen showed, every request, and each row not in
        // FAIL_EXPIRED as name:status:downloaded/total.
        throw AssertionError("timed out; shown ${shown()}; requests $requests; rows " + runBlocking { dao.getDownloadingExcludingStatus(DownloadStatus.FAIL_EXPIRED).map { it.name + ":" + it.status + ":" + it.downloadedSize + "/" + it.totalSize } })
    }

    /**
     * startService only queues the intent, and nothing runs until runUntil. The tests send 1 with
     * media, 3 after filling ServiceTaskHolder.resumeList and 4 after filling deleteList.
     */
    private fun send(action: Int, media: List<MediaInfo> = emptyList()) {
        app.startService(Intent(app, DownloadService::class.java).putExtra("extra_action", action)
            .putParcelableArrayListExtra("extra_media_info", ArrayList(media)))
    }

    /**
     * Returns null once the row is deleted or has moved to FAIL_EXPIRED.
     */
    private fun row(name: String): DownloadEntity? = runBlocking {
        dao.getDownloadingExcludingStatus(DownloadStatus.FAIL_EXPIRED).firstOrNull { it.name == name }
    }

    private fun status(name: String) = row(name)?.status

    @Test
    fun queuesFilesAndPutsThemInTheLibrary() {
        val a = serve("a")
        val b = serve("b", 200_000)
        send(1, listOf(media("a"), media("b")))
        runUntil { status("a") == DownloadStatus.COMPLETED && status("b") == DownloadStatus.COMPLETED }
        val service = services[DownloadService::class.java]!!
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        // Waits until b also has a library record and the service has stopped itself, so both
        // files are settled before their bytes are checked.
        runUntil { runBlocking { dao.getMediaById(row("b")!!.id.toLong()) } != null && shadowOf(service).isStoppedBySelf }
        assertArrayEquals(a, file("a").readBytes())
        assertArrayEquals(b, file("b").readBytes())
        val library = runBlocking { dao.getMediaById(row("a")!!.id.toLong()) }!!
        assertEquals(file("a").path, library.path)
        assertEquals(300_000L, library.fileSize)
        assertEquals(base + "a", library.link)
        // single fails unless exactly one notification has the title made of the name plus its
        // extension.
        val downloaded = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "a.mp4" }
        assertEquals("STATUS_DOWNLOADED", shadowOf(downloaded.contentIntent).savedIntent.getStringExtra("extra_status"))
        assertEquals(300_000L, row("a")!!.downloadedSize)
    }

    /** FileDownloader's own thread for a download is still at work (a paused one ends once its connection drops). */
    private fun engineRunning() = Thread.getAllStackTraces().values.any { trace ->
        trace.any { it.className == "com.liulishuo.filedownloader.download.DownloadLaunchRunnable" && it.methodName == "run" }
    }

    @Test
    fun progressPageShowsTheDownloadItsButtonPausesItAndResumeAllGoesOn() {
        val data = serve("p")
        // The first request sends 100000 of the 300000 bytes and then blocks, so the row stays in
        // progress long enough to be seen and paused.
        val release = CountDownLatch(1).also { held["p"] = it }
        // The theme is set before setup so that LibraryFragment's views inflate against it.
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup()
        val activity = screen!!.get() as AppCompatActivity
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LibraryFragment()).commitNow()
        // The list is measured and laid out by hand on every call so that row 0 has a view holder.
        // This returns null until the list and its first row exist.
        fun <T : View> shown(id: Int): T? {
            val list = activity.findViewById<RecyclerView?>(R.id.rcvProgress) ?: return null
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(id)
        }
        fun shownStatus() = shown<TextView>(R.id.tvStatusOrSpeed)?.text?.toString()

        DownloadService.addMedia(app, arrayListOf(media("p")))
        // The status ends in "/s" once it shows a speed, which means bytes have arrived.
        runUntil(shown = ::shownStatus) { shownStatus()?.endsWith("/s") == true }
        assertEquals("p", shown<TextView>(R.id.tvFileName)!!.text.toString())
        assertTrue(shown<TextView>(R.id.tvProgress)!!.text.toString(), shown<TextView>(R.id.tvProgress)!!.text.endsWith(" / 293.0 KB"))

        shown<View>(R.id.ivPauseOrResume)!!.performClick()
        runUntil(shown = ::shownStatus) { shownStatus() == activity.getString(R.string.download_status_pause) }
        // The blocked handler now writes the rest into the dropped connection, and the exception
        // that causes is caught.
        release.countDown()
        // The old worker must end before Resume all, so the resumed download opens a new request.
        runUntil { !engineRunning() }
        activity.findViewById<View>(R.id.ivOption).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the Resume all item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.itemResumeAll))
        // Waits until the row is complete and the first progress row is no longer p.
        runUntil(shown = ::shownStatus) { status("p") == DownloadStatus.COMPLETED && shown<TextView>(R.id.tvFileName)?.text?.toString() != "p" }
        assertArrayEquals(data, file("p").readBytes())
        // The second request went on from the bytes already there.
        assertTrue(requests.any { it.startsWith("p bytes=") && it != "p bytes=0-" && it != "p bytes=0-0" })
    }

    @Test
    fun deletedDownloadLeavesNoPartialFile() {
        serve("d", 400_000)
        // Held, so only a third of the file arrives and the download stays partial when it is
        // deleted.
        held["d"] = CountDownLatch(1)
        send(1, listOf(media("d")))
        runUntil { (row("d")?.downloadedSize ?: 0) > 0 }
        ServiceTaskHolder.deleteList = arrayListOf(row("d")!!.toLocalEntity())
        send(4)
        // The row goes first; the ".temp" file may be removed later, so it is polled separately.
        runUntil { row("d") == null }
        runUntil { !File(file("d").path + ".temp").exists() }
        assertFalse(file("d").exists())
    }

    @Test
    fun hlsSegmentsAreMergedIntoOneFile() {
        val segments = (0..2).map { serve("s$it.ts", 50_000) }
        // The playlist mixes names relative to prefix with one full address; all three segments
        // must arrive.
        val playlist = """{"prefix":"$base","ts":["s0.ts","s1.ts","${base}s2.ts"]}"""
        send(1, listOf(media("h", playlist, hls = true)))
        runUntil { status("h") == DownloadStatus.COMPLETED }
        // The three 50000-byte segments joined in order, 150000 bytes in all.
        assertArrayEquals(segments.reduce { all, it -> all + it }, file("h").readBytes())
        assertTrue(runBlocking { dao.getHlsByParentPath(file("h").path) }.isEmpty())
        assertNull(runBlocking { dao.getHlsDownloading(row("h")!!.id) })
    }

    @Test
    fun failedDownloadIsRestartedByRetry() {
        val data = serve("m")
        // While the path is in missing, the first attempt gets a 404 and ends in FAIL; it is
        // removed before the retry.
        missing += "m"
        send(1, listOf(media("m")))
        runUntil { status("m") == DownloadStatus.FAIL }
        missing -= "m"
        ServiceTaskHolder.resumeList = arrayListOf(row("m")!!.toLocalEntity())
        send(3)
        runUntil { status("m") == DownloadStatus.COMPLETED }
        assertArrayEquals(data, file("m").readBytes())
    }

    @Test
    fun anImageAndAnAudioPickedInTheSheetBothReachTheLibrary() {
        val served = mapOf("i" to serve("i.jpg", 50_000), "s" to serve("s.mp3", 50_000))
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup()
        val activity = screen!!.get() as AppCompatActivity
        val sheet = MultiFileDownloadDialog()
        // As the extractors give them: an image's address in imageSrc, videoSrc null.
        sheet.arguments = bundleOf("arg_media_info" to arrayListOf(
            MediaInfo("i", null, base + "i.jpg", "", null, ".jpg", MediaType2.IMAGE, System.currentTimeMillis(), 0, 0, base, localSrc = ""),
            MediaInfo("s", base + "s.mp3", null, "", null, ".mp3", MediaType2.AUDIO, System.currentTimeMillis(), 0, 0, base, localSrc = "")))
        // executePendingTransactions makes the sheet's view exist before its list is looked up.
        sheet.show(activity.supportFragmentManager, "MultiFile")
        activity.supportFragmentManager.executePendingTransactions()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rcvFiles)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (0..1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        // Both rows are tapped first, so both files are selected when Download is pressed.
        sheet.requireView().findViewById<View>(R.id.tvDownload).performClick()
        fun library(name: String) = row(name)?.let { runBlocking { dao.getMediaById(it.id.toLong()) } }
        runUntil { served.keys.all { library(it) != null } }
        // Bytes are read from the path the library record holds, not from file(), because these
        // are not videos.
        served.forEach { (name, data) -> assertArrayEquals(data, File(library(name)!!.path).readBytes()) }
    }

    @Test
    fun progressRowDeleteDialogClosesOnCancelKeepingTheDownloadAndOnConfirmDeletingIt() {
        serve("r")
        held["r"] = CountDownLatch(1)
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup()
        val activity = screen!!.get() as AppCompatActivity
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LibraryFragment()).commitNow()
        // Finds the remove button of the first progress row, laying the list out by hand as the
        // other list lookups here do.
        fun remove(): View? = activity.findViewById<RecyclerView?>(R.id.rcvProgress)?.run {
            measure(0, 0)
            layout(0, 0, 1080, 1920)
            findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.ivRemove)
        }
        DownloadService.addMedia(app, arrayListOf(media("r")))
        runUntil { remove() != null }
        remove()!!.performClick()
        val cancelled = ShadowDialog.getLatestDialog()
        cancelled.findViewById<View>(R.id.tvCancel).performClick()
        // Cancel closes the dialog and leaves the download's row in place.
        assertFalse(cancelled.isShowing)
        assertNotNull(row("r"))

        remove()!!.performClick()
        val confirmed = ShadowDialog.getLatestDialog()
        confirmed.findViewById<View>(R.id.tvConfirm).performClick()
        assertFalse(confirmed.isShowing)
        // Confirm closes the dialog, and the row is then removed asynchronously.
        runUntil { row("r") == null }
    }
}
