/*
 * Loads one app open ad at a time when the remote config is enabled and shows it once. loadAd
 * stores the result in openAd. showAd takes the ad out, shows it, and runs the continuation when
 * it is dismissed or fails to show; with no ad loaded, it runs the continuation at once.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.R
import java.util.Objects

class OpenAppAd() {

    var openAd: u3.a_2? = null
    var loading = false
    var retriesExhausted = false
    var retryCount = 0

    fun loadAd(context: Context) {
        // Returns early while a request is in flight or an ad is waiting, so at most one ad is
        // held.
        if (loading || openAd != null) return
        ConfigManager.getConfigRemote().let {
            if (!it.isEnabled()) {
                return
            }
        }
        val request: s3.f_2 = s3.f_2(s3.f_2.a_2())
        loading = true
        u3.a_2.b(
            context,
            context.getString(
                R.string.ad_open_app_id
            ),
            request,
            object : u3.a_2.a_3() {
                override fun a(loadAdError: s3.l_2) {
                    openAd = null
                    loading = false
                    // With retryCount at its initial 0, the first failure marks retries as
                    // exhausted. A positive count retries at once, with no delay, using one fewer
                    // retry each time.
                    if (retryCount <= 0) {
                        retriesExhausted = true
                    } else {
                        retryCount -= 1
                        loadAd(context)
                    }
                    Objects.toString(loadAdError.e)
                }

                override fun b(appOpenAd: u3.a_2) {
                    openAd = appOpenAd
                    retriesExhausted = false
                    loading = false
                }
            })
    }

    /** Shows the loaded ad, then goes on with [after]; without one it goes on at once. */
    fun showAd(activity: Activity, after: () -> Unit) {
        val ad = openAd ?: return after()
        // Cleared before showing, so the same ad is not shown twice and loadAd may fetch another.
        openAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = after()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = after()
        })
        ad.show(activity)
    }
}
