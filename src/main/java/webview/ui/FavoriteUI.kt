/*
 * Immutable display data for one favourite link, with thumbnail and colour held as ints.
 */
package webview.ui

data class FavoriteUI(
    val id: Long,
    val link: String,
    val title: String,
    val thumbnail: Int,
    val isDefault: Boolean,
    val color: Int
)
