/*
 * A NativeAd slot with a single shared instance; its loading, caching and display all come from
 * NativeAd.
 */
package app.ads

import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R

class NativeAdTertiary(
    adsId: String,
    refreshEnabled: Boolean = true
) : NativeAd(adsId, refreshEnabled) {
    companion object {
        private var instance: NativeAdTertiary? = null
        /**
         * Creation is lazy and guarded by a lock; the unit id is read from ad_native_id, and
         * refreshEnabled defaults to true.
         */
        fun getInstance(): NativeAdTertiary {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NativeAdTertiary(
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
