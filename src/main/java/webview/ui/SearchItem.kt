package webview.ui

/**
 * Not a data class, so instances compare by identity, not by text.
 */
class SearchItem(
    val result: String,
    val type: ItemType = ItemType.NORMAL
) {
    enum class ItemType {
        NORMAL, HEADER
    }
}
