package app.extractor

object DailymotionLoader {
    suspend fun load(link: ScriptLink, extractor: MediaExtractor2) {
        try {
            // Failures are caught, so no result at all is posted for them, not even an error.
            val results = HlsExtractor.extractMedia(link)
            extractor.resultLiveData.postValue(results)
        } catch (ex: Exception) {
            val trace = ex.toString()
            val trace1 = Throwable().stackTrace[1]
        }
    }
}
