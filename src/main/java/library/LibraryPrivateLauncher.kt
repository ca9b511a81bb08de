package library

import android.content.Intent
import app.ads.InterstitialAd

/**
 * Result callback that shows an interstitial ad on the fragment's activity, whatever the result
 * code or data.
 */
class LibraryPrivateLauncher(private val fragment: LibraryFragment) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        InterstitialAd.getInstance().showAd(
            fragment.requireActivity(),
            LibraryNoOpCallback
        )
    }
}
