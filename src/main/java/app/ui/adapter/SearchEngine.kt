package app.ui.adapter

/**
 * Where the address bar's search suggestions come from (setting key_search_suggestion), and the
 * prefix a searched word is appended to.
 */
enum class SearchEngine(val url: String = "https://www.google.com/search?q=") {
    GOOGLE, NAVER("https://search.naver.com/search.naver?query="),
    DUCKDUCKGO("https://duckduckgo.com/?q="), NO_SUGGESTION
}
