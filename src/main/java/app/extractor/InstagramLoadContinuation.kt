package app.extractor

import instagram.InstagramApi

/**
 * Continuation for loading Instagram media from coroutine
 */
internal class InstagramLoadContinuation(
    private val state: ScriptLink,
    private val extractor: MediaExtractor
) {
    suspend operator fun invoke() {
        val result = InstagramApi.fetchMedia(state.primaryData)
        // The fetch result is posted whatever it holds. postValue can be called off the main
        // thread.
        extractor.liveData.postValue(result)
    }
}
