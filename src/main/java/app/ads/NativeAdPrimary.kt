/*
 * A native ad slot with its own cache, loading flag and retry count, reached through one shared
 * instance.
 */
package app.ads

import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R

class NativeAdPrimary(
    adsId: String,
    refreshEnabled: Boolean = true
) : NativeAd(adsId, refreshEnabled) {
    companion object {
        private var instance: NativeAdPrimary? = null
        /**
         * Created lazily with the ad_native_id unit and refreshEnabled left true, so showNativeAd
         * builds a DefaultNativeAdLayout.
         */
        fun getInstance(): NativeAdPrimary {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NativeAdPrimary(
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
