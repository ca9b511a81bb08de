/*
 * Fills a new MediaCollectionList through MediaSink.sink and returns it as success, turning any
 * exception into an error result instead.
 */
package app.extractor2

import app.extractor.MediaCollectionList
import app.extractor.MediaSink
import app.extractor.ScriptLink
import data.resource.ResourceData

object GagExtractor {
    suspend fun getVideoInfo(scriptLink: ScriptLink) : ResourceData<MediaCollectionList> {
        return try {
            val mediaCollectionList = MediaCollectionList()
            MediaSink.sink(mediaCollectionList, scriptLink)
            ResourceData.success(mediaCollectionList)
        } catch (e: Exception) {
            // A null exception message is reported as an empty string.
            ResourceData.error(null, e.message ?: "", e)
        }
    }
}
