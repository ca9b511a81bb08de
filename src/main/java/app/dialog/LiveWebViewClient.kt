/*
 * Routes each link navigation into the held LiveWebview and ignores load errors.
 */
package app.dialog

import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvetor.freedownloadvideo.widget.LiveWebview

class LiveWebViewClient(val webview: LiveWebview) : WebViewClient() {

    override fun onReceivedError(view: WebView?, errCode: Int, description: String, failingUrl: String?) {}

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Loads in the held webview; returning true stops the calling WebView from loading it too.
        webview.loadUrl(url!!)
        return true
    }
}
