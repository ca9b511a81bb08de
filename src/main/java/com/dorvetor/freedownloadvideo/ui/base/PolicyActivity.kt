/*
 * Shows a privacy policy page in a WebView hosted by a binding activity: inflateBinding creates a
 * WebLoginBinding, and init reads it back through binding<WebLoginBinding>(), sets up the WebView,
 * ties a progress bar to page loading and then loads policyUrl.
 */
package com.dorvetor.freedownloadvideo.ui.base

import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import ui.activity.BaseBindingActivity
import app.databinding.WebLoginBinding
import extensions.setupWebView
import extensions.visibleGone

class PolicyActivity : BaseBindingActivity<ViewBinding>() {

    val policyUrl = "https://policy.example/privacy"

    /**
     * The declared return type is the generic ViewBinding, so each use in init casts it back to
     * WebLoginBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return WebLoginBinding.inflate(inflater)
    }

    override fun init() {
        binding<WebLoginBinding>().webView.run {
            setupWebView(this@PolicyActivity, WebViewClient())
            setWebChromeClient(object: WebChromeClient() {

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding<WebLoginBinding>().progressWebView.progress = newProgress
                    // visibleGone receives true for any progress except 100, so the bar is shown
                    // during loading (for example at 40) and gone once loading completes.
                    binding<WebLoginBinding>().progressWebView.visibleGone(newProgress != 100)
                }
            })
        }

        binding<WebLoginBinding>().webView.loadUrl(policyUrl)
    }
}
