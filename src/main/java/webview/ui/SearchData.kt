package webview.ui

/**
 * A null result is distinct from an empty list of items.
 */
data class SearchData(
    val result: List<SearchItem>? = null
)
