/*
 * Fetches the page with Jsoup and names the collection after its title. It then downloads the HTML
 * of each iframe whose src contains "video" and scans it with regexes for a poster image and mp4
 * source tags. Each source found adds one MediaInfo. getMediaInfo runs extractor and wraps a
 * non-empty collection in a one-item MediaCollectionList, or returns a "Data empty" error. Any
 * exception inside extractor is absorbed there and yields a collection named "" with no media
 * added.
 */
package app.extractor2

import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.image.MediaUtils
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.module.UnknownException
import data.resource.ResourceData
import org.jsoup.Jsoup
import java.util.regex.Pattern

class HqpornerExtractor {

    suspend fun extractor(mainUrl: String): MediaCollection {
        try {
            val doc = Jsoup.connect(mainUrl).execute().parse()

            var mediaName: String? = doc.title()
            // Kotlin 判空
            if (mediaName == null || mediaName.isEmpty()) {
                // An empty title counts as no title, so the timestamped fallback name is used.
                mediaName = null
            }

            // 没有标题时使用带时间戳的默认名称
            val videoMediaCollection = MediaCollection(
                name = mediaName ?: MediaUtils.buildUniqueName("Hqporner", System.currentTimeMillis())
            )
            // Set once per matching iframe, so each source gets the poster from its own iframe's
            // HTML, or "" if that HTML has none.
            var thumb = ""

            // 遍历所有 iframe
            for (frame in doc.getElementsByTag("iframe")) {
                if (frame.hasAttr("src")) {
                    val attrF = frame.attr("src")
                    if (attrF.isNotEmpty() && attrF.contains("video")) {

                        val url = MediaUtils.ensureHttpScheme(attrF)
                        val html = MediaUtils.downloadText(url)

                        // 正则: Video Poster
                        val posterPattern = Pattern.compile("poster=\\\\\"(.*?)\\\\\"")
                        // The pattern expects backslash-escaped quotes in the downloaded text, as
                        // in poster=\"...\", and takes the shortest text up to the next such
                        // quote.
                        val posterMsg = posterPattern.matcher(html)
                        thumb = if (posterMsg.find()) MediaUtils.ensureHttpScheme(posterMsg.group(1)) else ""

                        // 正则: Video Sources
                        val sourcePattern = Pattern.compile("<source\\s*src=\\\\\"(.*?)\\\\\"\\s*title=\\\\\"(.*?)\\\\\"\\s*type=\\\\\"video/mp4\\\\\"")
                        // A source tag must give src, title and type="video/mp4" in that order,
                        // all with escaped quotes; group 1 is the URL and group 2 the label.
                        val matcher = sourcePattern.matcher(html)

                        while (matcher.find()) {
                            // 240 is kept when the label contains neither "4K" nor a lowercase
                            // "p".
                            var resolution = "240"
                            val title = matcher.group(2)
                            // "4K" is tested first, so a label such as "4K 2160p" maps straight to
                            // 2160.
                            if (title.contains("4K")) {
                                resolution = "2160"
                            } else if (title.contains("p")) {
                                // 提取 "1080p" -> "1080"
                                val pIndex = title.indexOf("p")
                                // Only the text before the first lowercase "p" is parsed, e.g.
                                // "1080p" gives "1080".
                                resolution = MediaUtils.parseVideoHeight(title.substring(0, pIndex))
                            }

                            // The suffix hashes the label plus page URL, so one source on one page
                            // always gives the same id; only the fallback name carries a fresh
                            // timestamp.
                            val id = MediaUtils.buildUniqueName(
                                mediaName ?: MediaUtils.buildUniqueName("Hqporner", System.currentTimeMillis()),
                                (title + mainUrl).hashCode().toLong()
                            )

                            val media = MediaInfo(
                                id,
                                MediaUtils.ensureHttpScheme(matcher.group(1)),
                                null,
                                resolution,
                                thumb,
                                ".mp4",
                                MediaType2.VIDEO,
                                System.currentTimeMillis(),
                                0L,
                                0L,
                                mainUrl
                            )
                            videoMediaCollection.addMedia(media)
                        }
                    }
                }
            }
            return videoMediaCollection
        } catch (e: Exception) {
            // 解析失败时返回空集合
            return MediaCollection(name = "")
        }
    }

    suspend fun getMediaInfo(data: ScriptLink) : ResourceData<MediaCollectionList> {
        val url = data.linkPage
        val info = extractor(url)

        if (info.isEmpty()) {
            return ResourceData.error<MediaCollectionList>(null, "Data empty", UnknownException("Data empty"))
        } else {
            val mediaList = MediaCollectionList()
            mediaList.addMedia(info)
            return ResourceData.success<MediaCollectionList>(mediaList)
        }
    }
}
