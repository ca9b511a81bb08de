/*
 * Parses a packed string of entries, requests each matching address in parallel without following
 * redirects, and builds one timestamped MediaCollection from the redirect targets. Entries are
 * filtered and deduplicated before any request starts. The async requests run inside
 * coroutineScope, and awaitAll gathers them before any response is read. Entries whose request
 * fails or has no location header are dropped silently, so the callback always receives success,
 * possibly with an empty collection.
 */
package app.extractor2

import android.webkit.CookieManager
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import org.jsoup.Connection.Response as HttpResponse
import org.jsoup.Jsoup
import app.image.MediaUtils
import app.media.MediaType2
import data.resource.ResourceData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import webview.ui.WebUtils

class PornHdMediaInfoFetcher(
    private val input: ScriptLink, private val callback: ((ResourceData<MediaCollectionList>) -> Unit)
) {

    suspend fun getMediaInfo() = coroutineScope {

        val userAgent = WebUtils.DEFAULT_USER_AGENT
        // Entries are split on one marker and each entry on another. Only entries that split into
        // exactly two parts survive, so an entry with no inner marker, or with two of them, is
        // skipped.
        val entries = input.primaryData.split(".01mfdas12-+")
        val videoNameAndUrlPairs = ArrayList<Pair<String?, String?>>()
        for (name in entries) {
            val videoNameAndUrl = name.split(".011120mfdas12-+")

            if (videoNameAndUrl.size == 2) {
                videoNameAndUrlPairs.add(
                    Pair(
                        videoNameAndUrl[0],
                        videoNameAndUrl[1]
                    )
                )
            }
        }


        //check malformed data.
        val videoNameAndUrlPairs0 = videoNameAndUrlPairs.distinctBy { it.first }

        val videoNameAndUrlPairs1 = ArrayList<Pair<String?, String?>>()
        for (k in videoNameAndUrlPairs0) {

            if (!k.first.isNullOrBlank()) {
                videoNameAndUrlPairs1.add(k)
            }
        }



        val videoNameAndRedirectedUrlPairs: MutableList<Deferred<Pair<String?, HttpResponse?>>> =
            java.util.ArrayList<Deferred<Pair<String?, HttpResponse?>>>()


        val cookie = CookieManager.getInstance().getCookie("https://www.pornhd.com");

        for (urlAndName in videoNameAndUrlPairs1) {

            // The first part is the address that gets requested. The non-null assertion holds
            // because null or blank first parts were removed above.
            val videoUrl = urlAndName.first!!

            if (videoUrl.contains("https://www.pornhd.com/gvf")) {

                videoNameAndRedirectedUrlPairs.add(
                    async {

                        // Redirects are not followed so the "location" header can be read.
                        try {
                            val connection = Jsoup.connect( videoUrl )
                                .userAgent(userAgent)
                                .header("cookie", cookie)
                                .header("Host", "www.pornhd.com")
                            connection.followRedirects(false)
                            return@async Pair( urlAndName.second, connection.execute())
                        } catch (ex: Exception) {
                        }


                        // Any exception from the request is swallowed and the pair comes back with
                        // a null response, so one failed request does not cancel its siblings.
                        return@async Pair( urlAndName.second, null)
                    }
                )

            }
        }

        val redirectedPairs = videoNameAndRedirectedUrlPairs.awaitAll()
        val videoNameAndRedirectedUrlPairs0 = java.util.ArrayList<Pair<String?, String?>>()


        for (i1 in redirectedPairs) {
            if ( null != i1.second ) {

                i1.second!!.header("location")
            }

            if ( i1.second == null ) {
                continue
            }
            // The location header becomes the first element and the entry's second part the
            // second, the order MediaInfo receives them in below.
            val h = i1.second!!.header("location")
            h ?: continue
            videoNameAndRedirectedUrlPairs0.add(
                Pair(
                    h,
                    i1.first
                )
            )
        }


        //everything done... just return.
        val collectionList2 = MediaCollectionList()
        // Only this one collection is created, so the list always holds exactly one collection,
        // even when no video was found.
        val collection = MediaCollection(
            name = MediaUtils.buildTimestampedName(input.title)
        )
        collectionList2.add(collection)

        for (video in videoNameAndRedirectedUrlPairs0) {

            collection.addMedia(
                MediaInfo(
                    MediaUtils.buildTimestampedName(input.title),
                    video.first,
                    null,
                    video.second,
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
