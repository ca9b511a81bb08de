/*
 * Fetches Instagram data for the link's primary data and posts the returned result, whatever its
 * state, straight to the extractor's live data.
 */
package app.extractor

import extractor.instagram.InstagramExtractor

/**
 * Continuation for loading Instagram media from coroutine
 */
internal class InstagramLoadContinuation(
    private val state: ScriptLink,
    private val extractor: MediaExtractor
) {
    suspend operator fun invoke() {
        val result = InstagramExtractor.getInstagramData(state.primaryData)
        extractor.liveData.postValue(result)
    }
}
