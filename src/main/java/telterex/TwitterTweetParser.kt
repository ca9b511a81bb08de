/*
 * Turns one tweet media JSON object into downloadable entries: an object with video variants
 * yields a new collection with one MP4 entry per usable variant, otherwise a valid media_url_https
 * yields a collection holding one image. It has the shape of an (index, element) callback, so a
 * JSON array walker can feed it each media element, and non-JSON elements are ignored. Every
 * collection and entry gets a unique name built from "Twitter" and a random long, and each
 * collection goes into the queue passed in.
 */
package telterex

import app.extractor.MediaCollection
import app.extractor.MediaCollectionList
import app.extractor.MediaInfo
import app.extractor.ScriptLink
import app.image.MediaUtils
import app.media.MediaType2
import app.util.JsonUtils
import org.json.JSONObject
import kotlin.random.Random
import java.util.regex.Pattern

class TwitterTweetParser(
    private val queue: MediaCollectionList,
    private val thumbnail: String,
    private val mediaInfo: ScriptLink,
) : (Int, Any?) -> Unit {

    override fun invoke(i: Int, item1: Any?) {
        val jsonObj = item1 as? JSONObject

        jsonObj?.run {
            // optString returns an empty string when the key is missing, so imageUrl is never
            // null.
            val imageUrl = optString("media_url_https")

            val videoInfo = optJSONObject("video_info")
            val variants = videoInfo?.optJSONArray("variants")

            // The presence of variants alone picks the video path, even if none is MP4; the
            // collection is queued before its entries, so it can stay empty.
            if (variants != null) {
                val collection = MediaCollection(name = MediaUtils.buildUniqueName("Twitter", Random.nextLong()))
                queue.addCollection(collection)

                JsonUtils.forEachJson(variants) { _, item ->
                    (item as? JSONObject)?.run {
                        val contentType = optString("content_type")

                        // Only variants whose content_type contains mp4 are kept, and an empty url
                        // skips the variant too.
                        if (contentType.contains("mp4")) {
                            val videoUrl = optString("url")
                            var resolution: String? = "240"

                            if (videoUrl.isNotEmpty()) {
                                val name = MediaUtils.buildUniqueName("Twitter", Random.nextLong())

                                try {
                                    // Takes the first number of a WxH size in the URL: a URL
                                    // containing 1280x720 gives resolution 1280; with no match it
                                    // stays 240.
                                    val m = Pattern.compile("(\\d{3,4})x\\d{3,4}").matcher(videoUrl)

                                    if (m.find()) {
                                        resolution = m.group(1)!!
                                    }
                                } catch (ignored: Exception) {
                                    resolution = "240"
                                }

                                // Each video entry carries the variant URL, the parsed resolution,
                                // the tweet's image URL, extension .mp4 and mediaInfo.primaryData,
                                // where image entries pass thumbnail instead.
                                val mediaItem = MediaInfo(
                                    name,
                                    videoUrl,
                                    null,
                                    resolution,
                                    imageUrl,
                                    ".mp4",
                                    MediaType2.VIDEO,
                                    System.currentTimeMillis(),
                                    0,
                                    0,
                                    mediaInfo.primaryData,
                                    selected = false,
                                    localSrc = ""
                                )
                                collection.addMedia(mediaItem)
                            }
                        }
                    }
                }
            } else if (JsonUtils.isValidUrl(imageUrl)) {
                // Without variants, the object becomes an image only if media_url_https passes
                // JsonUtils.isValidUrl; otherwise nothing is queued.
                val collection = MediaCollection(name = MediaUtils.buildUniqueName("Twitter", Random.nextLong()))
                queue.addCollection(collection)

                // The image URL fills both the third and fifth arguments, and the extension comes
                // from MediaType2.imageExtension.
                val mediaItem = MediaInfo(
                    MediaUtils.buildUniqueName("Twitter", Random.nextLong()),
                    null,
                    imageUrl,
                    null,
                    imageUrl,
                    MediaType2.imageExtension(imageUrl),
                    MediaType2.IMAGE,
                    System.currentTimeMillis(),
                    0,
                    0,
                    thumbnail,
                    selected = false,
                    localSrc = ""
                )

                collection.addMedia(mediaItem)
            }
        }
    }
}
