/*
 * Opens Instagram's start page in a WebView and closes with RESULT_OK once the WebView's cookies
 * show a logged-in user. Back closes the screen with RESULT_CANCELED. A chrome client drives a
 * progress bar, and a WebViewClient checks the cookies on each history update.
 */
package com.dorvetor.freedownloadvideo.ui.instagram.login

import ui.activity.BaseBindingActivity
import android.app.Activity
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebLoginBinding
import java.util.regex.Pattern
import util.ViewUtils2

class LoginInstagramActivity : BaseBindingActivity<WebLoginBinding>() {

    val instagramUrl = "https://www.instagram.com/"

    override fun init() {
        ViewUtils2.setupWebView(mViewBinding.webView, this, CookieWebViewClient())
        mViewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mViewBinding.progressWebView.progress = newProgress
                // The bar stays visible until loading reaches 100.
                ViewUtils2.setVisible(mViewBinding.progressWebView, newProgress != 100)
            }
        }
        mViewBinding.webView.loadUrl(instagramUrl)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun inflateBinding(inflater: LayoutInflater): WebLoginBinding {
        return WebLoginBinding.inflate(inflater)
    }

    inner class CookieWebViewClient : WebViewClient() {
        /**
         * Runs on every history update, including redirects, so a login is noticed as soon as
         * navigation changes.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            CookieManager.getInstance().getCookie("https://www.instagram.com")
            val cookieString = CookieManager.getInstance().getCookie("https://www.instagram.com")
            // Logged in once both a user id and a session id cookie are present
            val mUserMatcher = if (cookieString != null) {
                // Example: "ds_user_id=12345; sessionid=678..." yields group() "ds_user_id=12345".
                // The value must be digits directly after the equals sign.
                Pattern.compile("(ds_user_id=)([0-9]+)").matcher(cookieString)
            } else {
                null
            }
            // Short-circuiting means the sessionid matcher only runs when the cookie string was
            // non-null and a user id was found.
            val isLoggedIn = mUserMatcher != null && mUserMatcher.find() &&
                    mUserMatcher.group() != "ds_user_id=-1" &&
                    Pattern.compile("(sessionid=)([0-9]+)").matcher(cookieString).let {
                        it.find() && it.group() != "sessionid=-1"
                    }
            if (isLoggedIn) {
                // The result is set before finishing so the caller receives it.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            CookieManager.getInstance().getCookie("https://www.instagram.com")
        }
    }
}
