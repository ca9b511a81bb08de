/*
 * Calls MediaExtractor2.loadVideo with a ScriptLink and a SourceType for each loader, serving the
 * pages it fetches from a LocalServer. Each test reads the posted ResourceData through
 * awaitResult, either as "quality=url" strings from files() or as its status. awaitResult returns
 * the first non-null value in resultData. So a test that needs a second result uses a new
 * MediaExtractor2 rather than the shared extractor.
 */
package app.extractor

import app.extractor.MediaExtractor2.SourceType
import data.resource.StateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each type the browser's bridge emits reaches the loader its data fits, through MediaExtractor2.loadVideo. */
@RunWith(RobolectricTestRunner::class)
class VideoLoaderTest {
    private val server = LocalServer()
    private val base = server.base
    private val extractor = MediaExtractor2()

    @After
    fun stop() = server.close()

    /**
     * Uses the shared extractor, so a test gets only one result from it.
     */
    private fun load(type: SourceType, data: String, linkPage: String = "$base/page") =
        extractor.apply { loadVideo(ScriptLink(data, "Clip", linkPage), type) }.awaitResult()

    @Test
    fun vimeoConfigListsItsProgressiveQualities() {
        server.page("/config", """{"video":{"duration":90,"title":"Clip","thumbs":{"640":"$base/t.jpg"}},
            "request":{"files":{"progressive":[{"quality":"720p","url":"$base/720.mp4"},{"quality":"360p","url":"$base/360.mp4"}]}}}""")
        val result = load(SourceType.VIMEO, "$base/config")
        // Both qualities are listed in the order of the progressive array. The thumbnail comes
        // from the thumbs map.
        assertEquals(listOf("720p=$base/720.mp4", "360p=$base/360.mp4"), result.files())
        assertEquals("$base/t.jpg", result.data!![0].thumbnail)
        // A duration of 90 seconds is stored as 90000 milliseconds.
        assertEquals(90000L, result.data!!.toMediaInfoList()[0].duration)
    }

    @Test
    fun vimeoHlsConfigListsTheVariantsOfItsMasterPlaylist() {
        server.page("/config", """{"video":{"title":"Clip"},"request":{"files":{"hls":{"cdns":{"a":{"url":"$base/hls/master.m3u8"}}}}}}""")
            .page("/hls/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=640x360\nlow.m3u8\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\nhigh.m3u8\n")
            .page("/hls/low.m3u8", "#EXTM3U\n#EXTINF:4,\nl0.ts\n#EXT-X-ENDLIST\n")
            .page("/hls/high.m3u8", "#EXTM3U\n#EXTINF:4,\nh0.ts\n#EXTINF:4,\nh1.ts\n#EXT-X-ENDLIST\n")
        val media = load(SourceType.VIMEO, "$base/config").data!!.toMediaInfoList()
        // Each variant's quality is the height from its RESOLUTION, listed here as 360 then 720.
        assertEquals(listOf("360", "720"), media.map { it.quality })
        // The 720 entry holds its variant's segments as JSON: the variant folder as prefix, plus
        // its segment names.
        assertEquals(JSONObject("""{"prefix":"$base/hls/","ts":["h0.ts","h1.ts"]}""").toString(), media[1].videoSrc)
        assertTrue(media.all { it.isHlsFile })
    }

    @Test
    fun vimeoConfigWithoutMediaIsAnError() {
        server.page("/config", "<html>not found</html>")
        // A config page that is not JSON ends in an error state.
        assertEquals(StateType.STATE_ERROR, load(SourceType.VIMEO, "$base/config").status)
    }

    @Test
    fun dailymotionPlaylistListsOneFilePerQuality() {
        server.page("/master.m3u8", """#EXTM3U
#EXT-X-STREAM-INF:NAME="1080",PROGRESSIVE-URI="$base/1080.mp4"
#EXT-X-STREAM-INF:NAME="480",PROGRESSIVE-URI="$base/480.mp4"
#EXT-X-STREAM-INF:NAME="480",PROGRESSIVE-URI="$base/480b.mp4"
""")
        // Two variants share NAME "480", and only the first, 480.mp4, is kept.
        assertEquals(listOf("1080=$base/1080.mp4", "480=$base/480.mp4"), load(SourceType.DAILYMOTION, "$base/master.m3u8").files())
        // A link that is not a URL ends in an error, not in silence.
        assertEquals(StateType.STATE_ERROR, MediaExtractor2().apply { loadVideo(ScriptLink("master.m3u8", "Clip"), SourceType.DAILYMOTION) }.awaitResult().status)
    }

    @Test
    fun m3u8MasterPlaylistGivesEachVariantsSegments() {
        // The 720 variant's segment comes after its AES-128 key.
        server.page("/v/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=854x480\n480.m3u8\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\n720.m3u8\n")
            .page("/v/480.m3u8", "#EXTM3U\n#EXTINF:5,\na.ts\n#EXTINF:5,\nb.ts\n#EXT-X-ENDLIST\n")
            .page("/v/720.m3u8", "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"k.key\"\n#EXTINF:5,\nc.ts\n#EXT-X-ENDLIST\n")
        val media = load(SourceType.M3U8, "$base/v/master.m3u8").data!!.toMediaInfoList()
        // Here the master playlist's 480 then 720 comes out as 720 then 480.
        assertEquals(listOf("720", "480"), media.map { it.quality })
        // The 480 entry lists a.ts and b.ts under the prefix of the folder the playlist sits in.
        assertEquals(JSONObject("""{"prefix":"$base/v/","ts":["a.ts","b.ts"]}""").toString(), media[1].videoSrc)
    }

    @Test
    fun m3u8MediaPlaylistIsOneFileAfterItsKeyAndALivePlaylistNone() {
        server.page("/m.m3u8", "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"k.key\"\n#EXTINF:5,\n$base/s1.ts\n#EXT-X-DISCONTINUITY\n#EXTINF:5,\n$base/s2.ts\n#EXTINF:5,\n$base/s3.ts\n#EXT-X-ENDLIST\n")
            .page("/live/l.m3u8", "#EXTM3U\n#EXTINF:5,\nx.ts\n")
        // The entry lists s2 and s3 but not s1. The prefix is empty because the entries are full
        // URLs.
        assertEquals(JSONObject("""{"prefix":"","ts":["$base/s2.ts","$base/s3.ts"]}""").toString(), load(SourceType.M3U8, "$base/m.m3u8").data!![0].listMedia[0].videoSrc)
        val live = MediaExtractor2().apply { loadVideo(ScriptLink("$base/live/l.m3u8", "Live"), SourceType.M3U8) }.awaitResult()
        // A playlist with no #EXT-X-ENDLIST line gives an error.
        assertEquals(StateType.STATE_ERROR, live.status)
    }

    @Test
    fun commonLinksAreEachOneFileAfterTheirRedirect() {
        server.redirect("/r1", "$base/one.mp4").redirect("/r2", "$base/two.mp4")
        // Three links are joined in one string by the delimiter, and r1 appears twice. Each link
        // is a redirect whose Location becomes the file URL.
        val result = load(SourceType.COMMON, "$base/r1.01mfdas12-+$base/r2.01mfdas12-+$base/r1", "https://shameless.com/v/1")
        // Compared as a set, so the order of the results is not checked. These files have an empty
        // quality, hence the leading "=".
        assertEquals(setOf("=$base/one.mp4", "=$base/two.mp4"), result.files().toSet())
        // The referer is built from the host of the page link, with the prefix the assertion
        // shows.
        assertEquals("vcdn2.shameless.com", result.data!![0].listMedia[0].referer)
    }

    @Test
    fun directLinksBecomeOneVideoOrImage() {
        // A direct link becomes one entry with an empty quality.
        assertEquals(listOf("=$base/a/clip.webm"), load(SourceType.COMMON_NEXT, "$base/a/clip.webm").files())
        assertEquals(listOf("=$base/i.mp4"), MediaExtractor2().apply { loadVideo(ScriptLink("$base/i.mp4", "Imgur"), SourceType.TUMBLR_VIDEO) }.awaitResult().files())
        val image = MediaExtractor2().apply { loadVideo(ScriptLink("$base/p.png", "Image"), SourceType.IMAGE_COMMON) }.awaitResult()
        assertEquals("$base/p.png", image.data!![0].listMedia[0].imageSrc)
        // The extension is taken from the end of the image URL.
        assertEquals(".png", image.data!![0].listMedia[0].fileExtension)
    }

    @Test
    fun textOnlyLoadersReadTheirInput() {
        // Of the two URLs in the text, the first, a.jpg, becomes the image source.
        val tumblr = load(SourceType.TUMBLR_IMAGE, "500w $base/a.jpg 500w, $base/b.jpg 1280w")
        assertEquals("$base/a.jpg", tumblr.data!![0].listMedia[0].imageSrc)
        val twitter = MediaExtractor2().apply { loadVideo(ScriptLink("$base/t.jpg", "Twitter"), SourceType.TWITTER_IMAGE) }.awaitResult()
        assertEquals("$base/t.jpg", twitter.data!![0].listMedia[0].imageSrc)
        val facebook = MediaExtractor2().apply { loadVideo(ScriptLink("url(\"$base/f.jpg\")", "Facebook"), SourceType.FACEBOOK_IMAGE) }.awaitResult()
        // The URL is read from inside url("..."), and the entry's quality comes out as ".jpg".
        assertEquals(listOf(".jpg=$base/f.jpg"), facebook.files())
        val liveLeak = MediaExtractor2().apply {
            loadVideo(ScriptLink("HD.1-g11.09-$base/hd.mp4.-sk1.213SD.1-g11.09-$base/sd.mp4", "LiveLeak"), SourceType.VIDEO_LIVELEAK)
        }.awaitResult()
        // Both entries keep their order and take their labels, HD and SD, from the text.
        assertEquals(listOf("HD=$base/hd.mp4", "SD=$base/sd.mp4"), liveLeak.files())
        // A trailing entry delimiter leaves an empty entry, which is skipped.
        val trailing = MediaExtractor2().apply {
            loadVideo(ScriptLink("HD.1-g11.09-$base/hd.mp4.-sk1.213", "LiveLeak"), SourceType.VIDEO_LIVELEAK)
        }.awaitResult()
        assertEquals(listOf("HD=$base/hd.mp4"), trailing.files())
    }

    @Test
    fun vliveAnswerListsItsEncodings() {
        server.page("/vod", """{"meta":{"subject":"Show","cover":{"source":"$base/c.jpg"}},"videos":{"list":[
            {"source":"$base/720.mp4","duration":12.5,"encodingOption":{"name":"720P","height":720}},
            {"source":"$base/270.mp4","encodingOption":{"name":"270P"}}]}}""")
        // Qualities come out as 720 and 270, without the trailing P.
        assertEquals(listOf("720=$base/720.mp4", "270=$base/270.mp4"), load(SourceType.VLIVE, "$base/vod").files())
        // A request that fails is an error, not an empty success.
        assertEquals(StateType.STATE_ERROR, MediaExtractor2().apply { loadVideo(ScriptLink("$base/gone", "Clip"), SourceType.VLIVE) }.awaitResult().status)
    }

    @Test
    fun tweetMediaListsItsMp4Variants() {
        // Points the loader at the local server, which serves the status JSON. The tweet URL
        // itself is not served.
        TwitterLoader.apiBase = base
        server.page("/1.1/statuses/show.json", """{"extended_entities":{"media":[{"media_url_https":"$base/p.jpg",
            "video_info":{"variants":[{"content_type":"video/mp4","url":"$base/vid/1280x720/a.mp4"},
            {"content_type":"application/x-mpegURL","url":"$base/pl.m3u8"},{"content_type":"video/mp4","url":"$base/vid/640x360/b.mp4"}]}}]}}""")
        // The m3u8 variant is dropped. Each mp4's quality is the width from the size segment of
        // its URL path.
        assertEquals(listOf("1280=$base/vid/1280x720/a.mp4", "640=$base/vid/640x360/b.mp4"),
            load(SourceType.TWITTER_POST, "https://twitter.com/u/status/42").files())
    }

    @Test
    fun instagramEmbedListsTheFilesOfAPost() {
        server.page("/p/abc/embed/", """<script>{"shortcode_media":{"shortcode":"abc","edge_sidecar_to_children":{"edges":[
            {"node":{"is_video":true,"video_url":"$base/v.mp4","display_url":"$base/v.jpg"}},
            {"node":{"is_video":false,"display_url":"$base/i.jpg"}}]}}}</script>""")
        val media = load(SourceType.INSTAGRAM, "$base/p/abc/").data!!.toMediaInfoList()
        // The video node gives its video_url and the image node its display_url.
        assertEquals(listOf("$base/v.mp4", "$base/i.jpg"), media.map { it.videoUrl })
    }
}
