/*
 * Turns a parsed post into a list of collections, each holding a single MediaInfo built from one
 * node.
 */
package u8

import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.image.MediaUtils
import app.media.MediaType2
import v8.InstagramData

/** One collection per file of the post (each child of a sidecar): the video, else the image. */
object InstagramMapper {
    fun toMediaCollectionList(data: InstagramData): MediaCollectionList {
        val result = MediaCollectionList()
        // Takes a sidecar's non-null child nodes. When there are no children, or none is left, the
        // post itself is the only node.
        val nodes = data.children?.edges?.mapNotNull { it.node }?.takeIf { it.isNotEmpty() } ?: listOf(data)
        for (node in nodes) {
            // A node counts as a video only when it is flagged and its video URL is not blank.
            // Otherwise its display URL is used as an image.
            val video = node.isVideo == true && !node.videoUrl.isNullOrBlank()
            // A node with no usable URL is skipped, so the result can be empty.
            val url = (if (video) node.videoUrl else node.displayUrl)?.takeIf { it.isNotBlank() } ?: continue
            // The URL's hash is the number, so the same URL always gives buildUniqueName the same
            // input.
            val name = MediaUtils.buildUniqueName(if (video) "VideoInstagram" else "ImageInstagram", url.hashCode().toLong())
            val collection = MediaCollection(ArrayList(), name, node.displayUrl)
            collection.addMedia(MediaInfo(name, if (video) url else null, if (video) null else url, null,
                node.displayUrl, if (video) ".mp4" else ".jpg", if (video) MediaType2.VIDEO else MediaType2.IMAGE,
                System.currentTimeMillis(), linkPage = null))
            result.add(collection)
        }
        return result
    }
}
