/*
 * Like OpenLinkCallback, a function object that passes every received link to the tab's loadUrl.
 */
package app.tab

class OpenLinkHandler(
    private val tab: TabWebFragment
) : (String) -> Unit {
    override fun invoke(link: String) {
        tab.loadUrl(link)
    }
}
