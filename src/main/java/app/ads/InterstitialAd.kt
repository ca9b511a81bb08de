/*
 * Keeps one interstitial ad ready per ad unit and shows it on request. loadAd starts a request
 * only when no ad is loaded or in flight and the remote config allows it; a failed request retries
 * with growing delays until five failures. showAd shows the loaded ad through FullScreenCallback
 * when the config allows; otherwise it asks for a new ad and reports false at once. Two shared
 * instances exist: a regular one and a web view one, whose showing also needs the web view flag.
 */
package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import util.DisplayUtils

class InterstitialAd(
    val adUnitId: String,
) {
    /**
     * Once failCount reaches this value, no further retry is scheduled.
     */
    val maxFailCount = 5

    var loadedAd: c4.a_2? = null
    var loading: Boolean = false
    /**
     * Set only on the web view instance; it makes showAd also require
     * isWebViewInterstitialEnabled.
     */
    var isWebView: Boolean = false
    /**
     * Counts consecutive failed loads and is reset to 0 by a successful one. It is a Double and is
     * used directly as the exponent of the delay.
     */
    var failCount = 0.0

    /**
     * Loads an interstitial ad unless one is already loaded or loading
     * and the remote config allows interstitial ads.
     *
     * @param activity activity used to load the ad
     */
    fun loadAd(activity: Activity) {
        if (loadedAd != null || loading) {
            return
        }

        ConfigManager.getConfigRemote().let {
            if (!it.isEnabled()) {
                return
            }
            if (it.isInterstitialEnabled() != true) {
                return
            }
        }


        // Set before the request so that repeated calls return early until a callback clears it.
        loading = true
        val adRequest: s3.f_2 = s3.f_2(s3.f_2.a_2())
        c4.a_2.b(
            activity,
            adUnitId,
            adRequest,
            object : c4.b_2() {
                override fun b(interstitialAd: c4.a_2) {
                    loadedAd = interstitialAd
                    loading = false

                    failCount = 0.0
                }

                override fun a(loadAdError: s3.l_2) {
                    loadedAd = null
                    loading = false
                    failCount += 1
                    // Delays: failure 1 waits 2 s, failure 2 waits 4 s, failure 3 waits 8 s and
                    // failure 4 waits 16 s; the fifth failure schedules nothing.
                    if (failCount < maxFailCount) {
                        // Exponential backoff, capped at 2^6 seconds.
                        val next = failCount
                        var exp = 6.0
                        if (exp > next) exp = next
                        val logId =
                            TimeUnit.SECONDS.toMillis(2.0.pow(exp).toLong())
                        DisplayUtils.postDelayed(logId) { loadAd(activity) }
                    }
                    Objects.toString(loadAdError.e)
                }
            }

        )
    }

    /** Preloads the ad for a screen that will show it (HomeActivity). */
    fun attach(activity: Activity) = loadAd(activity)

    /**
     * Shows the loaded ad, or requests a new one and reports that nothing was shown.
     *
     * @param activity activity that shows the ad
     * @param afterDismissedAd called with false when no ad could be shown
     */
    fun showAd(activity: FragmentActivity, afterDismissedAd: (Boolean) -> Unit) {
        // The == true checks make a null config answer count as off. The master isEnabled switch
        // is not checked here.
        val showAd =
            (loadedAd != null && (if (!isWebView) true else ConfigManager.getConfigRemote().isWebViewInterstitialEnabled() == true)) &&
                    (ConfigManager.getConfigRemote().isInterstitialEnabled() == true)
        if (showAd) {
            loadedAd?.c(
                    FullScreenCallback(
                        this@InterstitialAd,
                        afterDismissedAd,
                        activity
                    )
                )

            loadedAd?.e(activity)
        } else {
            // Falls back to loadAd, whose own guards still apply, and reports false straight away
            // so the caller does not wait for a dismissal.
            loadAd(activity)
            afterDismissedAd(false)
        }
    }

    companion object {
        fun getWebViewInstance(): InterstitialAd {
            if (webViewInstance == null) {
                synchronized(this) {
                    if (webViewInstance == null) {
                        // The web view instance uses its own unit id and has isWebView set before
                        // it is published.
                        webViewInstance = InterstitialAd(
                            MyApplication.appContext
                                .getString(R.string.ad_inter_id_webview)
                        ).apply { isWebView = true }
                    }
                }
            }

            return webViewInstance!!
        }

        private var instance: InterstitialAd? = null
        private var webViewInstance: InterstitialAd? = null

        fun getInstance(): InterstitialAd {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = InterstitialAd(
                            MyApplication.appContext.getString(R.string.ad_inter_id)
                        )
                    }
                }
            }
            return instance!!
        }
    }
}

typealias InterstitialAdManager = InterstitialAd
