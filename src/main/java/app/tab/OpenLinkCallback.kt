/*
 * Function object that loads each link it receives in the owning tab's WebView through loadUrl.
 */
package app.tab

class OpenLinkCallback(
    private val tab: TabWebFragment
) : (String) -> Unit {
    override fun invoke(link: String) {
        tab.loadUrl(link)
    }
}
