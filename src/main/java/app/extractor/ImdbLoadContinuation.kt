/*
 * Runs MediaSink over a new collection list for the script link, then posts a success to the
 * extractor's live data only if any media was found.
 */
package app.extractor

import data.resource.ResourceData

/**
 * Continuation for loading IMDb media from coroutine
 */
internal class ImdbLoadContinuation(
    private val state: ScriptLink,
    private val extractor: MediaExtractor
) {
    suspend operator fun invoke() {
        val result = MediaCollectionList()
        MediaSink.sink(result, state)
        if (result.hasMedia()) {
            extractor.liveData.postValue(ResourceData.ResourceDataFactory.success(result))
        }
    }
}
