/*
 * Passes the job's script to GagExtractor.getVideoInfo and posts its result to extractor.results
 * unchanged.
 */
package app.extractor

import app.extractor2.GagExtractor

internal class GagLoader(
    private val job: MediaExtractor2.ExtractionJob,
    private val extractor: MediaExtractor2
) {
    suspend fun invoke() {
        extractor.results.postValue(
            GagExtractor.getVideoInfo(job.script)
        )
    }
}
