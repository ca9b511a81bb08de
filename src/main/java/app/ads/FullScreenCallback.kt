package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Once the shown interstitial is dismissed: drops it, loads the next one and lets the caller go on. */
class FullScreenCallback(
    private val ad: InterstitialAd,
    private val afterDismissedAd: (Boolean) -> Unit,
    private val activity: Activity,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        ad.loadedAd = null
        ad.loadAd(activity)
        afterDismissedAd(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        ad.loadedAd = null
        ad.loadAd(activity)
        afterDismissedAd(false)
    }
}
