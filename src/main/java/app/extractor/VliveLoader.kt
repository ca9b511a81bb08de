/*
 * Downloads the link's primaryData, maps the body to VliveResponse with Gson and lets VliveParser
 * fill a result list, posting an error on failure and success otherwise.
 */
package app.extractor

import org.jsoup.Jsoup
import app.vlive.VliveParser
import app.vlive.VliveResponse
import com.google.gson.Gson
import data.resource.ResourceData

object VliveLoader {
    fun load(link: ScriptLink, extractor: MediaExtractor2) {
        val results = MediaCollectionList()
        try {
            try {
                // ignoreContentType lets Jsoup accept a non-HTML body such as JSON; redirects are
                // then followed to the final response.
                val request = Jsoup.connect(link.primaryData).ignoreContentType(true)
                request.followRedirects(true)
                val response = request.execute()
                val body = response.body()
                val vlResponse = Gson().fromJson(body, VliveResponse::class.java)
                VliveParser.parse(results, link, vlResponse)
            } catch (ex: Exception) {
                // A failed request or parse is posted as an error, not as what was read before it.
                extractor.resultLiveData.postValue(ResourceData.error(null, ex.message ?: "", ex))
                return
            }
        } catch (ex: Throwable) {

        }
        // Success is posted even if the parser added no collections.
        extractor.resultLiveData.postValue(ResourceData.ResourceDataFactory.success(results))
    }
}
