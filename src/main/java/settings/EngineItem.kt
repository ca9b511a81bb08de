package settings

/** A search engine the address bar searches with: its name and the URL prefix the query is appended to. */
enum class SearchEngineType(val nameEngine: String, val url: String) {
    GOOGLE("Google", "https://www.google.com/search?q="),
    BING("Bing", "https://www.bing.com/search?q="),
    DUCKDUCKGO("DuckDuckGo", "https://duckduckgo.com/?q="),
    YAHOO("Yahoo", "https://search.yahoo.com/search?p="),
    NAVER("Naver", "https://search.naver.com/search.naver?query="),
}

/** One row of the search-engine dialog. */
class EngineItem(private val engine: SearchEngineType, var selected: Boolean = false) {
    fun engine(): SearchEngineType = engine
    fun type(): SearchEngineType = engine
    fun engineType(): SearchEngineType = engine
    fun isSelected(): Boolean = selected
}
