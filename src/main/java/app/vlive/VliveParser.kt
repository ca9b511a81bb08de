/*
 * Turns a VLive answer into one MediaCollection added to results. It holds one MediaInfo per video
 * with a non-blank source, and an answer without one adds nothing.
 */
package app.vlive

import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.image.MediaUtils
import app.media.MediaType2

/** One collection with one file per encoding of the VLive answer (quality = the encoding's height or name). */
object VliveParser {
    fun parse(results: MediaCollectionList, link: ScriptLink, response: VliveResponse) {
        val title = response.meta?.subject?.takeIf { it.isNotBlank() } ?: link.title
        val thumbnail = response.meta?.cover?.source
        val videos = response.videos?.list.orEmpty().filter { !it.source.isNullOrBlank() }
        if (videos.isEmpty()) return
        // Taken from the first usable video only and converted from seconds to milliseconds: 12.5
        // becomes 12500. Every file shares it.
        val duration = ((videos.first().duration ?: 0.0) * 1000).toLong()
        val collection = MediaCollection(ArrayList(), MediaUtils.buildTimestampedName(title), thumbnail, duration)
        for (video in videos) {
            // The height wins when present, so 720 gives "720". Otherwise the quality comes from
            // the encoding name.
            val quality = video.encodingOption?.height?.toString() ?: MediaUtils.parseVideoHeight(video.encodingOption?.name ?: "")
            collection.addMedia(MediaInfo(MediaUtils.buildTimestampedName(title), video.source, null, quality, thumbnail,
                ".mp4", MediaType2.VIDEO, System.currentTimeMillis(), duration = duration, linkPage = link.linkPage))
        }
        results.add(collection)
    }
}
