/*
 * Downloads the text at a link's primaryData and, when it is an HLS playlist, turns each line that
 * carries both a NAME and a PROGRESSIVE-URI attribute into an MP4 video entry. All entries go into
 * one collection wrapped in a MediaCollectionList. Failed or non-playlist fetches yield a success
 * with an empty list.
 */
package app.extractor

import org.jsoup.Jsoup
import app.image.MediaUtils
import java.io.IOException
import java.util.regex.Pattern
import app.media.MediaType2
import data.resource.ResourceData

object HlsExtractor {

    /**
     * Runs a blocking network request, so it should be called off the main thread.
     */
    fun extractMedia(link: ScriptLink): ResourceData<MediaCollectionList> {
        try {
            val name = MediaUtils.buildTimestampedName(link.title)

            val http = Jsoup.connect(link.primaryData)
            // ignoreContentType lets the playlist be read even though its content type is not
            // HTML.
            http.ignoreContentType(true)
            val result = http.execute()

            val html = result.body()

            // A body without the marker is treated as not being a playlist and falls through to
            // the empty result.
            if (html.contains("EXTM3U")) {
                val mediaCollectionList = MediaCollectionList()

                val collection = MediaCollection(ArrayList(), name, "")
                mediaCollectionList.add(collection)

                // Each line is scanned on its own, so a variant counts only when both attributes
                // appear on the same line.
                val lines = html.split("\n")
                lines.forEach {
                    val p1 = Pattern.compile("(NAME=)\"(.+?)\"")
                    val m1 = p1.matcher(it)
                    val name = if (m1.find()) {
                        // group() returns the whole match, prefix and quotes included, which the
                        // replace calls strip; NAME="720p" gives 720p.
                        m1.group().replace("NAME=", "").replace("\"", "")
                    } else ""

                    val p2 = Pattern.compile("(PROGRESSIVE-URI=)\"(.+?)\"")
                    val m2 = p2.matcher(it)
                    val src = if (m2.find()) {
                        m2.group()
                            .replace("PROGRESSIVE-URI=", "")
                            .replace("\"", "")
                    } else ""

                    // The NAME value becomes the quality and the progressive URI becomes the video
                    // source.
                    if (name.isNotBlank() && src.isNotBlank()) {
                        val mediaInfo = MediaInfo(
                            MediaUtils.buildTimestampedName(link.title),
                            src,
                            null,
                            name,
                            "",
                            ".mp4",
                            MediaType2.VIDEO,
                            System.currentTimeMillis(),
                            -1L,
                            linkPage = link.linkPage,
                            referer = ""
                        )

                        // An entry is skipped when its source or its quality equals one already
                        // kept, so the first line wins among lines with the same NAME.
                        if (collection.listMedia.none { e ->
                                e.videoSrc == mediaInfo.videoSrc
                                        || e.quality == mediaInfo.quality
                            }) {
                            collection.listMedia.add(mediaInfo)
                        }
                    }

                }

                return ResourceData.success(mediaCollectionList)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ResourceData.success(MediaCollectionList())
        }
        return ResourceData.success(MediaCollectionList())
    }

}
