/*
 * Sets the TikTok home page as extraOne before MediaSink fills a result list, then posts that list
 * as success.
 */
package app.extractor

import data.resource.ResourceData

object TiktokLoader {
    suspend fun load(link: ScriptLink, extractor: MediaExtractor2) {
        val results = MediaCollectionList()
        link.extraOne = "https://www.tiktok.com/"
        MediaSink.sink(results, link)
        extractor.resultLiveData.postValue(ResourceData.ResourceDataFactory.success(results))
    }
}
