package app.extractor2

import android.webkit.CookieManager
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.http.Http
import app.http.HttpResponse
import app.image.MediaUtils
import app.media.MediaType2
import app.util.StringUtils
import app.util.StringUtils2
import app.util.lazy.TabEntry
import data.resource.ResourceData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import webview.ui.WebUtils

class PornHdMediaInfoFetcher(
    private val input: ScriptLink, private val callback: ((ResourceData<MediaCollectionList>) -> Unit)
) {

    /**
     * Each name/URL entry becomes one video. Its URL is requested without following redirects, and
     * the "location" header becomes the media URL.
     */
    suspend fun getMediaInfo() = coroutineScope {

        val userAgent = WebUtils.DEFAULT_USER_AGENT
        // Entries that do not split into exactly two parts are dropped.
        val entries = StringUtils2.split(
            input.primaryData,
            arrayOf(".01mfdas12-+")
        )
        val videoNameAndUrlPairs = ArrayList<TabEntry<String?, String?>>()
        for (name in entries) {
            val videoNameAndUrl = StringUtils2.split(
                name,
                arrayOf(".011120mfdas12-+")
            )

            if (videoNameAndUrl.size == 2) {
                videoNameAndUrlPairs.add(
                    TabEntry(
                        videoNameAndUrl[0],
                        videoNameAndUrl[1]
                    )
                )
            }
        }


        //check malformed data.
        val videoNameAndUrlPairs0 = videoNameAndUrlPairs.distinctBy { it.x }

        // Keeps only the first entry per URL and skips blank URLs.
        val videoNameAndUrlPairs1 = ArrayList<TabEntry<String?, String?>>()
        for (k in videoNameAndUrlPairs0) {

            if (!StringUtils.isBlank(k.x)) {
                videoNameAndUrlPairs1.add(k)
            }
        }



        val videoNameAndRedirectedUrlPairs: MutableList<Deferred<TabEntry<String?, HttpResponse?>>> =
            java.util.ArrayList<Deferred<TabEntry<String?, HttpResponse?>>>()


        // Sends the WebView's stored cookies with every request. This may be null when none are
        // stored.
        val cookie = CookieManager.getInstance().getCookie("https://www.pornhd.com");

        for (urlAndName in videoNameAndUrlPairs1) {

            val videoUrl = urlAndName.x!!

            // URLs without this prefix are never requested and produce no media.
            if (StringUtils2.contains(videoUrl, "https://www.pornhd.com/gvf", false)) {

                videoNameAndRedirectedUrlPairs.add(
                    async {

                        // Redirects are not followed so the "location" header can be read.
                        try {
                            val connection = Http.connect( videoUrl )
                                .setUserAgent(userAgent)
                                .header("cookie", cookie)
                                .header("Host", "www.pornhd.com")
                            connection.followRedirects = false
                            // Failures are caught here so one failed request cannot cancel the
                            // others through the shared coroutineScope.
                            return@async TabEntry( urlAndName.y, connection.execute())
                        } catch (ex: Exception) {
                        }


                        return@async TabEntry( urlAndName.y, null)
                    }
                )

            }
        }

        val redirectedPairs = videoNameAndRedirectedUrlPairs.awaitAll()
        val videoNameAndRedirectedUrlPairs0 = java.util.ArrayList<TabEntry<String?, String?>>()


        // Skips entries with no response or no "location" header. Each kept pair holds the
        // redirect target first and the name second.
        for (i1 in redirectedPairs) {
            if ( null != i1.y ) {

                i1.y!!.getHeader("location")
            }

            if ( i1.y == null ) {
                continue
            }
            val h = i1.y!!.getHeader("location")
            h ?: continue
            videoNameAndRedirectedUrlPairs0.add(
                TabEntry(
                    h,
                    i1.x
                )
            )
        }


        //everything done... just return.
        val collectionList2 = MediaCollectionList()
        // All videos go into one collection, which is delivered even when it is empty.
        val collection = MediaCollection(
            title = MediaUtils.buildTimestampedName(input.title)
        )
        collectionList2.add(collection)

        for (video in videoNameAndRedirectedUrlPairs0) {

            collection.addMedia(
                MediaInfo(
                    MediaUtils.buildTimestampedName(input.title),
                    video.x,
                    null,
                    video.y,
                    null,
                    ".mp4",
                    MediaType2.VIDEO,
                    System.currentTimeMillis(),
                    0,
                    0,
                    input.linkPage,
                    false,
                    false,
                    ""
                )
            )
        }

        callback( ResourceData.success(collectionList2) )
    }


}
