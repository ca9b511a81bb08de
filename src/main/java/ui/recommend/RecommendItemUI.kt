/*
 * Holds one recommended site: id, link, title and a drawable resource for its icon.
 */
package ui.recommend

import androidx.annotation.DrawableRes

data class RecommendItemUI(
    val id: Long,
    val link: String,
    val title: String,
    @DrawableRes
    val thumbnail: Int
)
