/*
 * Parses title and link pairs from the link's primaryData into one timestamped collection of .mp4
 * videos and posts it as success. Exceptions are swallowed, and only a non-empty result list is
 * posted.
 */
package app.extractor

import app.image.MediaUtils
import app.media.MediaType2
import data.resource.ResourceData

object LiveLeakLoader {
    fun load(link: ScriptLink, extractor: MediaExtractor2) {
        val results = MediaCollectionList()
        val srcList = link.primaryData
        val pageLink = link.linkPage
        try {
            // primaryData holds records split by the first delimiter; each record is a title, the
            // second delimiter, then a URL.
            val tokens = srcList.split(".-sk1.213")
            val name = MediaUtils.buildTimestampedName("LiveLeak")
            val collection = MediaCollection(name = name)
            for (token in tokens) {
                val parts = token.split(".1-g11.09-")
                // An entry without the second delimiter is skipped.
                if (parts.size < 2) continue
                val title = parts[0]
                val link = parts[1]
                // A missing or non-positive duration becomes zero; a positive one is kept.
                if (collection.duration == null || collection.duration!! <= 0)
                    collection.duration = 0
                collection.addMedia(MediaInfo(
                        name, link, null, title, null, ".mp4", MediaType2.VIDEO,
                        System.currentTimeMillis(), 0, 0, pageLink,
                        selected = false, exists = false))
            }
            if (collection.listMedia.isNotEmpty()) {
                results.collections.add(collection)
            }
        } catch (ex: Exception) {
        }
        // When nothing was collected, including after an exception, no value is posted at all.
        if (results.isNotEmpty()) {
            extractor.resultLiveData.postValue(ResourceData.ResourceDataFactory.success(results))
        }
    }

}
