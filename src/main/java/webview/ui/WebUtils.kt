/*
 * Helpers for the in-app browser: copying to the clipboard with an optional toast, switching
 * between a desktop and a device-specific mobile user agent, random colours, resizing a frame and
 * a share chooser. The default user agent is read once, when the object is first used.
 */
package webview.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import toast.ToastHelper
import toast.ToastLength
import kotlin.random.Random

@Suppress("unused")
object WebUtils {
    const val DEFAULT_LIMIT = 50
    /**
     * Set in init on first access to WebUtils, so MyApplication.appContext must already be
     * available then; a null from WebSettings falls back to the fixed mobile string.
     */
    val DEFAULT_USER_AGENT: String

    init {
        DEFAULT_USER_AGENT = WebSettings.getDefaultUserAgent(MyApplication.appContext)
            ?: "Mozilla/5.0 (Linux; U; Android 7.1.2; en-us; G011A Build/JOP24G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/68.0.3440.91 Mobile Safari/537.36"
    }

    fun copyToClipboard(context: Context, text: String, toastMessage: String?) {
        // A missing clipboard service skips the copy without error, but the toast is still shown.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The text also serves as the clip's label.
        val clip = ClipData.newPlainText(text, text)
        clipboard?.setPrimaryClip(clip)

        if (!toastMessage.isNullOrBlank()) {
            ToastHelper.show(context, toastMessage, ToastLength.SHORT)
        }
    }

    fun applyUserAgent(webView: WebView, isDesktopSite: Boolean) {
        // Desktop mode turns on pinch zoom, while the on-screen zoom buttons stay hidden in both
        // modes.
        webView.settings.builtInZoomControls = isDesktopSite
        webView.settings.displayZoomControls = false

        webView.settings.userAgentString = if (isDesktopSite) {
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
        } else {
            getUserAgent()
        }
    }

    /**
     * Patches a template with this device, e.g. model Pixel 7 and release 13 give "Android 13;
     * en-us; Pixel 7 Build/JOP24G"; an empty model or release leaves that part of the template
     * unchanged.
     */
    private fun getUserAgent(): String {
        var userAgent = "Mozilla/5.0 (Linux; U; Android 6.0.1; en-us; Nexus 4 Build/JOP24G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/68.0.3440.91 Mobile Safari/537.36"

        val model = Build.MODEL.orEmpty()

        if (model.isNotEmpty()) {
            userAgent = userAgent.replace("Nexus 4", model)
        }

        val androidVersion = Build.VERSION.RELEASE.orEmpty()

        if (androidVersion.isNotEmpty()) {
            userAgent = userAgent.replace("6.0.1", androidVersion)
        }

        "getUserAgent $userAgent"

        return userAgent
    }

    /**
     * Returns a new opaque colour on every read, with each channel drawn from 0..255.
     */
    val randomColor: Int
        get() = Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))

    /**
     * A null argument leaves that dimension as it was; params are assigned back only when
     * something changed, so that the view picks up the new size.
     */
    fun setLayoutSize(layout: FrameLayout, width: Int?, height: Int?) {
        val params = layout.layoutParams

        width?.let { params.width = it }
        height?.let { params.height = it }

        if (width != null || height != null) {
            layout.layoutParams = params
        }
    }

    /**
     * Sends the text as plain text through a chooser, with a share subject line.
     */
    fun shareLink(context: Context, shareText: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_link))
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)))
    }
}
