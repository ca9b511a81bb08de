/*
 * Drives the browser tab's download flow under Robolectric against a LocalServer on the loopback.
 * Each test hosts a HomeWrapFragment in a bare AppCompatActivity and waits for the current pager
 * item's TabWebFragment to have a view. It then feeds a media report to that tab's mediaParser,
 * web client or download listener and checks which sheet, toast or load follows. waitFor is the
 * shared pump that every check relies on, and qualitySheet builds on it to read the "ONEVIDEO"
 * sheet and dismiss it. setUp must run first because home and page are lateinit, and stop closes
 * the server before the activity is torn down.
 */
package app.home.tabs

import app.tab.WAIT_LIMIT_MS
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.frameDownload
import app.extractor.LocalServer
import app.extractor.TwitterLoader
import app.feedback.APIService
import app.mediaui.CannotFindVideoDialog
import app.mediaui.VideoQualityAdapter
import app.settings.LanguagePreferences
import app.tab.TabWebFragment
import app.tab.openFreshDatabase
import com.dorvetor.freedownloadvideo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.recommend.RecommendWebsiteDialog
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/** What a page reports through the browser's bridge reaches the resolve step and the quality sheet. */
@RunWith(RobolectricTestRunner::class)
class MediaDetectionTest {
    /**
     * Each test instance gets its own server; base is read once here, so pages registered later in
     * a test are reached under the same base.
     */
    private val server = LocalServer()
    private val base = server.base
    private lateinit var home: HomeWrapFragment
    private lateinit var page: TabWebFragment

    @Before
    fun setUp() {
        openFreshDatabase()
        // setTheme is called on the built activity before setup() runs its lifecycle, so views
        // inflated during creation already use Theme_App.
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup()
        val activity = controller.get()
        home = HomeWrapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // getOrNull and the nullable cast make the check return false instead of throwing while
        // the pager adapter is still empty or the fragment has no view yet.
        waitFor { (home.pagerAdapter.items.getOrNull(home.binding.pager.currentItem)?.second as TabWebFragment?)?.view != null }
        page = home.pagerAdapter.items[home.binding.pager.currentItem].second as TabWebFragment
        // Every test starts with the tab on "$base/page"; the feedback test expects exactly this
        // URL in the posted message.
        page.webView.loadUrl("$base/page")
    }

    /** Closed after each test, so its pages stop answering later tests' events. */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<AppCompatActivity>

    @After
    fun stop() {
        server.close()
        // The activity is paused, stopped and destroyed in lifecycle order after the server is
        // closed.
        controller.pause().stop().destroy()
    }

    /**
     * Each pass drains the main looper, then measures and lays out the root at 1080x1920 so sheets
     * and lists bind their children, and sleeps 10 ms so background work can progress; once
     * WAIT_LIMIT_MS has passed it throws AssertionError.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            home.binding.root.measure(1080, 1920)
            home.binding.root.layout(0, 0, 1080, 1920)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The qualities the quality sheet lists, once it is up. */
    private fun qualitySheet(): List<String> {
        // The sheet lives in the tab's child fragment manager under "ONEVIDEO"; waiting for its
        // view covers the show transaction not having run yet.
        waitFor { (page.childFragmentManager.findFragmentByTag("ONEVIDEO") as DialogFragment?)?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("ONEVIDEO") as DialogFragment
        val adapter = sheet.requireView().findViewById<RecyclerView>(R.id.rcvQuality).adapter as VideoQualityAdapter
        // The quality rows arrive after the sheet is up, so a second wait on the adapter is needed
        // before reading them.
        waitFor { adapter.items.isNotEmpty() }
        // dismissNow removes the sheet at once, so the next call finds a new sheet rather than
        // this one; the !! casts throw if any row lacks a quality.
        return adapter.items.map { it!!.quality!! }.also { sheet.dismissNow() }
    }

    @Test
    fun reportedMediaAndDownloadsOpenTheQualitySheetOnTheDownloadButtonOrAtOnce() {
        // The config lists two progressive files, so the sheet must show 720p and 360p; the .mp4
        // paths answer "x" only so that each link responds.
        server.page("/config", """{"video":{"title":"Clip"},"request":{"files":{"progressive":[
            {"quality":"720p","url":"$base/720.mp4"},{"quality":"360p","url":"$base/360.mp4"}]}}}""")
            .page("/720.mp4", "x").page("/360.mp4", "x").page("/clip.mp4", "x").page("/file.mp4", "x")
        page.mediaParser.progressVimeo("$base/config")
        // progressVimeo sets pendingAction in the background, and the button only opens the sheet
        // once it is set.
        waitFor { page.pendingAction != null }
        page.binding.frameDownload.performClick()
        assertEquals(setOf("720p", "360p"), qualitySheet().toSet())
        // A single reported file gives a sheet with exactly one row.
        page.mediaParser.fbProcessVideo("$base/clip.mp4")
        assertEquals(1, qualitySheet().size)
        // A download starting in the web view is a third route to the same sheet, again with one
        // row.
        shadowOf(page.webView).downloadListener.onDownloadStart("$base/file.mp4", "", "", "video/mp4", 1)
        Thread.sleep(500) // the button takes one tap in 500 ms
        page.binding.frameDownload.performClick()
        assertEquals(1, qualitySheet().size)
    }

    /**
     * Builds a main-frame GET request that is not a redirect and has no gesture, carrying the
     * given headers, so the web client can be called directly.
     */
    private fun request(url: String, headers: Map<String, String> = emptyMap()) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = headers
    }

    @Test
    fun interstitialsAreSkippedAndACopiedTweetIsAskedForWithTheCapturedHeaders() {
        val client = page.webView.webViewClient
        // The client claims the interstitial URL and loads the view page for the same viewkey
        // instead: viewkey=9 in, view_video.php?viewkey=9 out.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, request("https://www.pornhub.com/interstitial?viewkey=9")))
        assertEquals("https://www.pornhub.com/view_video.php?viewkey=9", shadowOf(page.webView).lastLoadedUrl)
        // The client captures the authorization and guest token headers of an intercepted API
        // call, and the last assertion expects them on the later status request.
        client.shouldInterceptRequest(page.webView, request("https://twitter.com/i/api/1", mapOf("authorization" to "Bearer a", "x-guest-token" to "7")))
        // apiBase points TwitterLoader at the local server before the link is copied.
        TwitterLoader.apiBase = base
        server.page("/1.1/statuses/show.json", """{"extended_entities":{"media":[{"media_url_https":"$base/p.jpg","video_info":{"variants":[
            {"content_type":"video/mp4","url":"$base/vid/1280x720/a.mp4"},{"content_type":"video/mp4","url":"$base/vid/640x360/b.mp4"}]}}]}}""")
        val clipboard = page.requireContext().getSystemService(ClipboardManager::class.java)
        // Putting a status link on the clipboard is what starts the lookup; no button is tapped,
        // and the expected qualities match the width part of each variant path.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://twitter.com/u/status/42"))
        assertEquals(setOf("1280", "640"), qualitySheet().toSet())
        // server.headers maps a path to the headers received for it; getFirst takes the first
        // value of each name.
        assertEquals(listOf("Bearer a", "7"), server.headers.getValue("/1.1/statuses/show.json").let { listOf(it.getFirst("authorization"), it.getFirst("x-guest-token")) })
    }

    @Test
    fun aReportWithoutMediaSaysItCannotProcessIt() {
        server.page("/empty", "<html>no media</html>")
        // A page without media still sets pendingAction, so the click reaches the resolve step,
        // which then shows cant_process_url.
        page.mediaParser.progressVimeo("$base/empty")
        waitFor { page.pendingAction != null }
        page.binding.frameDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cant_process_url), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onAYoutubePageTheButtonRecommendsOtherSitesAndOpensThePickedOne() {
        // On a watch page of this site the button opens the "YoutubeWarning" recommend dialog
        // instead of resolving anything.
        page.webView.loadUrl("https://m.youtube.com/watch?v=1")
        page.binding.frameDownload.performClick()
        waitFor { (page.childFragmentManager.findFragmentByTag("YoutubeWarning") as RecommendWebsiteDialog?)?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("YoutubeWarning") as RecommendWebsiteDialog
        assertTrue(" YOUTUBE " in sheet.mViewBinding.emptyText.text)
        val grid = sheet.mViewBinding.itemsRecycler
        // The grid is measured and laid out inside the wait so that a view holder for position 0
        // exists to be clicked.
        waitFor { grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920); grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://vimeo.com/watch", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun withNothingReportedTheSheetSendsThePageAsFeedback() {
        // The API server URL is pointed at the local server so that the feedback post lands on
        // /feedback.
        LanguagePreferences.getInstance().put("$base/", APIService.KEY_SERVER_URL)
        server.page("/feedback", "ok")
        // With nothing reported, the button opens the "CantFoundVideo" sheet.
        page.binding.frameDownload.performClick()
        waitFor { (page.childFragmentManager.findFragmentByTag("CantFoundVideo") as CannotFindVideoDialog?)?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("CantFoundVideo") as CannotFindVideoDialog
        sheet.mViewBinding.tvFeedback.performClick()
        // server.posted is a queue; poll waits up to 10 seconds, and the !! fails the test if
        // nothing was posted.
        val form = URLDecoder.decode(server.posted.poll(10, TimeUnit.SECONDS)!!, "UTF-8")
        assertTrue(form, form.startsWith("/feedback?") && "message=$base/page" in form)
        // Once the feedback is sent, FeedbackDoneDialog is the latest dialog shown.
        assertTrue(ShadowDialog.getLatestDialog() is app.dialog.FeedbackDoneDialog)
    }
}
