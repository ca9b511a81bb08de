/*
 * Turns one image attribute value into a media list for download. A CSS-style url(...) value or a
 * bare link starting with http yields exactly one collection holding one image MediaInfo; any
 * other input yields an empty list. The item's name, quality and extension are all derived from
 * the link, and the collection's thumbnail is the link itself.
 */
package search.filter

import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.media.MediaType2
import kotlin.random.Random

class ImageLinkParser {
    companion object {
        fun parseImageUrls(srcImageAttr: String): MediaCollectionList {
            val imgList = mutableListOf<String>()

            if (srcImageAttr.startsWith("url(")) {
                // Drops the leading url(" and the trailing "), e.g. url("a.png") becomes a.png;
                // values shorter than seven characters make substring throw.
                val url = srcImageAttr.substring(5, srcImageAttr.lastIndex - 1)
                imgList += url
            } else if (srcImageAttr.startsWith("http")) {
                imgList += srcImageAttr
            }

            val collectionList = MediaCollectionList()

            imgList.forEach { src ->
                var srcLowerCase = src.lowercase()
                // Any link containing .jpg anywhere, in any case, becomes .jpg; everything else,
                // including .jpeg or .webp links, is labelled .png.
                srcLowerCase = if (srcLowerCase.contains(".jpg")) ".jpg" else ".png"

                // The random Int is added to the current millis, giving a Long that differs from
                // call to call and can shift the suffix either way.
                val fileTitle = "Facebook_image_" + (Random.nextInt() + System.currentTimeMillis()) + srcLowerCase
                val title = fileTitle
                val mediaCollection = MediaCollection(
                    name = "name",
                    thumbnail = src
                )
                val item = MediaInfo(
                    name = title,
                    videoSrc = src,
                    quality = srcLowerCase,
                    fileExtension = srcLowerCase,
                    mediaType = MediaType2.IMAGE,
                    createAt = System.currentTimeMillis(),
                    fileSize = -2L,
                    duration = -1L,
                    linkPage = "",
                    selected = false,
                    exists = false,
                    localSrc = ""
                )

                mediaCollection.mediaList += item
                collectionList.list += mediaCollection
            }

            return collectionList
        }
    }
}
