package app.ui.adapter

/** Where the address bar's search suggestions come from (setting key_search_suggestion). */
enum class SearchEngine {
    GOOGLE, NAVER, DUCKDUCKGO, NO_SUGGESTION
}
