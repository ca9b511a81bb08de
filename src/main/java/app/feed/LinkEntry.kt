/*
 * Holds a link with its title, bookmark and hidden flags and timestamp; entries compare by linkId
 * alone, so sorting puts smaller ids first.
 */
package app.feed

class LinkEntry(
        val linkId: Long,
        var link: String,
        var isBookmarked: Boolean,
        var title: String,
        val timestamp: Long,
        var isHidden: Boolean = false)
    : Comparable<LinkEntry> {

  override fun compareTo(other: LinkEntry): Int {
    return if (other.linkId > linkId) {
      -1
    } else if (other.linkId < linkId) {
      1
    } else 0
  }
}
