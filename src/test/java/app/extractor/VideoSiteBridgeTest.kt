/*
 * Checks that calls a page script makes on VideoSiteBridge come out as (SourceType, link) reports
 * on its listener. Each test builds a bridge whose listener records every report's type and
 * primary data into reports, in call order. One test swaps the listener to feed a MediaExtractor2
 * and waits on its result. A repeated playlist report is expected once. A second common source is
 * expected to produce a joined report until setLinkPage is called. A feed is expected to yield
 * only the item whose author is in the page link.
 */
package app.extractor

import app.extractor.MediaExtractor2.SourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import video.stream.HlsParser
import org.robolectric.RobolectricTestRunner

/** What a page script reports through window.AndroidDownloader reaches the extractor as the bridge types it. */
@RunWith(RobolectricTestRunner::class)
class VideoSiteBridgeTest {
    /**
     * Each test gets its own local server, closed in stop; every served page and file link is
     * built on its base URL.
     */
    private val server = LocalServer()
    private val base = server.base
    private val reports = ArrayList<Pair<SourceType, String>>()
    private val bridge = VideoSiteBridge().apply { listener = { type, link -> reports.add(type to link.primaryData) } }

    @After
    fun stop() = server.close()

    @Test
    fun vimeoReportResolvesToItsQualities() {
        server.page("/config", """{"video":{"title":"Clip"},"request":{"files":{"progressive":[{"quality":"1080p","url":"$base/1080.mp4"}]}}}""")
        val extractor = MediaExtractor2()
        // Routing the report straight into the extractor leaves the recorded list empty in this
        // test.
        bridge.listener = { type, link -> extractor.loadVideo(link, type) }
        // The served config lists one progressive file, so the extractor should map quality 1080p
        // to its url, giving one entry 1080p=<base>/1080.mp4.
        bridge.progressVimeo("$base/config")
        assertEquals(listOf("1080p=$base/1080.mp4"), extractor.awaitResult().files())
    }

    @Test
    fun repeatedReportsAreDroppedAndCommonSourcesJoined() {
        // Cleared so no shared prefix set on HlsParser applies to the playlist links below.
        HlsParser.defaultPrefix = null
        bridge.m3u8Utils("$base/a/index.m3u8", "$base/page")
        // Same link and page as the line above, so no second report is expected.
        bridge.m3u8Utils("$base/a/index.m3u8", "$base/page")
        bridge.m3u8Utils("$base/b/other-index.m3u8", "$base/page")
        bridge.onProcessCommon("$base/1.mp4")
        bridge.onProcessCommon("$base/2.mp4")
        bridge.setLinkPage("$base/next")
        bridge.onProcessCommon("$base/3.mp4")
        assertEquals(listOf(SourceType.M3U8 to "$base/a/index.m3u8", SourceType.M3U8 to "$base/b/other-index.m3u8",
            SourceType.COMMON to "$base/1.mp4"), reports.take(3))
        // The fourth report carries both common sources joined by the separator string; comparing
        // as a set ignores their order inside it.
        assertEquals(setOf("$base/1.mp4", "$base/2.mp4"), reports[3].second.split(".01mfdas12-+").toSet())
        // After setLinkPage the next common source is reported alone, not joined with the earlier
        // two.
        assertEquals(SourceType.COMMON to "$base/3.mp4", reports[4])
    }

    @Test
    fun tiktokFeedGivesTheDownloadAddressOfThePagesAuthor() {
        bridge.tk("""{"itemList":[{"author":{"uniqueId":"alice"},"video":{"downloadAddr":"$base/a.mp4"}},
            {"author":{"uniqueId":"bob"},"video":{"downloadAddr":"$base/b.mp4"}}]}""")
        bridge.getTk("https://www.tiktok.com/@bob/video/2")
        // An author absent from the feed adds nothing, so exactly one report is expected.
        bridge.getTk("https://www.tiktok.com/@carol/video/3")
        assertEquals(listOf(SourceType.COMMON to "$base/b.mp4"), reports)
    }
}
