package app.extractor

import android.webkit.WebView
import com.dorvetor.freedownloadvideo.utils.NativeLibUtils
import java.util.Locale

/** Runs in the page the detection script the native library holds for its URL, if any. */
object WebViewScriptInjector {
    fun injectScripts(view: WebView, url: String, myLoadingCf: Boolean) {
        val script = NativeLibUtils.instance.fetchScript(Locale.getDefault().language, url)
        if (script.isNotEmpty()) view.evaluateJavascript(script, null)
    }
}
