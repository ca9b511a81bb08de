package app.tab

import androidx.lifecycle.Lifecycle
import app.extractor.MediaExtractor2
import app.extractor.ScriptLink

/**
 * When the fragment is resumed, stores the current page url in the link and reports it.
 */
class ResumeUpdateAction(
    private val fragment: BrowserFragment,
    private val callback: MediaExtractor2.SourceType,
    private val state: ScriptLink
) : () -> Unit {
    override fun invoke() {
        // Does nothing unless the fragment is resumed, so a detection reported at another time is
        // dropped.
        if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Falls back to currentUrl when the WebView reports no url.
            val current = fragment.mWebView.getUrl() ?: fragment.currentUrl
            state.linkPage = current
            fragment.onMediaDetected(callback, state)
        }
    }
}
