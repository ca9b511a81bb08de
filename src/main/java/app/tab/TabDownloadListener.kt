/*
 * Turns each WebView download request into a DOWNLOAD_LISTENER detection on the tab, which
 * onMediaDetected handles in its deferred branch.
 */
package app.tab

import android.webkit.DownloadListener
import app.extractor.MediaExtractor2.SourceType
import app.extractor.ScriptLink

class TabDownloadListener(
    private val tab: TabWebFragment
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // URL and MIME type are joined around a fixed separator as the primary data; Kotlin string
        // concatenation writes a null value as the text "null".
        val newUserAgent = url + ".01mfdas12-+" + mimeType
        tab.onMediaDetected(
            SourceType.DOWNLOAD_LISTENER,
            ScriptLink(
                newUserAgent,
                "File",
                tab.mWebView.url ?: tab.mCurrentDownloadUrl
            )
        )
    }
}
