package app.util

import android.annotation.SuppressLint
import android.webkit.WebView
import app.extractor.JsBridgeApi

/** Exposes the bridge to page scripts as window.AndroidDownloader (or the given name). */
@SuppressLint("JavascriptInterface")
fun WebView.attachBridge(bridge: JsBridgeApi, name: String?) =
    addJavascriptInterface(bridge, name ?: "AndroidDownloader")
