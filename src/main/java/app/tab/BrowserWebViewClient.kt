/*
 * Handles a browser tab's WebView navigation events for a TabWebFragment, which it reads and
 * changes directly. Each page start, history update and page finish writes the URL into the
 * address field and into the tab's history through the fragment's view model, and pauses the
 * WebView if the fragment is paused. Page start and history update also clear per-page download
 * state. Page start also decides whether the download frame shows, may show one recommendation
 * dialog, may show an interstitial ad on matching video pages, and passes the URL to the media
 * parser. SSL errors are settled from a stored per-host policy or by a dialog whose answer can be
 * remembered.
 */
package app.tab

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import adblock.AdBlockHosts
import java.io.ByteArrayInputStream
import android.webkit.WebView
import app.ads.InterstitialAdManager
import app.dialog.SslErrorDialog
import app.dialog.SslPolicyManager
import app.event.NavigationState
import app.extractor.MediaWebViewClient
import app.databinding.edtAddress
import app.databinding.frameDownload
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import app.util.CoroutineLauncher
import app.util.setVisible
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import ui.recommend.RecommendWebsiteDialog

/**
 * Every override except onReceivedSslError passes on to MediaWebViewClient; shouldInterceptRequest
 * does so only when the request is not blocked.
 */
class BrowserWebViewClient(private val fragment: TabWebFragment) : MediaWebViewClient() {
    /** A request to a host of the ad-block list gets an empty answer while ad blocking is on. */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // blocks is asked only when the singleton exists; a null instance makes the comparison
        // with true false, so the request goes to the parent.
        if (request != null && AdBlockHosts.instance?.blocks(request.url.toString()) == true) {
            // A zero-byte text/plain body ends the request inside the WebView without fetching the
            // resource.
            return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Repeats the resets and address and history updates done in onPageStarted, so this state is
     * refreshed on every history change too.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        fragment.canCaptureShot = true
        fragment.toggleDownloadFrame(false)
        // Clearing the last source and the pending action drops download data tied to the previous
        // page.
        fragment.mediaParser.lastSource = ""
        fragment.pendingAction = null
        super.doUpdateVisitedHistory(view, url, isReload)
        // A null url is stored as an empty string, while setAddressText still gets the raw,
        // possibly null, url.
        fragment.currentUrl = url ?: ""
        TabWebFragment.setAddressText(fragment.mViewBinding.edtAddress, url)
        // view.title may be null; the URL itself is then stored as the title.
        if (view != null && url != null) {
            fragment.viewModel.updateTabHistory(
                tabId = fragment.tabId,
                title = view.title ?: url,
                newUrl = url,
                isHome = fragment.isHomeShown
            )
        }
        // The second argument is true only when the URL is exactly the bundled homepage asset.
        fragment.moveToTab(fragment.tabId, url == "file:///android_asset/homepage.html")

        // A navigation in a paused fragment pauses the WebView again, so a background tab stays
        // paused.
        if (fragment.isPaused && view != null) {
            view.onPause()
        }
        fragment.mPopupMoreSettingWebView?.let {
            it.setCurrentLink(url ?: "", fragment.isHomeShown)
        }
        // Reloads add no history row. The title is read before the launch, so the coroutine works
        // only on captured values and does not touch the WebView.
        if (view != null && !isReload) {
            val title = view.title
            CoroutineLauncher.launch { fragment.viewModel.addHistory(url, title) }
        }
        // Back is reported as available when the WebView can go back or its URL is not the
        // homepage asset; a first external page with an empty back stack still reports true.
        EventBus.getDefault()
            .post(NavigationState(fragment.mWebView.canGoForward(), fragment.mWebView.canGoBack() || fragment.mWebView.url != "file:///android_asset/homepage.html"))
        // The popup must be set up at this point
        checkNotNull(fragment.mPopupMoreSettingWebView)
        fragment.mWebView.canGoForward()
        if (!fragment.mWebView.canGoBack()) {
            fragment.mWebView.url == "file:///android_asset/homepage.html"
        }
        // Resetting isLoaded lets onPageStarted consider an interstitial again, since it shows one
        // only while isLoaded is false.
        fragment.isLoaded = false
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        // The loading property, not declared in this class, mirrors the fragment's paused flag on
        // each resource load.
        loading = fragment.isPaused
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.currentUrl = url ?: ""
        TabWebFragment.setAddressText(fragment.mViewBinding.edtAddress, url)
        if (view != null && url != null) {
            fragment.viewModel.updateTabHistory(
                tabId = fragment.tabId,
                title = view.title ?: url,
                newUrl = url,
                isHome = fragment.isHomeShown
            )
        }
        if (fragment.isPaused && view != null) {
            view.onPause()
        }
        // Unlike doUpdateVisitedHistory, this passes isHomeShown instead of comparing the URL with
        // the homepage asset.
        fragment.moveToTab(fragment.tabId, fragment.isHomeShown)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.toggleDownloadFrame(false)
        fragment.mediaParser.lastSource = ""
        fragment.pendingAction = null
        super.onPageStarted(view, url, favicon)
        // && binds tighter than ||, so the frame hides for (facebook and remote enabled) or
        // (instagram and enabled) or any tumblr or twitter URL. For example, twitter.com hides it
        // whatever the config says, while facebook.com with remote disabled shows it.
        if (url?.contains("facebook.com") == true && ConfigManager.instance.isRemoteEnabled() || (url?.contains(
                "instagram.com"
            ) == true && ConfigManager.getConfigRemote().isInstagramEnabled())
            || url?.contains("tumblr.com") == true || url?.contains("twitter.com") == true
        ) {
            fragment.mViewBinding.frameDownload.setVisible(false)
        } else {
            fragment.mViewBinding.frameDownload.setVisible(true)

        }
        // At most one warning dialog is shown per page start
        run {
            // Each site block acts only when that site's remote switch is off and its
            // MyApplication flag is still true. The flag is cleared after the dialog shows, so
            // each site's dialog appears at most once until the flag is set again, and return@run
            // skips the remaining sites.
            if (url?.contains("facebook.com") == true) {
                if (!ConfigManager.instance.isRemoteEnabled()) {
                    if (MyApplication.isAdsEnabledD) {
                        // The dialog gets fragment.mWebView.url rather than the url argument, and
                        // its callback loads the URL it returns into this tab.
                        RecommendWebsiteDialog(fragment.mWebView.url.orEmpty()) {
                            fragment.loadUrl(it)
                        }.show(
                            fragment.childFragmentManager,
                            "YoutubeWarning"
                        )
                        MyApplication.isAdsEnabledD = false
                        return@run
                    }
                }
            }
            if (url?.contains("instagram.com") == true) {
                if (!ConfigManager.getConfigRemote().isInstagramEnabled()) {
                    if (MyApplication.isAdsEnabledE) {
                        RecommendWebsiteDialog(fragment.mWebView.url.orEmpty()) {
                            fragment.loadUrl(it)
                        }.show(
                            fragment.childFragmentManager,
                            "YoutubeWarning"
                        )
                        MyApplication.isAdsEnabledE = false
                        return@run
                    }
                }
            }
            // The tiktok block comes last, so it needs no return@run.
            if (url?.contains(".tiktok.") == true) {
                if (!ConfigManager.getConfigRemote().isTiktokEnabled()) {
                    if (MyApplication.isAdsEnabledF) {
                        RecommendWebsiteDialog(fragment.mWebView.url.orEmpty()) {
                            fragment.loadUrl(it)
                        }.show(
                            fragment.childFragmentManager,
                            "YoutubeWarning"
                        )
                        MyApplication.isAdsEnabledF = false
                    }
                }
            }
        }
        // The address field and tab history are written again here, after the frame and dialog
        // decisions.
        fragment.currentUrl = url ?: ""
        TabWebFragment.setAddressText(fragment.mViewBinding.edtAddress, url)
        if (view != null && url != null) {
            fragment.viewModel.updateTabHistory(
                tabId = fragment.tabId,
                title = view.title ?: url,
                newUrl = url,
                isHome = fragment.isHomeShown
            )

            // True when the URL fits one of several fixed video-page patterns, checked by
            // substring or by full-string regex. Most checks lowercase the URL first, but one
            // regex and some substring checks use it as given. The last check needs a path segment
            // of 4 to 100 digits between slashes, so /12345/ passes and /123/ does not.
            val canHandleAds = run {
                (!TextUtils.isEmpty(url) && url.lowercase(Locale.getDefault())
                    .contains(".pornhub.") && url.lowercase(Locale.getDefault())
                    .contains("/view_video")) || (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(
                    "https?://\\w{0,5}.?(xvideos|xv-horezeedipaif)\\d{0,3}.?\\w{0,5}/video.*"
                ) && Regex("https?://\\w{0,5}.?(xvideos|xv-horezeedipaif)\\d{0,3}.?\\w{0,5}/video.*").matches(
                    url.lowercase(
                        Locale.getDefault()
                    )
                )) || (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(
                    "https?://\\w{0,5}.?xnxx\\d{0,3}.?(\\w{0,5}|wapka.cc)/video.*"
                ) && Regex("https?://\\w{0,5}.?xnxx\\d{0,3}.?(\\w{0,5}|wapka.cc)/video.*").matches(
                    url.lowercase(
                        Locale.getDefault()
                    )
                )) || (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(
                    "https://\\w{0,5}.?(xhamster|xhadult|xhtotal|xhfull|xhofficial|xhaccess|xhcontent|megaxh|localxh|xhopen|fullxh|xhspot|xhunlim|xhplanet)\\d{0,3}.?\\w{0,5}/videos.*"
                ) && Regex("https://\\w{0,5}.?(xhamster|xhadult|xhtotal|xhfull|xhofficial|xhaccess|xhcontent|megaxh|localxh|xhopen|fullxh|xhspot|xhunlim|xhplanet)\\d{0,3}.?\\w{0,5}/videos.*").matches(url)) || (!TextUtils.isEmpty(
                    url
                ) && url.lowercase(Locale.getDefault())
                    .contains("youjizz.com/videos/")) || (!TextUtils.isEmpty(url)
                        && url.contains("meldedex.com") && (url.contains("/video/") || url.contains(
                    "/playlist/"
                ))) ||
                        (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(
                            "https?://\\w{0,5}.?(youporn|you-porn|youporngay).?\\w{0,5}/watch.*"
                        ) && Regex("https?://\\w{0,5}.?(youporn|you-porn|youporngay).?\\w{0,5}/watch.*").matches(
                            url.lowercase(
                                Locale.getDefault()
                            )
                        )) ||
                        (!TextUtils.isEmpty(url) && url.lowercase(Locale.getDefault())
                            .contains("pornhubpremium.com/view_video")) ||
                        (!TextUtils.isEmpty(url) && url.contains(".redtube.")) || (!TextUtils.isEmpty(
                    url
                ) && url.lowercase(Locale.getDefault()).contains(".tube8.") && Regex(
                    ".*/([0-9]){4,100}/.*"
                ).matches(url))
            }

            // An ad shows only when the tab has back history, isLoaded is false, the URL matches
            // and the fragment has an activity; the completion callback is empty.
            if (view.canGoBack()) {
                if (!fragment.isLoaded) {
                    if (canHandleAds) {
                        fragment.activity?.let {
                            InterstitialAdManager.getInstance().showAd(it) {
                            }
                        }
                    }
                }
            }
        }
        // Runs on every page start; a null url is passed as an empty string.
        fragment.mediaParser.onProcessLink(url ?: "")
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // currentUrl is cleared for any resource error, since request is not checked for the main
        // frame.
        fragment.currentUrl = ""
    }

    /**
     * The policy is looked up by the host of the WebView's current URL, not of the failing
     * request; a null URL or host gives no policy and leads to the dialog.
     */
    override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {
        //if there is no context, return
        if (fragment.context == null) {
            return
        }

        //get the stored policy for the host of the site we are viewing, if any
        val policy = webView.url?.let { Uri.parse(it).host }?.let { fragment.sslPolicy.policies[it] }

        //1. If the policy is PROCEED, simply proceed
        if (policy == SslPolicyManager.SslPolicyAction.PROCEED) {
            handler.proceed()
            return
        }

        //2. If the policy is CANCEL, simply cancel
        if (policy == SslPolicyManager.SslPolicyAction.CANCEL) {
            handler.cancel()
            return
        }

        //logic to add certificate errors to a list and display them
        var errorCodeMessageCode: Int
        // Each flag set on the SslError adds its message resource in a fixed order; a certificate
        // both expired and untrusted lists two lines.
        val errorMessageArray: MutableList<Int> = ArrayList(1)

        if (error.hasError(SslError.SSL_DATE_INVALID)) {
            errorCodeMessageCode = R.string.message_certificate_date_invalid
            errorMessageArray.add(errorCodeMessageCode)
        }
        if (error.hasError(SslError.SSL_EXPIRED)) {
            errorCodeMessageCode = R.string.message_certificate_expired
            errorMessageArray.add(errorCodeMessageCode)
        }
        if (error.hasError(SslError.SSL_IDMISMATCH)) {
            errorCodeMessageCode = R.string.message_certificate_domain_mismatch
            errorMessageArray.add(errorCodeMessageCode)
        }
        if (error.hasError(SslError.SSL_NOTYETVALID)) {
            errorCodeMessageCode = R.string.message_certificate_not_yet_valid
            errorMessageArray.add(errorCodeMessageCode)
        }
        if (error.hasError(SslError.SSL_UNTRUSTED)) {
            errorCodeMessageCode = R.string.message_certificate_untrusted
            errorMessageArray.add(errorCodeMessageCode)
        }
        if (error.hasError(SslError.SSL_INVALID)) {
            errorCodeMessageCode = R.string.message_certificate_invalid
            errorMessageArray.add(errorCodeMessageCode)
        }

        val alertMessage = StringBuilder()
        for (errorCode in errorMessageArray) {
            // Each message becomes its own line prefixed with " - ".
            alertMessage.append(" - ").append(fragment.getString(errorCode)).append('\n')
        }

        val alertMessageTitle: String = fragment.getString(R.string.message_insecure_connection) + "\n" + alertMessage + "\n" + fragment.getString(R.string.message_insecure_connection2)
        val sslErrorDialog = SslErrorDialog(context = fragment.context!!)
        val title = fragment.getString(R.string.title_warning)
        // The Boolean passed to onConfirm and onCancel decides whether the choice is stored, and
        // the handler is answered either way. setPolicy gets the full URL, or an empty string if
        // it is null, while the lookup above keys by host.
        sslErrorDialog.onConfirm = {
            if (it) {
                fragment.sslPolicy.setPolicy(webView.url ?: "",
                    SslPolicyManager.SslPolicyAction.PROCEED
                )
            }
            handler.proceed()
        }
        sslErrorDialog.onCancel = {
            if (it) {
                fragment.sslPolicy.setPolicy(url = webView.url ?: "", action = SslPolicyManager.SslPolicyAction.CANCEL)
            }
            handler.cancel()

        }
        sslErrorDialog.viewBinding.apply {
            tvTitle.text = title
            tvContent.text = alertMessageTitle
            tvContent.setVisible(true)
            // The button labels are literal strings, unlike the title and content, which come from
            // resources.
            tvOk.text = "Yes"
            tvCancel.text = "No"
            tvCancel.setVisible(true)
        }
        // Past this point the handler is answered only from the onConfirm and onCancel callbacks.
        sslErrorDialog.show()
    }
}
