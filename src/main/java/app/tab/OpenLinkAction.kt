/*
 * Callback that hands each received link to the tab fragment's loadUrl.
 */
package app.tab

class OpenLinkAction(private val owner: TabWebFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        owner.loadUrl(link)
    }
}
