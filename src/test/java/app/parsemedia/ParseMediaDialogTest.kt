/*
 * Checks ParseMediaDialog end to end against a LocalServer that is opened per test and closed
 * after it, on a fresh database each time. resolve builds a FragmentActivity and shows the dialog
 * with a ProgressInfo holding the source type and link. It then pumps the main looper until the
 * dialog removes itself or WAIT_LIMIT_MS passes, and returns the dialog with a getter for whatever
 * reached the callback. The tests cover an HLS playlist, a Facebook video whose page request the
 * server's proxying captures, a link with no media, and a private Instagram post that leads to the
 * login screen.
 */
package app.parsemedia

import app.tab.WAIT_LIMIT_MS
import android.app.Activity
import android.os.Looper
import android.webkit.CookieManager
import com.dorvetor.freedownloadvideo.ui.instagram.login.LoginInstagramActivity
import androidx.fragment.app.FragmentActivity
import app.extractor.JsBridgeApi
import app.extractor.LocalServer
import app.extractor.MediaCollectionList
import app.extractor.MediaExtractor2.SourceType
import app.extractor.ScriptLink
import com.dorvetor.freedownloadvideo.R
import download.ProgressInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The resolve dialog runs the detected link through the extractor and hands the files on, or says it can't. */
@RunWith(RobolectricTestRunner::class)
class ParseMediaDialogTest {
    private val server = LocalServer()
    private val base = server.base

    @Before
    fun openFreshDatabase() {
        // The call is qualified so it reaches the shared helper rather than this method of the
        // same name.
        app.tab.openFreshDatabase()
    }

    @After
    fun stop() = server.close()

    /**
     * By default the link is the given url, titled Clip, with "$base/page" as its page.
     */
    private fun resolve(type: SourceType, url: String, link: ScriptLink = ScriptLink(url, "Clip", "$base/page")): Pair<ParseMediaDialog, () -> MediaCollectionList?> {
        var result: MediaCollectionList? = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        // The callback stores its argument in result; the returned getter reads it lazily, so it
        // shows whatever arrived before resolve returned.
        val dialog = ParseMediaDialog.newInstance(ProgressInfo("Page", type, link)) { result = it }
        dialog.show(activity.supportFragmentManager, "parse")
        activity.supportFragmentManager.executePendingTransactions()
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        // The loop ends as soon as the dialog is no longer added; a dialog still open at
        // WAIT_LIMIT_MS is returned as it is, without failing.
        while (dialog.isAdded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return dialog to { result }
    }

    @Test
    fun detectedHlsPlaylistReachesTheCallbackWithItsQualities() {
        // The playlist holds two NAME entries, 720 and 380, each with a progressive URI, and the
        // expected qualities keep that file order.
        server.page("/master.m3u8", "#EXTM3U\n#X:NAME=\"720\",PROGRESSIVE-URI=\"$base/720.mp4\"\n#X:NAME=\"380\",PROGRESSIVE-URI=\"$base/380.mp4\"\n")
        val (dialog, result) = resolve(SourceType.DAILYMOTION, "$base/master.m3u8")
        // After a successful resolve the dialog has removed itself.
        assertEquals(false, dialog.isAdded)
        assertEquals(listOf("720", "380"), result()!!.toMediaInfoList().map { it.quality })
    }

    @Test
    fun facebookVideoAsksItsPageAndKeepsTheReportedFile() {
        var result: () -> MediaCollectionList? = { null }
        // proxying runs the block and returns the URLs requested through it; here that is the page
        // built from the video id 123.
        val asked = server.proxying {
            result = resolve(SourceType.FACEBOOK_VIDEO, "", JsBridgeApi.FacebookVideoInfo("$base/fb.mp4", "123", "$base/page")).second
        }
        // The reported file comes back as a single entry whose quality is Sd.
        assertEquals(listOf("Sd=$base/fb.mp4"), result()!!.toMediaInfoList().map { "${it.quality}=${it.videoUrl}" })
        assertEquals(listOf("https://www.facebook.com/123"), asked)
    }

    @Test
    fun linkWithoutMediaShowsTheCantProcessMessage() {
        server.page("/config", "no media")
        val (_, result) = resolve(SourceType.VIMEO, "$base/config")
        // Nothing reaches the callback, and the latest toast is cant_process_url.
        assertNull(result())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cant_process_url), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privateInstagramPostOpensTheLoginWhichReturnsOnceSignedIn() {
        // The embed page has no media and the post page reads as private, which is the case that
        // starts the login.
        server.page("/p/x/embed/", "<html>no media</html>").page("/p/x/", "<html>private</html>")
        resolve(SourceType.INSTAGRAM, "$base/p/x/")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginInstagramActivity::class.java.name, started.component!!.className)
        val login = Robolectric.buildActivity(LoginInstagramActivity::class.java, started).setup().get()
        // With both the user id and session cookies set, a history update on the site's root makes
        // the login activity finish with RESULT_OK.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=123")
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=456")
        login.CookieWebViewClient().doUpdateVisitedHistory(login.mViewBinding.webView, "https://www.instagram.com/", false)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }
}
