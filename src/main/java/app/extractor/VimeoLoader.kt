/*
 * Posts VimeoExtractor's result for the link, and posts nothing when the extractor throws.
 */
package app.extractor

object VimeoLoader {
    suspend fun load(link: ScriptLink, extractor: MediaExtractor2) {
        try {
            val results = VimeoExtractor.getMediaInfo(link)
            extractor.resultLiveData.postValue(results)
        } catch (ex: Exception) {
        }
    }
}
