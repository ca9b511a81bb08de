/*
 * Treats two media items as the same when their sources match or, failing that, when their quality
 * values are equal.
 */
package search.filter

import app.extractor.MediaInfo

class SameItemPredicate(val item : MediaInfo) : (MediaInfo) -> Boolean {
    override fun invoke(child : MediaInfo): Boolean {
        return child.videoSrc == item.videoSrc || (child.quality == item.quality)
    }
}
