/*
 * Builds the files of one MeldeDex response under a single name made from the link's title and the
 * current time, with the link's extraThree as each file's thumbnail.
 */
package app.meldedex.model

import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.image.MediaUtils
import app.media.MediaType2

/** One file per quality whose list is not empty (its first URL), in one collection. */
object MeldeDexMediaMapper {
    fun addMedia(list: MediaCollectionList, data: ScriptLink, response: MeldeDexResponse) {
        val name = MediaUtils.buildTimestampedName(data.title)
        val collection = MediaCollection(ArrayList(), name, data.extraThree)
        // The pairs run from 2160 down to 240, so the files land highest quality first; a null URL
        // list is skipped like an empty one.
        listOf("2160" to response._4k, "1080" to response._1080p, "720" to response._720p, "480" to response._480p,
            "320" to response._320p, "240" to response._240p).forEach { (quality, urls) ->
            urls?.firstOrNull()?.let { collection.addMedia(MediaInfo(name, it, null, quality, data.extraThree, ".mp4",
                MediaType2.VIDEO, System.currentTimeMillis(), linkPage = data.linkPage)) }
        }
        // With no URL at all, the list is left unchanged.
        if (!collection.isEmpty()) list.add(collection)
    }
}
