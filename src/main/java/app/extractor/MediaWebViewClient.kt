/*
 * Extends a WebView client so that page start, resource loads, page finish and history updates all
 * pass the page to WebViewScriptInjector. Page start also reports the current URL to the
 * AndroidDownloader JS bridge and, on TikTok pages, wraps fetch to forward feed data. Outgoing
 * requests are scanned for Twitter and Instagram auth headers, which land in companion fields
 * shared by every instance, so the latest value seen in any WebView wins. URL loading turns two
 * interstitial URL shapes into direct video page loads.
 */
package app.extractor

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.CallSuper
import com.just.agentweb.WebViewClient
import org.json.JSONObject

open class MediaWebViewClient : WebViewClient() {

    /**
     * Only onLoadResource passes this flag to the injector; every other callback passes false.
     */
    var loading = false

    @CallSuper
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        L("onScriptsLoaded", L.utag(this))

        if (view != null && url != null) {
            // Pages that change URL without a full load still get scripts injected through this
            // callback.
            WebViewScriptInjector.injectScripts(view, url, myLoadingCf = false)
        }
    }

    @CallSuper
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        L("onScriptsLoaded", L.utag(this))

        if (view != null && url != null) {
            WebViewScriptInjector.injectScripts(view, url, loading)
        }
    }

    @CallSuper
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        L("onScriptsLoaded", L.utag(this))

        if (view != null && url != null) {
            WebViewScriptInjector.injectScripts(view, url, myLoadingCf = false)
        }
    }

    @CallSuper
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The URL sent to the bridge comes from view.url, not the url parameter, and
        // JSONObject.quote escapes it into a JS string literal; a null view URL is sent as the
        // text null.
        L("onPageStarted", L.utag(this))

        // Update the current page URL in the JS bridge
        view?.evaluateJavascript("( function() {" +
                "   AndroidDownloader.setLinkPage(${JSONObject.quote(view.url.toString())});" +
                "})();", null)


        // The hook replaces window.fetch: for recommend or preload item_list responses it swaps in
        // a json() that parses a clone, passes the stringified data to AndroidDownloader.tk and
        // still returns it to the page; it also sends the cached feed from localStorage at once,
        // which is null if absent.
        if (view?.url?.contains("tiktok.") == true) {
            // Hook fetch so TikTok feed responses are passed to the JS bridge
            view?.loadUrl(
                "javascript:" +
                        "const{fetch:originalFetch}=window;" +
                        "window.fetch=async(...args)=>{" +
                        "let[resource,config]=args;" +
                        "let response=await originalFetch(resource,config);" +

                        "if(response.url.includes('/api/recommend/item_list/')" +
                        "||response.url.includes('/api/preload/item_list/')){" +
                        "const json=()=>response.clone().json().then((data)=>{AndroidDownloader.tk(JSON.stringify(data));return data;});" +
                        "response.json=json;}" +
                        "return response;};" +
                        "AndroidDownloader.tk(localStorage.getItem('fyp-feed-cache'));"
            )
        }

        // Use universal script injection for all sites
        if (view != null && url != null) {
            // Together with the other callbacks this sends the same page to the injector several
            // times per load.
            WebViewScriptInjector.injectScripts(view, url, myLoadingCf = false)
        }
    }

    @CallSuper
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Errors are only logged; handling is otherwise left to super.
        L(error?.toString(), L.utag(this))
    }

    @CallSuper
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        L("shouldInterceptRequest", request?.url.toString(), L.utag(this))

        // Capture auth headers from Twitter and Instagram requests
        request?.let {
            try {
                val url = it.url.toString()
                
                // Twitter headers
                if (url.contains("twitter.com/")) {
                    // Each header is copied only when present and different from the stored value,
                    // so a request lacking it leaves the previous token in place.
                    if (it.requestHeaders.containsKey("authorization")) {
                        val value = it.requestHeaders["authorization"].orEmpty()
                        if (!TextUtils.equals(value, MediaWebViewClient.twitterAuthorization)) {
                            MediaWebViewClient.twitterAuthorization = value
                        }
                    }

                    if (it.requestHeaders.containsKey("x-csrf-token")) {
                        val value = it.requestHeaders["x-csrf-token"].orEmpty()
                        if (!TextUtils.equals(value, MediaWebViewClient.twitterCsrfToken)) {
                            MediaWebViewClient.twitterCsrfToken = value
                        }
                    }

                    if (it.requestHeaders.containsKey("x-guest-token")) {
                        val value = it.requestHeaders["x-guest-token"].orEmpty()
                        if (!TextUtils.equals(value, MediaWebViewClient.twitterGuestToken)) {
                            MediaWebViewClient.twitterGuestToken = value
                        }
                    }
                }

                // Instagram headers
                if (url.contains("instagram.com/")) {
                    if (it.requestHeaders.containsKey("X-ASBD-ID")) {
                        val value = it.requestHeaders["X-ASBD-ID"].orEmpty()
                        if (!TextUtils.equals(value, MediaWebViewClient.instagramAsbdId)) {
                            MediaWebViewClient.instagramAsbdId = value
                        }
                    }

                    if (it.requestHeaders.containsKey("X-IG-App-ID")) {
                        val value = it.requestHeaders["X-IG-App-ID"].orEmpty()
                        if (!TextUtils.equals(value, MediaWebViewClient.instagramAppId)) {
                            MediaWebViewClient.instagramAppId = value
                        }
                    }

                    if (it.requestHeaders.containsKey("X-CSRFToken")) {
                        val value = it.requestHeaders["X-CSRFToken"].orEmpty()
                        if (!TextUtils.equals(value, MediaWebViewClient.instagramCsrfToken)) {
                            MediaWebViewClient.instagramCsrfToken = value
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the URL or headers is printed and swallowed, and the
                // request still goes on to super.
                e.printStackTrace()
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    @CallSuper
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Skip interstitial pages and load the video page directly
        when {
            // Matching is on the full URL string; a null request becomes the text null and matches
            // neither prefix.
            request?.url.toString().run { startsWith("https://www.pornhub.com/interstitial?") } -> {
                // Without a view nothing can be loaded, yet the navigation is still reported as
                // handled.
                view ?: return true
                try {
                    // 37 is the length of the matched prefix, so only the query string remains and
                    // is appended to the video page path; interstitial?viewkey=abc becomes
                    // view_video.php?viewkey=abc.
                    view.loadUrl("https://www.pornhub.com/view_video.php?${request?.url.toString().substring(37)}")
                    return true
                } catch (e: Exception) {
                    // If the load throws, control falls through to the default handling below
                    // instead of returning true.
                    e.printStackTrace()
                }
            }

            request?.url.toString().run { startsWith("https://www.redtube.com/interstitial?viewkey=") } -> {
                view ?: return true
                try {
                    // 45 is the length of this prefix, so only the viewkey value remains and
                    // becomes the page path; interstitial?viewkey=abc becomes /abc on the same
                    // host.
                    view.loadUrl("https://www.redtube.com/${request?.url.toString().substring(45)}")
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }



        return super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        /**
         * Empty until a matching request is seen; written from shouldInterceptRequest, which
         * WebView runs on a background thread.
         */
        var twitterCsrfToken = ""
        var twitterAuthorization = ""
        var twitterGuestToken = ""

        var instagramAppId = ""
        var instagramCsrfToken = ""
        var instagramAsbdId = ""

        val visitedUrls = hashMapOf<String, Boolean>()
    }
}
