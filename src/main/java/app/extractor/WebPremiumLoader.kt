/*
 * Hands the link and source type to the extractor's site video extractor and posts every result it
 * reports back.
 */
package app.extractor

import data.resource.ResourceData

object WebPremiumLoader {
    suspend fun load(link: ScriptLink,
                     sourceType: MediaExtractor2.SourceType,
                     extractor: MediaExtractor2
    ) {
        extractor.siteVideoExtractor.extractVideos(
                sourceType, link) { poster1: ResourceData<MediaCollectionList> ->
            extractor.resultLiveData.postValue(poster1)
        }
    }
}
