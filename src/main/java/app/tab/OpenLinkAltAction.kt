/*
 * Callback that also hands each received link to the tab fragment's loadUrl.
 */
package app.tab

class OpenLinkAltAction(private val owner: TabWebFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        owner.loadUrl(link)
    }
}
