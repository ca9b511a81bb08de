/*
 * Routes one click handler to four actions chosen by the integer kind: 0 toggles playback in the
 * video player activity, 1 copies a long-pressed link, 2 sends a web tab back to its bundled home
 * page, and any other value copies a link from a history popup. The owner is cast unchecked, so
 * kind and owner must be paired correctly or the click throws ClassCastException.
 */
package app.click

import android.view.View
import app.tab.TabWebFragment
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import webview.ui.LongPressDialog
import app.webhistory.ui.HistoryOptionsPopup

class ActionClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = owner as DetailVideoPlayerActivity
                with(activity) {
                    if (playerView.player?.isPlaying == true) playerView.player?.pause()
                    else playerView.player?.play()
                }
            }
            1 -> {
                val dialog = owner as LongPressDialog
                val url = dialog.lastLink
                dialog.listener?.onCopyLink(url)
                dialog.dismiss()
            }
            2 -> {
                val fragment = owner as TabWebFragment
                fragment.isHomeShown = true
                val webView = fragment.mWebView
                // The home flag is set either way, but the load is skipped when the home page is
                // already showing, so it is not reloaded.
                if (webView.url != "file:///android_asset/homepage.html") {
                    webView.stopLoading()
                    webView.loadUrl("file:///android_asset/homepage.html")
                }
            }
            else -> {
                val popup = owner as HistoryOptionsPopup
                popup.listener?.copyLink()
                popup.dismiss()
            }
        }
    }
}
