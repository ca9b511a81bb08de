/*
 * Turns a ScriptLink into a ResourceData<MediaCollectionList> and passes it to the callback.
 * processLink calls resolve, which picks the first UrlMatcher predicate that matches
 * request.primaryData. Most branches hand the request to a dedicated extractor. Three branches
 * instead fetch the page with Jsoup, sending the WebView cookie and default user agent; they read
 * og: meta tags for the title, thumbnail and page URL, pull embedded JSON out of the script text
 * by regex, and build one MediaCollection holding one MediaInfo per stream. The generic fallback
 * scrapes mp4 source tags from request.linkPage rather than primaryData.
 */
package app.extractor2

import android.webkit.CookieManager
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.image.MediaUtils
import app.image.UrlMatcher
import app.json.forEachObject
import app.media.MediaType2
import app.extractor3.PornhubExtractor
import webview.ui.WebUtils
import app.renvoro.VideoSourceList
import app.xvideo.XvideoExtractor
import com.google.gson.Gson
import com.dorvetor.freedownloadvideo.module.UnknownException
import data.resource.ResourceData
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.util.regex.Pattern

class ProcessLinkCoroutine(
    private val request: ScriptLink,
    private val resultCallback: (ResourceData<MediaCollectionList>) -> Unit
) {

    /**
     * resultCallback is called once, after resolve returns. Inline branches catch their own
     * exceptions, but if a delegated extractor throws, the exception propagates and the callback
     * is never reached.
     */
    suspend fun processLink() {
        val result = resolve()
        resultCallback(result)
    }

    private suspend fun resolve(): ResourceData<MediaCollectionList> {
        val url = request.primaryData

        // The first matching predicate wins, so a URL that two predicates accept goes to the
        // earlier branch. The generic pattern check sits last, just before the "Data empty" error.
        return when {
            UrlMatcher.isXvideoLink(url) || UrlMatcher.isXnxxVideoLink(url) -> XvideoExtractor.extract(request)
            UrlMatcher.isRenvoroLink(url) -> {
                try {
                    // The cookie comes from the WebView store, so the request carries the same
                    // session the user had in the browser.
                    val cookie = CookieManager.getInstance().getCookie(url)

                    val headers = HashMap<String, String>()
                    headers["cookie"] = cookie
                    headers["User-Agent"] = WebUtils.DEFAULT_USER_AGENT

                    val req = Jsoup.connect(url)
                    req.headers(headers)

                    // The raw HTML is kept as a string because the regexes below run on the text
                    // itself, not on the parsed DOM.
                    val sjson = req.execute().body().toString()
                    val doc = Jsoup.parse(sjson)
                    val metas = doc.getElementsByTag("meta")
                    var replaceTitle = ""
                    var xVideoImage: String? = null
                    var xurl = ""
                    for (meta in metas) {
                        val property = meta.attr("property")
                        if (property.isBlank()) continue

                        val content = meta.attr("content")
                        when (property) {
                            "og:title" -> {
                                // The title is cut to at most 30 characters. For example, a
                                // 45-character og:title keeps its first 30, while a 12-character
                                // one stays whole.
                                replaceTitle = content.substring(0, Math.min(30, content.length))
                            }

                            "og:image" -> {
                                xVideoImage = content
                            }

                            "og:url" -> {
                                xurl = content
                            }
                        }

                        println(property)
                        println(content)
                    }

                    // The lazy group takes everything between "duration": and the next comma, so
                    // "duration":312, yields "312". A quoted or non-numeric value later fails
                    // toLongOrNull and gives a null duration.
                    val dP = Pattern.compile("\"duration\":(.*?),")
                    val dMatcher = dP.matcher(sjson)

                    var duration = ""

                    if (dMatcher.find()) {
                        duration = dMatcher.group(1).orEmpty()
                    }

                    // Without DOTALL, '.' does not cross line breaks, so this matches only when
                    // the assignment and its closing </script> are on the same line.
                    val p = Pattern.compile("window.initials\\s*=\\s*(.*?)</script>")
                    val matcher = p.matcher(sjson)
                    if (matcher.find()) {
                        val valueJson = JSONObject(matcher.group(1))
                        // Any missing key along xplayerSettings.sources.standard.h264 throws
                        // JSONException, which the catch below turns into an empty success.
                        val rawMedia = valueJson.getJSONObject("xplayerSettings")
                            .getJSONObject("sources")
                            .getJSONObject("standard")
                            .getJSONArray("h264")

                        val renvoRoResp = Gson().fromJson<VideoSourceList>(
                            rawMedia.toString(),
                            VideoSourceList::class.java
                        )

                        val mCollectionList = MediaCollectionList()

                        val mCollection = MediaCollection(
                            name = MediaUtils.buildTimestampedName(replaceTitle),
                            thumbnail = xVideoImage,
                            duration = duration.toLongOrNull()
                        )
                        mCollectionList.add(mCollection)

                        for (x in renvoRoResp) {
                            // Labels containing "auto" are skipped. An entry with a null label is
                            // kept and gets the quality "Default".
                            if (x.label?.contains("auto") == true) continue

                            // Each stream's name is built from request.title, not the og:title
                            // used for the collection, and the stream URL also serves as its own
                            // referer.
                            mCollection.addMedia(
                                MediaInfo(
                                    name = MediaUtils.buildTimestampedName(request.title),
                                    videoSrc = x.url,
                                    quality = x.label ?: "Default",
                                    thumbnail2 = xVideoImage,
                                    fileExtension = ".mp4",
                                    mediaType = MediaType2.VIDEO,
                                    createAt = System.currentTimeMillis(),
                                    selected = false,
                                    linkPage = xurl,
                                    referer = x.url
                                )
                            )
                        }

                        ResourceData.success(mCollectionList)

                    } else {
                        // This branch reports both "no player JSON" and thrown exceptions as a
                        // success with an empty list, whereas the other inline branches return an
                        // error.
                        ResourceData.success(MediaCollectionList())
                    }
                } catch (ex: Exception) {
                    ResourceData.success(MediaCollectionList())
                }
            }

            UrlMatcher.isPornhubViewVideoLink(url) -> {
                try {
                    when {
                        // This repeats the outer predicate as substring tests. A URL that passed
                        // the predicate but lacks either substring falls through to the "Data
                        // empty" error.
                        url.contains("pornhub") && url.contains("/view_video") -> {
                            // Cookies are read for the fixed site root rather than the request
                            // URL, so the domain's cookies are sent whatever the path.
                            val cookie = CookieManager.getInstance().getCookie("https://www.pornhub.com")

                            val headers = HashMap<String, String>()
                            headers["cookie"] = cookie
                            headers["User-Agent"] = WebUtils.DEFAULT_USER_AGENT

                            val req = Jsoup.connect(url)
                            req.headers(headers)

                            val html = req.execute().body().toString()

                            PornhubExtractor.extractVideo(html, request.linkPage)
                        }

                        else -> ResourceData.error(null, "Data empty", UnknownException("Data empty"))
                    }
                } catch (ex: Exception) {
                    // When the exception carries no message, the error message is an empty string.
                    ResourceData.error(null, ex.message ?: "", ex)
                }
            }

            UrlMatcher.isYoupornWatchLink(url) -> {
                try {
                    val cookie = CookieManager.getInstance().getCookie(url)

                    val headers = HashMap<String, String>()
                    headers["cookie"] = cookie
                    headers["User-Agent"] = WebUtils.DEFAULT_USER_AGENT

                    val req = Jsoup.connect(url)
                    req.headers(headers)

                    val sjson = req.execute().body().toString()
                    val doc = Jsoup.parse(sjson)

                    // url, title, image
                    var replaceTitle = ""
                    var youporImage: String? = null
                    var xurl = ""
                    var duration = ""

                    val metas = doc.getElementsByTag("meta")
                    for (meta in metas) {
                        val property = meta.attr("property")
                        if (property.isBlank()) continue

                        val content = meta.attr("content")
                        when (property) {
                            "og:title" -> {
                                replaceTitle = content.substring(0, Math.min(30, content.length))
                            }

                            "og:image" -> {
                                youporImage = content
                            }

                            "og:url" -> {
                                xurl = content
                            }

                            "video:duration" -> {
                                duration = content
                            }
                        }
                    }

                    // DOTALL lets the lazy capture span lines up to the first </script>. The
                    // captured text must parse as a JSON array, or the catch returns an error.
                    val p = Pattern.compile("mediaDefinition\\s*:\\s*(.*?)</script>", Pattern.DOTALL)
                    val matcher = p.matcher(sjson)

                    var murl = ""

                    if (matcher.find()) {
                        val valueJson = JSONArray(matcher.group(1))
                        // The loop keeps overwriting murl, so the last definition whose format is
                        // "mp4" wins. With two such entries, the second's videoUrl is used.
                        valueJson.forEachObject { definition ->
                            if (definition.optString("format") == "mp4") {
                                murl = definition.optString("videoUrl")
                            }
                        }
                    }

                    if (murl.isNotBlank()) {
                        // videoUrl is treated as a path and prefixed with the site's host to form
                        // the second request.
                        murl = "https://www.youporn.com$murl"
                        val req2 = Jsoup.connect(murl)
                        // The second request reuses the same cookie and user-agent headers as the
                        // page fetch.
                        req2.headers(headers)
                        // the definition endpoint answers with JSON, not HTML
                        req2.ignoreContentType(true)

                        val sjson2 = req2.execute().body().toString()
                        val jsonArray = JSONArray(sjson2)

                        val mCollectionList = MediaCollectionList()
                        val mCollection = MediaCollection(
                            name = MediaUtils.buildTimestampedName(replaceTitle),
                            thumbnail = youporImage,
                            duration = duration.toLongOrNull()
                        )
                        // Every object in the response becomes one MediaInfo. A missing "videoUrl"
                        // or "quality" key yields an empty string through optString.
                        jsonArray.forEachObject { video ->
                            mCollection.addMedia(
                                MediaInfo(
                                    name = MediaUtils.buildTimestampedName(replaceTitle),
                                    videoSrc = video.optString("videoUrl"),
                                    quality = video.optString("quality"),
                                    thumbnail2 = youporImage,
                                    fileExtension = ".mp4",
                                    mediaType = MediaType2.VIDEO,
                                    createAt = System.currentTimeMillis(),
                                    linkPage = xurl
                                )
                            )
                        }
                        // The collection is added even if the array was empty, so the result can
                        // be a success whose only collection has no media.
                        mCollectionList.add(mCollection)

                        ResourceData.success(mCollectionList)
                    } else {
                        ResourceData.error(null, "Data empty", UnknownException("Data empty"))
                    }
                } catch (ex: Exception) {
                    ResourceData.error(null, ex.message ?: "", ex)
                }
            }

            // The branches below delegate entirely. Some call object-level extract functions,
            // others build a new extractor instance per call, and the isHqpornerLink branch uses
            // getMediaInfo instead of extract.
            UrlMatcher.isArSelvagemLink(url) || UrlMatcher.isTrendArabicVideoLink(url) -> ArSelvagemExtractor.extract(request)
            UrlMatcher.isXvideosPornorLink(url) -> XvideosPornorExtractor.extract(request)
            UrlMatcher.isAnyPornVideoLink(url) -> AnyPornExtractor().extract(request)
            UrlMatcher.isAnySexVideoLink(url) -> AnySexExtractor().extract(request)
            UrlMatcher.isBoyfriendTvLink(url) -> BoyfriendTvExtractor().extract(request)
            UrlMatcher.isEpornerLink(url) -> EpornerExtractor().extract(request)
            UrlMatcher.isFreeIndianPornLink(url) -> FreeIndianPornExtractor().extract(request)
            UrlMatcher.isHqpornerLink(url) -> HqpornerExtractor().getMediaInfo(request)
            UrlMatcher.isMrVideosPornoGratisLink(url) -> MrVideosExtractor().extract(request)
            UrlMatcher.isNamashaNesapornTubexoLink(url) -> NamashaExtractor().extract(request)
            UrlMatcher.isNaverShortsLink(url) -> NaverShortsExtractor().extract(request)
            UrlMatcher.isOkXxxVideoLink(url) -> OkXxxExtractor().extract(request)

            // The fallback scrapes request.linkPage, not the primaryData the predicates were
            // tested against.
            UrlMatcher.isSupportedVideoPatternLink(url) -> supportedVideoPattern(request.linkPage)
            else -> ResourceData.error(null, "Data empty", UnknownException("Data empty"))
        }
    }

    private suspend fun supportedVideoPattern(url: String): ResourceData<MediaCollectionList> {
        // The CSS selector matches only source elements whose type attribute is exactly video/mp4.
        val source = "source[type=video/mp4]"
        var doc: Document? = null
        // This quality is used when a source has neither a title nor a label attribute.
        val typeGravity = "480"

        val mCollection = try {
            // Unlike the branches above, this fetch sends no cookie or user-agent header.
            doc = Jsoup.connect(url).execute().parse()
            val displayTitle = doc.title().ifEmpty { "Video" }
            val mediaCollection = MediaCollection(
                name = MediaUtils.buildUniqueName(displayTitle, System.currentTimeMillis())
            )
            val mediaElement = doc.select(source)
            for (src in mediaElement) {
                val mediaUrl = src.attr("src")

                //get height
                val height = src.attr("title")
                    .takeIf { !it.isNullOrEmpty() }
                    ?: src.attr("label")
                        .takeIf { !it.isNullOrEmpty() }

                // For example, a source with title "720p" gets its quality from
                // parseVideoHeight("720p"), while one with no title or label gets "480".
                val mediaQuality = if (height == null) typeGravity else MediaUtils.parseVideoHeight(height)

                // Sources with a blank src are dropped without failing the whole page.
                if (mediaUrl.isNotBlank()) {
                    mediaCollection.addMedia(
                        MediaInfo(
                            name = MediaUtils.buildUniqueName(
                                displayTitle,
                                (mediaQuality + url).hashCode().toLong()
                            ),
                            videoSrc = mediaUrl,
                            quality = mediaQuality,
                            fileExtension = ".mp4",
                            mediaType = MediaType2.VIDEO,
                            createAt = System.currentTimeMillis(),
                            linkPage = url
                        )
                    )
                }
            }
            mediaCollection
        } catch (e: Exception) {
            // Any exception, whether from the network, parsing or building the collection, becomes
            // null, and the elvis then returns the "Data empty" error.
            null
        } ?: return ResourceData.error(null, "Data empty", UnknownException("Data empty"))

        val mCollectionList = MediaCollectionList()

        // A page without matching sources still yields a success, holding one collection with no
        // media.
        mCollectionList += mCollection

        return ResourceData.success(mCollectionList)
    }
}
