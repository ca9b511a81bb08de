package util

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

object ViewUtils2 {
    /** Collapses an ad container (BannerAd.loadBanner shows it again). */
    fun hideLayout(layout: FrameLayout) {
        layout.visibility = View.GONE
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Scripts and page storage on, pages kept in this WebView through [client]. */
    fun setupWebView(webView: WebView, activity: Activity, client: WebViewClient) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = client
    }
}
