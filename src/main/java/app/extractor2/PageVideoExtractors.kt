package app.extractor2

import android.webkit.CookieManager
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.image.MediaUtils
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.module.UnknownException
import data.resource.ResourceData
import org.jsoup.Jsoup
import webview.ui.WebUtils
import kotlin.math.min

/**
 * The page extractor of the sites ProcessLinkCoroutine and SiteVideoExtractor name without a
 * format of their own: the page is fetched with the WebView's cookie and user agent, title and
 * thumbnail come from its og: meta tags, the files from its <video>/<source> sources (quality
 * from title, label or res, else "480"). No source gives the "Data empty" error.
 */
object PageVideoExtractor {
    fun extract(request: ScriptLink): ResourceData<MediaCollectionList> {
        val url = request.primaryData
        return try {
            val connection = Jsoup.connect(url).userAgent(WebUtils.DEFAULT_USER_AGENT)
            CookieManager.getInstance().getCookie(url)?.let { connection.header("cookie", it) }
            val doc = connection.get()
            val title = doc.select("meta[property=og:title]").attr("content").ifBlank { doc.title() }
                .ifBlank { request.title }.let { it.substring(0, min(30, it.length)) }
            val thumbnail = doc.select("meta[property=og:image]").attr("content").ifBlank { null }
            val collection = MediaCollection(ArrayList(), MediaUtils.buildTimestampedName(title), thumbnail)
            for (source in doc.select("video[src], video source[src], source[type^=video]")) {
                val src = source.absUrl("src").ifBlank { source.attr("src") }
                val label = listOf("title", "label", "res", "size").map { source.attr(it) }.firstOrNull { it.isNotBlank() }
                if (src.isNotBlank()) collection.addMedia(MediaInfo(MediaUtils.buildTimestampedName(title), src,
                    null, label?.let { MediaUtils.parseVideoHeight(it) } ?: "480", thumbnail, ".mp4", MediaType2.VIDEO,
                    System.currentTimeMillis(), linkPage = request.linkPage.ifBlank { url }, referer = url))
            }
            if (collection.isEmpty()) ResourceData.error(null, "Data empty", UnknownException("Data empty"))
            else ResourceData.success(MediaCollectionList().apply { add(collection) })
        } catch (e: Exception) {
            ResourceData.error(null, e.message ?: "", e)
        }
    }
}

object ArSelvagemExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
object XvideosPornorExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
object TnaflixExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class AnyPornExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class AnySexExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class BoyfriendTvExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class EpornerExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class FreeIndianPornExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class MrVideosExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class NamashaExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class NaverShortsExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }
class OkXxxExtractor { fun extract(request: ScriptLink) = PageVideoExtractor.extract(request) }

/** SiteVideoExtractor's background fetchers of the sites above: the result goes to the callback. */
class SunpornoFetcher(private val data: ScriptLink, private val callback: (ResourceData<MediaCollectionList>) -> Unit) {
    fun fetch() = callback(PageVideoExtractor.extract(data))
}

/** A Pinterest image: the pin's image URL itself, as one image file. */
class PinterestImageFetcher(private val data: ScriptLink, private val callback: (ResourceData<MediaCollectionList>) -> Unit) {
    fun fetch() = callback(ResourceData.success(MediaCollectionList().also { app.extractor.MediaSink.sink(it, data) }))
}

/** Forwards the fetcher's result unchanged to the wrapped callback. */
class PinterestImageCallback(private val callback: app.extractor.PostResultCallback) : (ResourceData<MediaCollectionList>) -> Unit {
    override fun invoke(result: ResourceData<MediaCollectionList>) = callback(result)
}

/**
 * A page of a site UrlMatcher names: ProcessLinkCoroutine on the page, and when that finds no
 * media, the link's own URL as one file.
 */
class ProcessLinkWithSinkCoroutine(private val request: ScriptLink, private val resultCallback: (ResourceData<MediaCollectionList>) -> Unit) {
    suspend fun processLink() = ProcessLinkCoroutine(request) { result ->
        if (result.data?.hasMedia() == true) resultCallback(result)
        else resultCallback(ResourceData.success(MediaCollectionList().also { app.extractor.MediaSink.sink(it, request) }))
    }.processLink()
}

/** INITIAL_PROCESS_DATA: the link's URL as one file. */
object ProcessDataExtractor {
    fun process(link: ScriptLink): ResourceData<MediaCollectionList> =
        ResourceData.success(MediaCollectionList().also { app.extractor.MediaSink.sink(it, link) })
}
