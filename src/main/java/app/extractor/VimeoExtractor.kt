/*
 * Turns a Vimeo config JSON, fetched from the link's primary data URL, into a media collection
 * list. getMediaInfo reads title, duration and thumbnail with org.json, then takes the progressive
 * MP4 path through a Gson model and addProgressiveFormats or, with no progressive files, the HLS
 * path that resolves CDN URLs into chunks. Every outcome except a thrown exception is reported as
 * success, possibly with no collections.
 */
package app.extractor

import app.extractor2.CdnResolver
import app.image.MediaUtils
import app.media.MediaType2
import app.vimeo.model.VimeoUrlConfigResponse
import com.google.gson.Gson
import data.resource.ResourceData
import kotlin.math.min
import org.json.JSONObject
import org.jsoup.Jsoup
import webview.ui.WebUtils

/**
 * Vimeo video extractor
 */
object VimeoExtractor {

    /**
     * Adds one collection holding one MP4 entry per progressive file; returns without changes if
     * the Gson model has no request files or progressive list.
     */
    private fun addProgressiveFormats(
        result: MediaCollectionList,
        state: ScriptLink,
        config: VimeoUrlConfigResponse,
        title: String?,
        duration: Long,
        thumbnail: String?
    ) {
        val files = config.request12?.files1 ?: return
        val progressive = files.progressive ?: return

        // The collection name is made unique with the current time, while each entry's name uses
        // the hash of quality plus link page, so the same quality on the same page always yields
        // the same entry name.
        val collectionName = MediaUtils.buildUniqueName(
            title ?: state.title,
            System.currentTimeMillis()
        )
        val collection = MediaCollection(
            ArrayList(),
            collectionName,
            thumbnail,
            duration
        )
        result.collections.add(collection)

        for (item in progressive) {
            collection.addMedia(
                MediaInfo(
                    name = MediaUtils.buildUniqueName(
                        title ?: state.title,
                        (item.quality + state.linkPage).hashCode().toLong()
                    ),
                    videoSrc = item.url,
                    imageSrc = null,
                    quality = item.quality ?: "",
                    thumbnail2 = thumbnail,
                    fileExtension = ".mp4",
                    mediaType = MediaType2.VIDEO,
                    createAt = System.currentTimeMillis(),
                    fileSize = 0L,
                    duration = duration,
                    linkPage = state.linkPage,
                    localSrc = ""
                )
            )
        }
        collection.duration = duration
    }

    /**
     * Network, JSON and parsing failures all end in errorNoData with an empty message rather than
     * a thrown exception.
     */
    suspend fun getMediaInfo(state: ScriptLink): ResourceData<MediaCollectionList> {
        val result = MediaCollectionList()

        return try {
            // The body is read as JSON whatever its content type; a non-JSON body makes the
            // JSONObject constructor throw.
            val responseText = Jsoup.connect(state.primaryData)
                .header("User-agent", WebUtils.DEFAULT_USER_AGENT)
                .ignoreContentType(true)
                .execute()
                .body()
                .toString()

            val jsonObject = JSONObject(responseText)
            val videoObject = jsonObject.getJSONObject("video")
            // Duration arrives in seconds and is kept in milliseconds, e.g. 95 becomes 95000; a
            // missing value gives 0.
            val duration = videoObject.optInt("duration", 0) * 1000
            // A missing title yields an empty string, and any title is cut to at most
            // DEFAULT_LIMIT characters.
            val title = videoObject.optString("title").run {
                substring(0, min(WebUtils.DEFAULT_LIMIT, length))
            }

            // Preference is 640, then 960, then 1280, then base; none of these, or no thumbs
            // object, gives null.
            val thumbnail: String? = run thumbnail@{
                val thumbs = videoObject.optJSONObject("thumbs")
                    ?: return@thumbnail null

                return@thumbnail when {
                    thumbs.has("640") -> thumbs.optString("640")
                    thumbs.has("960") -> thumbs.optString("960")
                    thumbs.has("1280") -> thumbs.optString("1280")
                    thumbs.has("base") -> thumbs.optString("base")
                    else -> null
                }
            }

            val request = jsonObject.optJSONObject("request")
            val progressive = request
                ?.optJSONObject("files")
                ?.optJSONArray("progressive")

            val progressiveCount = progressive?.length() ?: 0

            // Check MP4 formats
            if (progressiveCount > 0) {
                // The same response text is parsed a second time into the Gson model, which
                // addProgressiveFormats reads for the file list; a blank title is passed as null
                // so the link's title names the files.
                val firstFormat = Gson().fromJson(
                    responseText,
                    VimeoUrlConfigResponse::class.java
                )
                // Use video title for filename, fallback to state title
                val videoTitle = if (!title.isBlank()) title else null
                addProgressiveFormats(
                    result,
                    state,
                    firstFormat,
                    videoTitle,
                    duration.toLong(),
                    thumbnail
                )
                println("mp4 $progressive")
            } else {
                val hls = request
                    ?.optJSONObject("files")
                    ?.optJSONObject("hls")
                // With no hls object the empty result is returned as success, but an hls object
                // without cdns makes getJSONObject throw, which ends in errorNoData.
                val cdns = hls?.getJSONObject("cdns")
                    ?: return ResourceData.ResourceDataFactory.success(result)

                val cdnKeys = cdns.keys()
                // CDNs are tried in JSON key order; one that resolves to no chunks, or throws and
                // is only printed, is skipped for the next.
                while (cdnKeys.hasNext()) {
                    cdns.optJSONObject(cdnKeys.next())
                        ?.optString("url")
                        ?.let { cdnUrl ->
                            try {
                                val cdChunks = CdnResolver.resolve(cdnUrl)
                                if (cdChunks.isEmpty()) return@let null

                                val collectionTitle = if (!title.isBlank()) title else null
                                val collectionName = collectionTitle ?: state.title
                                // Entry names here use the link's title rather than the video
                                // title, hashed with quality and link page as in the MP4 path, and
                                // every entry is flagged as HLS.
                                val collection =
                                    MediaCollection(
                                        ArrayList(),
                                        MediaUtils.buildUniqueName(collectionName, System.currentTimeMillis()),
                                        thumbnail,
                                        duration.toLong()
                                    )
                                result.addCollection(collection)

                                for (chunk in cdChunks) {
                                    collection.addMedia(
                                        MediaInfo(
                                            name = MediaUtils.buildUniqueName(
                                                state.title,
                                                (chunk.quality + state.linkPage).hashCode().toLong()
                                            ),
                                            videoSrc = chunk.url,
                                            imageSrc = null,
                                            quality = chunk.quality,
                                            thumbnail2 = thumbnail ?: "",
                                            fileExtension = ".mp4",
                                            mediaType = MediaType2.VIDEO,
                                            createAt = System.currentTimeMillis(),
                                            fileSize = 0L,
                                            duration = duration.toLong(),
                                            linkPage = state.linkPage,
                                            localSrc = "",
                                            isHlsFile = true
                                        )
                                    )
                                }
                                // Stop after the first CDN that yields media
                                return ResourceData.ResourceDataFactory.success(result)
                            } catch (e: Exception) {
                                println(e.message)
                            }
                        }
                }
            }
            // Reached after the MP4 path or when no CDN produced chunks, so an empty list can
            // still be a success.
            ResourceData.ResourceDataFactory.success(result)
        } catch (e: Exception) {
            ResourceData.ResourceDataFactory.errorNoData("")
        }
    }
}
