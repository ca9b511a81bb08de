/*
 * Passes the job's link to ProcessDataExtractor.process and posts the returned value as is.
 */
package app.extractor

import app.extractor.MediaExtractor2.ExtractionJob
import app.extractor2.ProcessDataExtractor

object ProcessDataLoader {
    suspend fun load(job: ExtractionJob, extractor: MediaExtractor2) {
        extractor.resultLiveData.postValue(ProcessDataExtractor.process(job.data))
    }
}
