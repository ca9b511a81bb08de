/*
 * Turns a video page's HTML into a ResourceData of media collections. extractVideo reads title,
 * thumbnail and duration from meta tags, then finds the first https link containing get_media in
 * the HTML and fetches it with the WebView's cookies. It parses that JSON into a PornHubResponse
 * and hands it to addVideoSources, which wraps each non-blank videoUrl into one MediaCollection.
 * Any exception becomes an error result.
 */
package app.extractor3

import android.webkit.CookieManager
import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.image.MediaUtils
import app.media.MediaType
import com.google.gson.Gson
import com.dorvetor.freedownloadvideo.module.UnknownException
import data.resource.ResourceData
import org.jsoup.Jsoup
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.min

object PornhubExtractor {

    fun extractVideo(data: String, url: String): ResourceData<MediaCollectionList> {
        return try {
            val document = Jsoup.parse(data)
            val metaList = document.select("meta")
            var title: String = ""
            var duration: String = ""
            var thumbUrl: String? = null
            // Tags without a property attribute are skipped, and a later tag with the same
            // property overwrites an earlier one.
            metaList.forEach { meta ->
                val property = meta.attr("property")
                if (!property.isNullOrBlank()) {
                    val content = meta.attr("content")
                    when (property) {
                        "og:image" -> {
                            thumbUrl = content
                        }

                        "og:title" -> {
                            // Example: a 50-character title keeps 30 characters; a 20-character
                            // title keeps all 20.
                            title = content.substring(0, min(30, content.length))
                        }

                        "video:duration" -> {
                            duration = content
                        }
                    }
                }
            }

            var matchUrl: String = ""

            data.replace("\\", "").run {
                val pattern: Pattern = Pattern.compile("(https)(.+?)\"")

                val listUrls = arrayListOf<String>()

                val matcher: Matcher = pattern.matcher(this)

                // Links before the match are only collected into listUrls; the first one
                // containing get_media wins, and if none matches matchUrl stays empty, the request
                // fails and the catch turns it into an error.
                while (matcher.find()) {
                    val urlFound = matcher.group()
                    val linkUrl = urlFound.substring(0, urlFound.length - 1)
                    listUrls.add(linkUrl)

                    if (linkUrl.contains("get_media")) {
                        matchUrl = linkUrl
                        break
                    }
                }

                // getCookie returns null when the WebView store holds no cookie for that address.
                val cookies = CookieManager.getInstance().getCookie("https://www.pornhub.com")

                val connection = Jsoup.connect(matchUrl).apply {
                    header("cookie", cookies)
                    // Without this Jsoup rejects the JSON response as a non-HTML content type.
                    ignoreContentType(true)
                }

                val html = connection.execute().body().toString()

                val files = Gson().fromJson(html, PornHubResponse::class.java)

                val mediaCollectionList = MediaCollectionList()
                // Duration text becomes milliseconds, so "125" gives 125000, while non-numeric
                // text gives null.
                addVideoSources(
                    mediaCollectionList,
                    url,
                    files,
                    thumbUrl,
                    title,
                    duration.toLongOrNull()?.times(1000)
                )

                // Only an empty JSON array ends here; an array whose entries all lack a videoUrl
                // still adds one empty collection and passes this check.
                if (mediaCollectionList.isEmpty()) {
                    return ResourceData.error(null, "Data empty", UnknownException("Data empty"))
                }

                return ResourceData.success(mediaCollectionList)
            }
        } catch (ex: Exception) {
            // Network, JSON and parsing failures all land here, with a null message turned into an
            // empty string.
            return ResourceData.error(null, ex.message ?: "", ex)
        }
    }

    /**
     * Adds at most one collection per call, with one MediaInfo per entry that has a non-blank
     * videoUrl, each carrying the entry's quality string, an .mp4 extension and the page url as
     * its source.
     */
    fun addVideoSources(
        mediaCollections: MediaCollectionList,
        url: String,
        pornHubResponse: PornHubResponse,
        thumbnailUrl: String?,
        title: String,
        duration: Long?
    ) {
        if (pornHubResponse.isEmpty()) return

        val mediaCollection = MediaCollection(
            arrayListOf(), MediaUtils.buildTimestampedName(title), thumbnailUrl, duration
        )
        pornHubResponse.forEach { item ->
            val videoUrl = item.videoUrl?.takeIf { it.isNotBlank() }

            videoUrl?.let {
                // A missing or non-numeric duration is stored as 0.
                mediaCollection.addMedia(
                    MediaInfo(
                        MediaUtils.buildTimestampedName(title),
                        it,
                        null,
                        item.getDefaultQualityValue(),
                        thumbnailUrl,
                        ".mp4",
                        MediaType.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        duration ?: 0L,
                        url,
                        exists = false,
                        localSrc = ""
                    )
                )
            }
        }

        mediaCollections.collections.add(mediaCollection)
    }
}
