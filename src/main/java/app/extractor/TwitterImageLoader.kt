/*
 * Wraps one image link into a single-entry collection named from the link title plus a timestamp,
 * then posts it as success.
 */
package app.extractor

import app.image.MediaUtils
import app.media.MediaType2
import data.resource.ResourceData

object TwitterImageLoader {
    fun load(link: ScriptLink, extractor: MediaExtractor2) {
        val results = MediaCollectionList()
        val name = MediaUtils.buildTimestampedName(link.title)
        val collection = MediaCollection(ArrayList(), name)
        collection.addMedia(MediaInfo(name, null, link.primaryData, "", null,
                ".jpg", MediaType2.IMAGE, System.currentTimeMillis(), 0, 0,
                link.linkPage, selected = false, exists = false))
        // The list always holds exactly this one collection, whatever the link contains.
        results.collections.add(collection)
        extractor.resultLiveData.postValue(ResourceData.ResourceDataFactory.success(results))
    }
}
