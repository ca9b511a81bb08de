/*
 * Turns a ScriptLink into a MediaCollectionList according to its source type and reports the
 * outcome through a PostResultCallback. Several branches download the page with Jsoup, sending the
 * WebView cookies from CookieManager. They then pull stream URLs from meta tags, from inline
 * script JSON or from a Gson-decoded response, while other branches parse primaryData directly.
 * These synchronous branches each produce one ResourceData that the last line of extractVideos
 * delivers; most catch exceptions and turn them into error results. The remaining named types
 * start a fetcher on CoroutineLauncher with a wrapping callback and return at once, so their
 * result arrives later from that fetcher.
 */
package app.extractor2

import android.webkit.CookieManager
import com.google.gson.Gson
import com.dorvetor.freedownloadvideo.module.UnknownException
import app.extractor.MediaExtractor2
import app.extractor.ScriptLink
import app.extractor.MediaCollectionList
import app.extractor.MediaCollection
import app.extractor.MediaInfo
import app.extractor.PostResultCallback
import app.media.MediaType2
import app.draneza.DranezaMediaMapper
import app.draneza.DranezaResponse
import app.meldedex.model.MeldeDexMediaMapper
import app.meldedex.model.MeldeDexResponse
import app.image.MediaUtils
import data.resource.ResourceData
import download.FormatListFetcher
import java.util.regex.Pattern
import kotlin.math.min
import org.json.JSONObject
import org.jsoup.Jsoup
import webview.ui.WebUtils
import app.util.CoroutineLauncher
import app.util.JsonUtils

/**
 * Holds no fields, so each call works only from its arguments.
 */
class SiteVideoExtractor {
    /**
     * The callback is called here exactly once for synchronous branches and for unlisted types,
     * and never for the launched branches, which hand it to their fetcher. Jsoup's execute blocks
     * the calling thread until the response arrives.
     */
    suspend fun extractVideos(
        type: MediaExtractor2.SourceType,
        data: ScriptLink,
        callback: PostResultCallback
    ) {
        // Each branch either evaluates to a ResourceData for the final invoke or returns early
        // after handing the callback elsewhere.
        val postResult: ResourceData<MediaCollectionList> = when (type) {
            MediaExtractor2.SourceType.TNAFLIX -> {
                // This branch has no try/catch, so an exception from the extractor leaves
                // extractVideos instead of becoming an error result.
                TnaflixExtractor.extract(data)
            }

            MediaExtractor2.SourceType.TUBE8 -> {
                try {
                    // Sends the WebView's stored cookies for this page URL together with the
                    // default WebView user agent, so the request shares the browsed session.
                    val cookie = CookieManager.getInstance().getCookie(data.primaryData)
                    val videoHeader = HashMap<String, String>()
                    videoHeader["cookie"] = cookie
                    videoHeader["User-Agent"] = WebUtils.DEFAULT_USER_AGENT

                    // The raw body string is kept because the flashvars regex below searches the
                    // unparsed text, while the parsed document is only used for meta tags.
                    val body = Jsoup
                        .connect(data.primaryData)
                        .headers(videoHeader)
                        .execute()
                        .body()
                        .toString()
                    val doc = Jsoup.parse(body)
                    var mediaTitle: String? = null
                    var mediaThumb: String? = null
                    var mediaDuration: String? = null
                    var mediaUrl: String? = null
                    // Only meta tags with a non-blank property are examined, and a later tag with
                    // the same property overwrites an earlier value.
                    doc.select("meta").forEach { ele ->
                        val attr = ele.attr("property")
                        // min keeps substring in range for titles shorter than 30 characters,
                        // which stay unchanged.
                        if (!attr.isBlank()) {
                            val content = ele.attr("content")
                            when (attr) {
                                "og:title" -> {
                                    // Title is cut to at most 30 characters
                                    mediaTitle = content.substring(0, min(30, content.length))
                                }

                                "og:image" -> {
                                    mediaThumb = content
                                }

                                "og:url" -> {
                                    mediaUrl = content
                                }

                                "video:duration" -> {
                                    mediaDuration = content
                                }

                                else -> {

                                }
                            }
                        }
                    }
                    // The collection is added to the result first and filled with stream variants
                    // afterwards. The duration is read as seconds and stored in milliseconds:
                    // "125" becomes 125000, while a missing or non-numeric value becomes 0.
                    val result = MediaCollectionList()
                    val collection = MediaCollection(
                        name = MediaUtils.buildTimestampedName(mediaTitle ?: data.title),
                        thumbnail = mediaThumb,
                        duration = (mediaDuration?.toLongOrNull() ?: 0L) * 1000L
                    )
                    result.addMedia(collection)
                    // DOTALL lets the lazy group span line breaks, capturing everything from the
                    // flashvars assignment up to the first closing script tag. That text is parsed
                    // as a JSONObject, and a parse failure falls through to the catch below.
                    val p1 = Pattern.compile("var\\s*flashvars\\s*=\\s*(.*?)</script>", Pattern.DOTALL)
                    val m1 = p1.matcher(body)
                    if (m1.find()) {
                        m1.group(1)!!.let {
                            val json = JSONObject(it)
                            val keys = json.keys()
                            // Only keys like quality_720p are used, giving the quality "720".
                            // Other keys are skipped, and so are values that fail
                            // JsonUtils.isValidUrl.
                            val p2 = Pattern.compile("quality_([0-9]+)p")
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val m2 = p2.matcher(key)
                                if (m2.find()) {
                                    var quality = m2.group(1)
                                    var url = json.optString(key)
                                    if (JsonUtils.isValidUrl(url)) {
                                        collection.addMedia(
                                            MediaInfo(
                                                MediaUtils.buildTimestampedName(
                                                    mediaTitle ?: data.title
                                                ),
                                                url,
                                                null,
                                                quality ?: "Default",
                                                mediaThumb,
                                                ".mp4",
                                                MediaType2.VIDEO,
                                                System.currentTimeMillis(),
                                                0L,
                                                (mediaDuration?.toLongOrNull() ?: 0L) * 1000L,
                                                mediaUrl,
                                                false,
                                                false,
                                                "",
                                                mediaUrl
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Empty output is reported as an error with UnknownException rather than as an
                    // empty success.
                    if (result.isNotEmpty()) {
                        ResourceData.success(result)
                    } else {
                        ResourceData.error(null, "Data empty", UnknownException("Data empty"))
                    }
                } catch (ex: Exception) {
                    ResourceData.error(
                        null,
                        ex.message ?: "",
                        ex
                    )
                }
            }

            MediaExtractor2.SourceType.MELDEDEX -> {
                try {
                    // primaryData is script text. Stripping every backslash and turning single
                    // quotes into double quotes makes the embedded object parsable as JSON. For
                    // example, var x = {'a':[1]}; becomes {"a":[1]}; after the cut at the first
                    // brace, then {"a":[1]} once the trailing ]}; loses its semicolon.
                    val jsonSource = data.primaryData.replace("\\", "").replace("'", "\"")
                    val mediaInfo = jsonSource.substring(jsonSource.indexOf("{"), jsonSource.length)
                    // The object must end with the first occurrence of ]}; in the text, and
                    // anything after it is discarded. If the first brace is missing, substring
                    // throws and the catch returns an error.
                    val jsonMediaInfo = mediaInfo
                        .substring(0, mediaInfo.indexOf("]};") + 3)
                        .replace("]};", "]}")
                    val response = Gson().fromJson(jsonMediaInfo, MeldeDexResponse::class.java)
                    val mediaList = MediaCollectionList()
                    // The mapper fills mediaList from the decoded response, and an empty list
                    // afterwards is reported as an error.
                    MeldeDexMediaMapper.addMedia(mediaList, data, response)
                    if (mediaList.isEmpty()) {
                        ResourceData.error(
                            null,
                            "Data empty",
                            UnknownException("Data empty")
                        )
                    } else {
                        ResourceData.success(mediaList)
                    }
                } catch (ex: Exception) {
                    ResourceData.error(
                        null,
                        ex.message ?: "",
                        ex
                    )
                }
            }

            MediaExtractor2.SourceType.DRTUBER -> {
                try {
                    // Cookies are taken from a fixed host rather than from the request URL.
                    // ignoreContentType lets Jsoup accept a non-HTML response, since the body is
                    // decoded as JSON by Gson.
                    val headers = CookieManager.getInstance()
                        .getCookie("https://m.drtuber.com/")
                    val doc = Jsoup.connect(data.primaryData)
                        .header("cookie", headers)
                        .ignoreContentType(true)
                        .execute()
                        .body()
                        .toString()
                    // The response is decoded with the same response model as the DRANEZA branch.
                    val response = Gson().fromJson(doc, DranezaResponse::class.java)
                    val mediaList = MediaCollectionList()
                    DranezaMediaMapper.addMedia(mediaList, data, response)
                    if (mediaList.isEmpty()) {
                        ResourceData.error(
                            null,
                            "Data empty",
                            UnknownException("Data empty")
                        )
                    } else {
                        ResourceData.success(mediaList)
                    }
                } catch (ex: Exception) {
                    ResourceData.error(
                        null,
                        ex.message ?: "",
                        ex
                    )
                }
            }

            MediaExtractor2.SourceType.DRANEZA -> {
                try {
                    // Same flow as the DRTUBER branch, but with this source's own fixed cookie
                    // host: fetch with cookies, decode with Gson, map, then reject an empty list.
                    val headers = CookieManager.getInstance()
                        .getCookie("https://m.draneza.com/")
                    val doc = Jsoup.connect(data.primaryData)
                        .header("cookie", headers)
                        .ignoreContentType(true)
                        .execute()
                        .body()
                        .toString()
                    val response = Gson().fromJson(doc, DranezaResponse::class.java)
                    val mediaList = MediaCollectionList()
                    DranezaMediaMapper.addMedia(mediaList, data, response)
                    if (mediaList.isEmpty()) {
                        ResourceData.error(
                            null,
                            "Data empty",
                            UnknownException("Data empty")
                        )
                    } else {
                        ResourceData.success(mediaList)
                    }
                } catch (ex: Exception) {
                    ResourceData.error(
                        null,
                        ex.message ?: "",
                        ex
                    )
                }
            }

            MediaExtractor2.SourceType.THUMBZILLA -> {
                try {
                    val result = MediaCollectionList()
                    // The same header map is later passed to FormatListFetcher, so follow-up
                    // requests carry the same cookies and user agent.
                    val cookieValue = CookieManager.getInstance().getCookie(data.primaryData)
                    val videoHeader = HashMap<String, String>()
                    videoHeader["cookie"] = cookieValue
                    videoHeader["User-Agent"] = WebUtils.DEFAULT_USER_AGENT

                    val doc = Jsoup.parse(
                        Jsoup
                            .connect(data.primaryData)
                            .headers(videoHeader)
                            .execute()
                            .body()
                            .toString()
                    )
                    // Only script elements whose text mentions playerObjList are searched. Every
                    // matching script is processed, and all of them add to the same result.
                    doc.select("script").forEachIndexed { index, ele ->
                        val eleStr = ele.toString()
                        if (eleStr.contains("playerObjList")) {
                            // The lazy group stops at the first "};", which the match consumes, so
                            // the closing brace is appended again. For example, var pageVar =
                            // {"a":{"b":1}}; captures {"a":{"b":1}, which becomes {"a":{"b":1}}
                            // after the brace is re-added.
                            val p1 = Pattern.compile("\\s*var\\s+pageVar\\s*=\\s*([\\s\\S]+?)\\};\\s*")
                            val m = p1.matcher(eleStr)
                            if (m.find()) {
                                val jsonStr = m.group(1)!! + "}"
                                // The path is playerObjList[0].playerDiv.videoVars. Any missing
                                // step ends the chain silently, and nothing is added for that
                                // script.
                                JSONObject(jsonStr)
                                    .optJSONArray("playerObjList")
                                    ?.optJSONObject(0)
                                    ?.optJSONObject("playerDiv")
                                    ?.optJSONObject("videoVars")
                                    ?.let { obj ->
                                        val mediaTitle = obj.optString("video_title")
                                        val thumbnailUrl = obj.optString("image_url")
                                        // optInt yields 0 when video_duration is absent or not
                                        // numeric, and optString yields an empty string for
                                        // missing title or image.
                                        val duration = obj.optInt("video_duration")
                                        // FormatListFetcher is applied to each object in
                                        // mediaDefinitions and adds the resulting formats to
                                        // result.
                                        obj.optJSONArray("mediaDefinitions")?.let { rs ->
                                            JsonUtils.forEachObject(
                                                rs,
                                                FormatListFetcher(
                                                    videoHeader,
                                                    mediaTitle,
                                                    data,
                                                    duration,
                                                    thumbnailUrl,
                                                    result
                                                )
                                            )
                                        }
                                    }
                            }
                        }
                    }
                    // This branch reports success even when no format was added, unlike the
                    // branches that check for emptiness.
                    ResourceData.success(result)
                } catch (ex: Exception) {
                    ResourceData.error(
                        null,
                        ex.message ?: "",
                        ex
                    )
                }
            }

            MediaExtractor2.SourceType.ZBPORN -> {
                try {
                    // primaryData is script text, and single quotes become double quotes so that
                    // every value ends at a double quote. The alt-URL matches are collected before
                    // the main-URL matches, which sets the order of the output.
                    val videoUrl = data.primaryData.replace("'", "\"")
                    // Each match runs from the key to the first double quote at least two
                    // characters later, so it covers the opening quote and the whole quoted value
                    // whether or not a space follows the colon.
                    val p = Pattern.compile("(video_alt_url:)(.+?)(.+?)\"")
                    val matchList = ArrayList<String>()
                    val m = p.matcher(videoUrl)
                    while (m.find()) {
                        val group = m.group()
                        matchList.add(group.substring(0, group.length))
                    }
                    val pp = Pattern.compile("(video_url:)(.+?)(.+?)\"")
                    val mm = pp.matcher(videoUrl)
                    while (mm.find()) {
                        val group = mm.group()
                        matchList.add(group.substring(0, group.length))
                    }
                    val urlList = ArrayList<String>()
                    // Takes the first https run in each match up to its closing quote. Matches
                    // without https are ignored.
                    val pl = Pattern.compile("(https)(.+?)\"")
                    for (dt in matchList) {
                        val mu = pl.matcher(dt)
                        if (mu.find()) {
                            var src = mu.group()
                            // Drop the closing quote
                            src = src.substring(0, src.length - 1)
                            // Identical URLs are kept once, in first-seen order.
                            if (urlList.none { it == src }) urlList.add(src)
                        }
                    }

                    // One collection named after data.title is created up front and added even
                    // when no URL was found, and success is returned in either case.
                    val result = MediaCollectionList()
                    val collection = MediaCollection(name = data.title)
                    result.addMedia(collection)
                    for (i in urlList) {
                        // A URL ending in 360p.mp4 is labelled 360P, and any other URL is labelled
                        // High.
                        val mediaItem = MediaInfo(
                            MediaUtils.buildTimestampedName(data.title),
                            i,
                            null,
                            if (i.endsWith("360p.mp4")) {
                                "360P"
                            } else {
                                "High"
                            },
                            null,
                            ".mp4",
                            MediaType2.VIDEO,
                            System.currentTimeMillis(),
                            0L,
                            0L,
                            data.linkPage,
                            false,
                            false,
                            ""
                        )
                        collection.addMedia(mediaItem)
                    }
                    ResourceData.success(result)
                } catch (ex: Exception) {
                    ResourceData.error(
                        null,
                        ex.message ?: "",
                        ex
                    )
                }
            }

            MediaExtractor2.SourceType.SUNPORNO -> {
                // The fetcher runs on CoroutineLauncher and reports through the wrapping callback.
                // The return skips the final invoke, so the callback is not called twice.
                CoroutineLauncher.launch {
                    SunpornoFetcher(
                        data = data,
                        callback = SunpornoCallback(callback)
                    ).fetch()
                }
                return
            }

            MediaExtractor2.SourceType.PORNHD -> {
                // Same hand-off pattern: PornHdMediaInfoFetcher delivers through PornhdCallback
                // later, and this call returns without a result.
                CoroutineLauncher.launch {
                    PornHdMediaInfoFetcher(
                        input = data,
                        callback = PornhdCallback(callback)
                    ).getMediaInfo()
                }
                return
            }

            MediaExtractor2.SourceType.IPORNTV -> {
                // Passes the launched block's receiver to run, then returns without calling the
                // callback here.
                CoroutineLauncher.launch {
                    IPorntvMediaInfoJob(
                        scriptLink = data,
                        callback = IpornTvCallback(callback)
                    ).run(this)
                }
                return
            }

            MediaExtractor2.SourceType.PINTEREST_VIDEO -> {
                // Delivery of the result is left to PinterestVideoInfoFetcher through
                // PinterestVideoCallback.
                CoroutineLauncher.launch {
                    PinterestVideoInfoFetcher(
                        input = data,
                        callback = PinterestVideoCallback(callback)
                    ).getVideoInfo()
                }
                return
            }

            MediaExtractor2.SourceType.PINTEREST_IMAGE -> {
                // Delivery of the result is left to PinterestImageFetcher through
                // PinterestImageCallback.
                CoroutineLauncher.launch {
                    PinterestImageFetcher(
                        data = data,
                        callback = PinterestImageCallback(callback)
                    ).fetch()
                }
                return
            }

            else -> {
                // Source types without a branch get an immediate success holding an empty list.
                return callback.invoke(ResourceData.success(MediaCollectionList()))
            }
        }
        // Reached only by the synchronous branches, delivering their success or error result.
        callback.invoke(postResult)
    }
}
