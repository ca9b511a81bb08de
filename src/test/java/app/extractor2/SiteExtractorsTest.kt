/*
 * Runs MediaExtractor2 on each site-specific SourceType against pages served by LocalServer and
 * checks the result's quality=url entries, status, duration or thumbnail. load wraps the data in a
 * ScriptLink titled Clip with the local page as referrer, starts loadVideo and blocks on
 * awaitResult. Tests on a named site host call proxied first, pointing the JVM's HTTP proxy at the
 * local server so that host's pages are answered by it. stop clears those properties and closes
 * the server after every test.
 */
package app.extractor2

import android.webkit.CookieManager
import app.extractor.LocalServer
import app.extractor.MediaExtractor2
import app.extractor.MediaExtractor2.SourceType
import app.extractor.ScriptLink
import app.extractor.awaitResult
import app.extractor.files
import data.resource.StateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The site extractors SiteVideoExtractor and ProcessLinkCoroutine reach, each on input shaped as it reads it. */
@RunWith(RobolectricTestRunner::class)
class SiteExtractorsTest {
    private val server = LocalServer()
    private val base = server.base

    @After
    fun stop() {
        server.close()
        // The proxy properties are JVM-wide, so leaving them set would send later tests' plain
        // HTTP requests that use the default proxy settings to a closed port.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun load(type: SourceType, data: String) =
        MediaExtractor2().apply { loadVideo(ScriptLink(data, "Clip", "$base/page"), type) }.awaitResult()

    /** Pages of a named site host are reached through this machine's server set as the HTTP proxy. */
    private fun proxied(): String {
        System.setProperty("http.proxyHost", "127.0.0.1")
        // The port is whatever follows the last colon of the base URL; a base ending in :41234
        // gives 41234.
        System.setProperty("http.proxyPort", base.substringAfterLast(':'))
        // Callers swap example-site for the host an extractor recognizes. The path still resolves
        // on the local server, because a proxy is sent the full URL.
        return "http://www.example-site.com"
    }

    @Test
    fun tube8PageListsItsFlashvarsQualities() {
        CookieManager.getInstance().setCookie("$base/v", "s=1")
        server.page("/v", """<html><head><meta property="og:title" content="A clip"><meta property="og:image" content="$base/t.jpg">
            <meta property="video:duration" content="61"></head><body><script>var flashvars = {"quality_720p":"$base/720.mp4",
            "quality_480p":"$base/480.mp4","quality_240p":"not a url","autoplay":1}</script></body></html>""")
        val result = load(SourceType.TUBE8, "$base/v")
        assertEquals(setOf("720=$base/720.mp4", "480=$base/480.mp4"), result.files().toSet())
        // The duration meta of 61 seconds comes back in milliseconds: 61 × 1000 = 61000.
        assertEquals(61000L, result.data!![0].duration)
    }

    @Test
    fun drTuberAndDranezaApisListHqAndLq() {
        server.page("/api", """{"files":{"hq":"$base/hq.mp4","lq":"$base/lq.mp4"},"source":"$base/s.jpg"}""")
        // Both source types read the same API shape: hq and lq become HQ and LQ entries, in that
        // order.
        assertEquals(listOf("HQ=$base/hq.mp4", "LQ=$base/lq.mp4"), load(SourceType.DRTUBER, "$base/api").files())
        assertEquals(listOf("HQ=$base/hq.mp4", "LQ=$base/lq.mp4"), load(SourceType.DRANEZA, "$base/api").files())
        server.page("/none", """{"files":{}}""")
        // An empty files object ends in the error state rather than an empty success.
        assertEquals(StateType.STATE_ERROR, load(SourceType.DRANEZA, "$base/none").status)
    }

    @Test
    fun thumbzillaPageFetchesItsRemoteFormatList() {
        CookieManager.getInstance().setCookie("$base/tz", "s=1")
        server.page("/tz", """<html><body><script>var pageVar = {"playerObjList":[{"playerDiv":{"videoVars":{"video_title":"T",
            "image_url":"$base/t.jpg","video_duration":60,"mediaDefinitions":[{"format":"hls","videoUrl":"$base/x"},
            {"format":"mp4","remote":true,"videoUrl":"$base/defs"}]}}}]};</script></body></html>""")
            .page("/defs", """[{"videoUrl":"$base/720.mp4","format":"mp4","quality":"720"},{"videoUrl":"$base/240.mp4","format":"mp4","quality":"240"}]""")
        // The hls definition is not in the result. The remote mp4 one makes the extractor fetch
        // /defs, whose two entries give the files in served order.
        assertEquals(listOf("720=$base/720.mp4", "240=$base/240.mp4"), load(SourceType.THUMBZILLA, "$base/tz").files())
    }

    @Test
    fun meldeDexAndZbpornReadThePageScript() {
        // Here the data is script text, not a URL. The 4k key with an empty list adds no entry.
        val melde = load(SourceType.MELDEDEX, "var media = {'720p':['$base/720.mp4'],'480p':['$base/480.mp4'],'4k':[]};")
        assertEquals(listOf("720=$base/720.mp4", "480=$base/480.mp4"), melde.files())
        val zb = load(SourceType.ZBPORN, "video_url: 'https://cdn.test/a_360p.mp4', video_alt_url: 'https://cdn.test/a_720p.mp4',")
        // The alt URL comes first as High. The main URL takes its label from the 360p in its file
        // name, upper-cased to 360P.
        assertEquals(listOf("High=https://cdn.test/a_720p.mp4", "360P=https://cdn.test/a_360p.mp4"), zb.files())
        assertEquals(StateType.STATE_ERROR, load(SourceType.MELDEDEX, "no media here").status)
    }

    @Test
    fun iporntvJoinsItsScriptVariablesAndFollowsTheRedirect() {
        server.page("/ip", """<html><script>var a = "$base/g"; var b = "et?id=1"; var c = a+b; var hD = document.createElement('video');
            hD.setAttribute('src', c);</script></html>""").redirect("/get", "$base/movie.mp4")
        // The script joins a and b into <base>/get?id=1, which redirects to movie.mp4; that target
        // is reported with an empty quality label.
        assertEquals(listOf("=$base/movie.mp4"), load(SourceType.IPORNTV, "$base/ip").files())
        // A path the server does not serve ends in the error state.
        assertEquals(StateType.STATE_ERROR, load(SourceType.IPORNTV, "$base/gone").status)
    }

    @Test
    fun pinterestVideoIsCheckedAndPornHdKeepsToItsHost() {
        server.page("/pin.mp4", "x")
        // A link the server answers is kept as one unlabelled entry; one it does not answer gives
        // no files.
        assertEquals(listOf("=$base/pin.mp4"), load(SourceType.PINTEREST_VIDEO, "$base/pin.mp4").files())
        assertEquals(emptyList<String>(), load(SourceType.PINTEREST_VIDEO, "$base/missing.mp4").files())
        // This input on the local server's host yields no files.
        assertEquals(emptyList<String>(), load(SourceType.PORNHD, "$base/r.011120mfdas12-+720p").files())
    }

    @Test
    fun processLinkReadsTheVideoSourcesOfAPage() {
        // Quality comes from each source's title or label attribute without the p suffix, in
        // document order.
        server.page("/watch", """<html><head><title>Page</title></head><body><video><source type="video/mp4" src="$base/hi.mp4" title="1080p">
            <source type="video/mp4" src="$base/lo.mp4" label="360"></video></body></html>""")
        assertEquals(listOf("1080=$base/hi.mp4", "360=$base/lo.mp4"),
            MediaExtractor2().apply { loadVideo(ScriptLink("$base/watch", "Clip", "$base/watch"), SourceType.PROCESS_LINK) }.awaitResult().files())
    }

    @Test
    fun namedSitePagesListTheirVideoSources() {
        val host = proxied().replace("example-site", "eporner")
        server.page("/video/1", """<html><head><meta property="og:title" content="Clip"><meta property="og:image" content="$base/t.jpg"></head>
            <body><video><source src="$base/720.mp4" label="720p"><source src="$base/240.mp4" res="240"></video></body></html>""")
        val result = load(SourceType.PROCESS_LINK, "$host/video/1")
        // 720 comes from label 720p and 240 from the res attribute; the og:image meta gives the
        // thumbnail.
        assertEquals(listOf("720=$base/720.mp4", "240=$base/240.mp4"), result.files())
        assertEquals("$base/t.jpg", result.data!![0].thumbnail)
        // Another source type given the same page is expected to produce the same list.
        assertEquals(result.files(), load(SourceType.SUNPORNO, "$host/video/1").files())
        server.page("/video/2", "<html>no video</html>")
        // A page on this host with no video element ends in the error state.
        assertEquals(StateType.STATE_ERROR, load(SourceType.TNAFLIX, "$host/video/2").status)
    }

    @Test
    fun renvoroPageListsItsH264Sources() {
        val host = proxied().replace("example-site", "renvoro")
        server.page("/videos/1", """<html><head><meta property="og:title" content="A long video title here"></head><body>
<script>window.initials = {"videoModel":{"duration":75,"x":1},"xplayerSettings":{"sources":{"standard":{"h264":[{"label":"auto","url":"$base/a.m3u8"},{"label":"720p","url":"$base/720.mp4"},{"label":"480p","url":"$base/480.mp4"}]}}}}</script></body></html>""")
        // Of the h264 sources, the one labelled auto, an m3u8 playlist, is left out. The other
        // labels are kept as written, 720p and 480p, unlike the other extractors here.
        assertEquals(listOf("720p=$base/720.mp4", "480p=$base/480.mp4"), load(SourceType.PROCESS_LINK, "$host/videos/1").files())
    }

    @Test
    fun hqpornerPageReadsItsPlayerFrame() {
        val host = proxied().replace("example-site", "hqporner")
        server.page("/hdporn/1.html", """<html><head><title>Clip</title></head><body><iframe src="$base/video/frame"></iframe></body></html>""")
            .page("/video/frame", """poster=\"//$host/p.jpg\" <source src=\"$base/1080.mp4\" title=\"1080p\" type=\"video/mp4\" /><source src=\"$base/4k.mp4\" title=\"4K\" type=\"video/mp4\" />""")
        // The iframe src leads to the frame page, whose escaped source tags carry titles 1080p and
        // 4K, with 4K expected as 2160. Comparing as a set leaves the order unchecked.
        val media = ProcessLinkCoroutineResult("$host/hdporn/1.html")
        assertEquals(setOf("1080=$base/1080.mp4", "2160=$base/4k.mp4"), media.toSet())
    }

    @Test
    fun pornhubPageFetchesItsGetMediaList() {
        val host = proxied().replace("example-site", "pornhub")
        CookieManager.getInstance().setCookie("https://www.pornhub.com", "s=1")
        // The page's media definition points at this second server, which speaks HTTPS; use closes
        // it when the block ends.
        LocalServer(https = true).use { tls ->
            tls.page("/video/get_media", """[{"videoUrl":"$base/720.mp4","quality":"720","format":"mp4"},{"videoUrl":"$base/480.mp4","quality":"480","format":"mp4"},{"videoUrl":"","quality":"240"}]""")
            server.page("/view_video.php", """<html><head><meta property="og:title" content="A clip title"><meta property="og:image" content="$base/t.jpg"></head>
                <body><script>var flashvars = {"mediaDefinitions":[{"format":"mp4","videoUrl":"${tls.base.replace("/", "\\/")}\/video\/get_media?s=1"}]};</script></body></html>""")
            // The flashvars link is written with escaped slashes, so the extractor has to unescape
            // it before fetching. The get_media entry with an empty videoUrl is expected to be
            // dropped.
            val result = load(SourceType.PROCESS_LINK, "$host/view_video.php?viewkey=1")
            assertEquals(listOf("720=$base/720.mp4", "480=$base/480.mp4"), result.files())
            assertEquals("$base/t.jpg", result.data!![0].thumbnail)
        }
        // Same path, now with no media list, so this load ends in the error state.
        server.page("/view_video.php", "<html>no media list</html>")
        assertEquals(StateType.STATE_ERROR, load(SourceType.PROCESS_LINK, "$host/view_video.php?viewkey=2").status)
    }

    @Test
    fun youpornPageFollowsItsLastMp4DefinitionToTheSite() {
        // proxied is not called here; proxying is expected to route the requests through the local
        // server and return the URLs it was asked for.
        val host = "http://www.youporn.com"
        CookieManager.getInstance().setCookie("$host/watch/1/", "s=1")
        server.page("/watch/1/", """<html><head><meta property="og:title" content="A clip"></head><body><script>
            mediaDefinition: [{"format":"hls","videoUrl":"/media/hls/?s=1"},{"format":"mp4","videoUrl":"/media/mp4/?s=1"}]</script></body></html>""")
        // Every request goes through this machine's server as the proxy; the site's own host is not reached.
        val asked = server.proxying { assertEquals(StateType.STATE_ERROR, load(SourceType.PROCESS_LINK, "$host/watch/1/").status) }
        // The watch page is requested first. Then the last mp4 definition's relative videoUrl is
        // requested, resolved against the site over https; the load still ends in the error state.
        assertEquals(listOf("$host/watch/1/", "https://www.youporn.com/media/mp4/?s=1"), asked)
    }

    /**
     * Works like load, but uses the page URL itself as referrer and returns only the file entries.
     */
    private fun ProcessLinkCoroutineResult(url: String) =
        MediaExtractor2().apply { loadVideo(ScriptLink(url, "Clip", url), SourceType.PROCESS_LINK) }.awaitResult().files()
}
