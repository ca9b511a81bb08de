/*
 * Runs the HLS extractor on a link and posts its result, or an error result if extraction throws.
 */
package app.extractor

import data.resource.ResourceData
import kotlin.coroutines.cancellation.CancellationException

object DailymotionLoader {
    suspend fun load(link: ScriptLink, extractor: MediaExtractor2) {
        try {
            // Failures are caught and an error result is posted for them.
            val results = HlsExtractor.extractMedia(link)
            extractor.resultLiveData.postValue(results)
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as an
            // error.
            if (ex is CancellationException) throw ex
            extractor.resultLiveData.postValue(ResourceData.error(null, ex.message ?: "", ex))
        }
    }
}
