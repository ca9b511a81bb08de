/*
 * Builds a banner view sized to the device, sets its container's height to match, and starts a
 * request on it. The width is the screen width in dp. The height is chosen from width bands and
 * clamped between 50 and the smaller of 90 or 15% of the screen height. A BannerListener is
 * attached with the container, and getInstance hands out one shared BannerAd.
 */
package app.ads

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.gms.internal.ads.pl2
import com.google.android.gms.internal.ads.s80
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import kotlin.math.roundToInt

class BannerAd {

    fun loadBanner(context: Context, layout: FrameLayout) {
        // Set visible first, since the same container may have been hidden earlier through
        // ViewUtils2.hideLayout.
        layout.visibility = View.VISIBLE
        val adView = s3.h_2(context).apply {
            setAdUnitId(context.getString(R.string.ad_banner_id))


            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            val displayMetrics = MyApplication.appContext.resources.displayMetrics
            val mAdWidthPixels = displayMetrics.widthPixels.toFloat()

            // Screen width in dp, truncated: 1080 px at density 2.625 gives 411.
            val adWidth = (mAdWidthPixels / displayMetrics.density).toInt()

            val adSize = s3.g_2.i

            // Anchored adaptive banner size, computed from the screen height and the ad width.
            val adsUtil: pl2 = s80.b
            val context1 = if (context.applicationContext != null) {
                context.applicationContext
            } else {
                context
            }
            val resources: Resources? = context1.resources

            val displayMetrics1: DisplayMetrics? = resources?.displayMetrics
            // Screen height in dp, rounded. It is -1 when the resources, metrics or configuration
            // are missing, and that case selects s3.g_2.q below.
            val adSize1: Int = if (resources != null && displayMetrics1 != null && resources.configuration != null
            ) {
                Math.round(displayMetrics1.heightPixels / displayMetrics1.density)
            } else -1

            val landscapeAnchoredAdaptiveBannerAdSize = if (adSize1 == -1) {
                s3.g_2.q
            } else {
                // Example: a screen 891 dp tall gives round(133.65) = 134, so the cap stays at 90.
                val lowerAnchorAdSize = Math.min(90, Math.round(adSize1 * 0.15f))

                // Width bands: 411 dp falls into the last one, round(411 / 320 * 50) = 64, and
                // max(min(64, 90), 50) keeps 64.
                val adSizeLph = if (adWidth > 655) {
                    Math.round(adWidth / 728.0f * 90.0f)
                } else if (adWidth > 632) {
                    81
                } else if (adWidth > 526) {
                    Math.round(adWidth / 468.0f * 60.0f)
                } else if (adWidth > 432) {
                    68
                } else {
                    Math.round(adWidth / 320.0f * 50.0f)
                }
                s3.g_2(
                    adWidth,
                    Math.max(
                        Math.min(adSizeLph, lowerAnchorAdSize),
                        50
                    )
                )
            }

            landscapeAnchoredAdaptiveBannerAdSize.d = true
            this.adSize = landscapeAnchoredAdaptiveBannerAdSize

            val currentAdSize = this.adSize!!
            val scale = MyApplication.appContext.resources.displayMetrics.density
            val adHeightPixels = currentAdSize.b

            // The value read from b is treated as dp and scaled by density: 64 × 2.625 = 168 px
            // for the container height.
            layout.layoutParams.height = (adHeightPixels * scale).roundToInt()

            layout.addView(this)

            val adRequest = s3.f_2(s3.f_2.a_2())
            setAdListener(BannerListener(layout))
            a(adRequest)
        }
    }

    companion object {
        private var instance: BannerAd? = null

        fun getInstance(): BannerAd {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                synchronized(this) {
                    if (instance == null) {
                        instance = BannerAd()
                    }
                }
            }
            return instance!!
        }
    }
}
