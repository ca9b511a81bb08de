/*
 * A NativeAd slot kept as a lazily built singleton, so its cached ad and load state persist across
 * callers.
 */
package app.ads

import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R

class NativeAdSecondary (
    adsId: String,
    refreshEnabled: Boolean = true
) : NativeAd(adsId, refreshEnabled) {
    companion object {
        private var instance: NativeAdSecondary? = null
        /**
         * Uses the ad_native_id resource, the same one as the other slots, with refreshEnabled at
         * its default of true.
         */
        fun getInstance(): NativeAdSecondary {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NativeAdSecondary(
                            MyApplication.appContext
                                .getString(R.string.ad_native_id)
                        )
                    }
                }
            }
            return instance!!
        }
    }
}
