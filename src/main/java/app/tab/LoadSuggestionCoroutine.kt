/*
 * Fetches search suggestions for a query from the engine chosen in the language preferences,
 * parses that engine's response shape, and posts the phrases to tabHistory as a success result.
 * Each engine's host can be replaced through a preference, falling back to that engine's default
 * host. Network or parse failures are not reported as errors: each branch posts an empty success
 * list instead, as does an engine with no branch here.
 */
package app.tab

import app.settings.LanguagePreferences
import app.ui.adapter.SearchEngine
import app.util.forEach
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import data.resource.ResourceData
import org.json.JSONArray
import org.jsoup.Jsoup
import org.json.JSONObject
import java.net.URLEncoder
import webview.ui.SearchItem
import webview.ui.SearchResult

internal class LoadSuggestionCoroutine(
    private val query: String,
    private val viewModel: FragmentTabViewModel,
) {
    suspend operator fun invoke() {
        // The host answering the lookups can be set under key_suggestion_host.
        val host = { default: String -> LanguagePreferences.getInstance().get(default, String::class.java, "key_suggestion_host") }
        // SearchEngine.GOOGLE is passed as the fallback value for the key_search_suggestion
        // lookup.
        val engine =
            LanguagePreferences.getInstance()
                .get(SearchEngine.GOOGLE, SearchEngine::class.java, "key_search_suggestion")
        // Shadows the constructor property with its form-encoded form, so a space becomes "+" and
        // "a&b" becomes "a%26b" and cannot split the query string.
        val query = URLEncoder.encode(query, "UTF-8")
        val viewModel = viewModel
        when (engine) {
            SearchEngine.GOOGLE -> {
                try {
                    val connection =
                        Jsoup.connect(host("https://google.com") + "/complete/search?client=chrome&q=${query}")
                    val body = connection.ignoreContentType(true).execute().body()
                    // The suggestion strings sit in the response array's second element; if it is
                    // absent the length call below throws, and the catch posts an empty list.
                    val jsonArray = JSONArray(body).optJSONArray(1)
                    val list = mutableListOf<SearchItem>()
                    // optString converts each entry to its text form, so non-string entries are
                    // added as text too.
                    for (i in 0 until jsonArray.length()) {
                        val text = jsonArray.optString(i)
                        if (text != null) {
                            list.add(SearchItem(text))
                        }
                    }
                    viewModel.tabHistory.postValue(ResourceData.success(SearchResult(list)))
                } catch (t: Exception) {
                    viewModel.tabHistory.postValue(ResourceData.success(SearchResult(mutableListOf())))
                }
            }

            SearchEngine.NAVER -> {
                try {
                    val connection =
                        Jsoup.connect(
                            host("https://ac.search.naver.com") + "/nx/ac?q=${query}&q_enc=UTF-8&st=100&frm=nv&r_format=json&r_enc=UTF-8&r_unicode=0&t_koreng=1&ans=2&run=2&rev=4&con=1"
                        )
                    val body = connection.ignoreContentType(true).execute().body()
                    // Here phrases are nested as items[0], a list of arrays whose first element is
                    // the phrase; the safe calls leave the list empty when a level is missing.
                    val array = JSONObject(body).optJSONArray("items")?.optJSONArray(0)
                    val list = mutableListOf<SearchItem>()
                    // The imported forEach helper hands the lambda two values; only the second,
                    // the element, is used.
                    array?.forEach { _, item ->
                        (item as? JSONArray)?.optString(0)?.let { list.add(SearchItem(it)) }
                    }
                    viewModel.tabHistory.postValue(ResourceData.success(SearchResult(list)))
                } catch (t: Exception) {
                    viewModel.tabHistory.postValue(ResourceData.success(SearchResult(mutableListOf())))
                }
            }

            SearchEngine.DUCKDUCKGO -> {
                try {
                    val connection = Jsoup.connect(host("https://duckduckgo.com") + "/ac/?q=${query}")
                    val body = connection.ignoreContentType(true).execute().body()
                    // This endpoint returns a top-level array of objects carrying their text under
                    // "phrase"; elements that are not objects are skipped.
                    val jsonArray = JSONArray(body)
                    val list = mutableListOf<SearchItem>()
                    jsonArray.forEach { _, item ->
                        (item as? JSONObject)?.optString("phrase")
                            ?.let { list.add(SearchItem(it)) }
                    }
                    viewModel.tabHistory.postValue(ResourceData.success(SearchResult(list)))
                } catch (t: Exception) {
                    viewModel.tabHistory.postValue(ResourceData.success(SearchResult(mutableListOf())))
                }
            }

            else -> {
                // Engines without a handled endpoint still post an empty success result, so
                // observers get an answer for this call as well.
                viewModel.tabHistory.postValue(ResourceData.success(SearchResult(mutableListOf())))
            }
        }
    }
}
