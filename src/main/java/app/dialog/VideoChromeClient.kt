/*
 * Shows a page's full-screen view inside videoView and hides nonVideoView, then undoes both when
 * the view is hidden. The callback kept in between is told once the view is gone and is then
 * cleared.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/** Full-screen video: the page's custom view goes into videoView while the page is hidden. */
open class VideoChromeClient(private val nonVideoView: View, private val videoView: ViewGroup) :
    WebChromeClient() {
    private var callback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (view == null) return
        this.callback = callback
        videoView.addView(view, ViewGroup.LayoutParams(-1, -1))
        videoView.visibility = View.VISIBLE
        // INVISIBLE keeps the hidden page's layout in place, unlike GONE.
        nonVideoView.visibility = View.INVISIBLE
    }

    override fun onHideCustomView() {
        videoView.removeAllViews()
        videoView.visibility = View.GONE
        nonVideoView.visibility = View.VISIBLE
        // This runs after the view is removed. If no custom view was shown, the callback is null
        // and nothing is called.
        callback?.onCustomViewHidden()
        callback = null
    }
}
