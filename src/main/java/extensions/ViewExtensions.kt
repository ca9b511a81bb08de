/*
 * Small helpers for sizing views, showing or hiding them, setting up a WebView and handling
 * clicks.
 */
package extensions

import android.view.View
import android.view.ViewGroup

fun View.setLayoutSize(width: Int, height: Int) {
    // Reuses the existing layout params so their subclass type and margins stay; only a view that
    // has none gets plain ViewGroup.LayoutParams.
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
        it.width = width
        it.height = height
    }
}

fun View.visibleGone(visible: Boolean) = util.ViewUtils2.setVisible(this, visible)

/** Lets the page run its scripts and keep its storage, with the given client. */
@android.annotation.SuppressLint("SetJavaScriptEnabled")
fun android.webkit.WebView.setupWebView(activity: android.app.Activity, client: android.webkit.WebViewClient) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = client
}

fun View.click(action: () -> Unit) = setOnClickListener { action() }
