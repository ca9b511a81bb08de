package util

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import extensions.setupWebView

object ViewUtils2 {
    /** Collapses an ad container (BannerAd.loadBanner shows it again). */
    fun hideLayout(layout: FrameLayout) {
        layout.visibility = View.GONE
    }

    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun setClickAction(view: View, action: () -> Unit) = view.setOnClickListener { action() }

    /** A click within half a second of the last one that ran is dropped. */
    fun setDebouncedClick(view: View, action: () -> Unit) = view.setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if ((it.tag as? Long)?.let { last -> now - last < 500 } != true) { it.tag = now; action() }
    }

    /** Scripts and page storage on, pages kept in this WebView through [client]. */
    fun setupWebView(webView: WebView, activity: Activity, client: WebViewClient) = webView.setupWebView(activity, client)
}
