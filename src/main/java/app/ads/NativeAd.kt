/*
 * Manages one cached native ad per slot: it loads the ad with retries, keeps it for three minutes
 * and places it in a FrameLayout. loadIfNeeded returns early when the config is disabled, a load
 * is running or the cache is fresh; otherwise loadAd builds the request. The request's listener
 * swaps in the new ad and posts true to loadResult. Failures retry with growing delays and post
 * false only when no earlier ad is cached. showNativeAd and sizeLayout read the cached ad to fill
 * or collapse the container.
 */
package app.ads

import adviews.AlternateNativeAdLayout
import adviews.DefaultNativeAdLayout
import adviews.NativeAdLayout
import android.content.Context
import android.os.RemoteException
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.internal.ads.bq
import com.google.android.gms.internal.ads.o10
import com.google.android.gms.internal.ads.z80
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.MyApplication
import extensions.setLayoutSize
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import s3.t_2
import util.DisplayUtils
import util.ViewUtils2
import z3.i0_2
import z3.v3_2

abstract class NativeAd(
    adsId: String,
    refreshEnabled: Boolean = true
) : AdBase(adsId, refreshEnabled) {
    companion object {
        const val initialRetryCount = 0
        /**
         * Hides the layout only when the remote config is disabled; when it is enabled, the layout
         * is left as it is.
         */
        fun hideLayout(layout: FrameLayout) {
            if (!ConfigManager.getConfigRemote().isEnabled()) {
                ViewUtils2.hideLayout(layout)
            }
        }
    }

    var nativeAd: g4.b_2? = null

    /**
     * Counts consecutive failed loads; only a successful load sets it back to 0.
     */
    var retryCount = initialRetryCount.toDouble()
    val maxRetries = 5.0

    /**
     * Shows the loaded native ad in the layout.
     *
     * @param context context used to create the ad view
     * @param layout container of the ad view
     */
    fun showNativeAd(context: Context, layout: FrameLayout) {

        ConfigManager.getConfigRemote().let {
            if (!it.isEnabled()) {
                ViewUtils2.hideLayout(layout)
                return
            }
        }

        nativeAd?.let { nativeAd ->
            layout.visibility = android.view.View.VISIBLE
            layout.removeAllViews()
            var adView: NativeAdLayout? = null
            for (i in 0 until layout.childCount) {
                val view = layout.getChildAt(i)
                if (view is NativeAdLayout) {
                    adView = view
                    break
                }
            }
            if (adView == null) {
                // removeAllViews ran just before, so the search finds nothing and a new layout is
                // built on each call: DefaultNativeAdLayout when refreshEnabled is true, otherwise
                // AlternateNativeAdLayout.
                adView = if (refreshEnabled) {
                    DefaultNativeAdLayout(context, null)
                } else {
                    AlternateNativeAdLayout(context, null)
                }
            }
            adView.setNativeAd(nativeAd)

            layout.addView(adView)
        }
    }

    fun sizeLayout(layout: FrameLayout) {
        ConfigManager.getConfigRemote().let {
            if (it.isEnabled() && nativeAd != null) {
                layout.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                // Collapses to zero size when ads are off or no ad is cached yet.
                layout.setLayoutSize(0, 0)
            }
        }
    }

    /**
     * Loads a native ad when none is loading and the cached one is missing or expired.
     */
    fun loadIfNeeded() {
        ConfigManager.getConfigRemote().let {
            if (!it.isEnabled()) return
        }
        if (loading) return
        // A cached ad is reused while its age is at most cacheDurationMs. Loaded 120000 ms ago, it
        // is kept; at 200000 ms, a new load starts.
        if (nativeAd != null && (System.currentTimeMillis().minus(lastLoadTime) <= cacheDurationMs)) {
            return
        }
        loadAd()
    }

    fun loadAd() {
        // loading stays true through scheduled retries, so loadIfNeeded cannot start a second load
        // meanwhile. The success listener, the final failure or the d override clears it.
        loading = true

        val builder = s3.e_2.a_2(MyApplication.appContext, adsId)
        val client: i0_2 = builder.b

        try {
            client.n4(o10 { ad ->
                loading = false

                // The previous ad's a() is called before the new ad replaces it.
                this.nativeAd?.a()
                this.nativeAd = ad
                // postValue allows this callback to run off the main thread; lastLoadTime then
                // restarts the cache window.
                loadResult.postValue(true)
                lastLoadTime = System.currentTimeMillis()
                retryCount = 0.0
            })
        } catch (e: RemoteException) {
            z80.h("Failed to add google native ad listener", e)
        }

        builder.b(object : s3.c_2() {
                override fun b(loadAdError: s3.l_2) {
                    retryCount++
                    if (retryCount < maxRetries) {
                        // Exponential backoff, capped at 2^6 seconds.
                        val next = retryCount
                        // Failures 1 to 4 wait 2, 4, 8 and 16 s; the fifth failure clears loading
                        // and stops retrying.
                        val exp = if (6.0 > next) next else 6.0
                        val retryDelayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(exp).toLong())

                        DisplayUtils.postDelayed(retryDelayMillis) {
                            loadAd()
                        }
                    } else {
                        loading = false
                    }
                    // When an earlier ad is still cached, a failure posts nothing.
                    if (nativeAd == null) {
                        loadResult.postValue(false)
                    }
                }

                override fun d() {
                    loading = false
                }
            })

        // Native ad options with the builder's default settings.
        val optionsBuilder = g4.c_2.a_2()
        val returnUrlsForImageAssets = optionsBuilder.a
        val mediaAspectRatio = optionsBuilder.b
        val requestMultipleImages = optionsBuilder.c
        val adChoicesPlacement = optionsBuilder.e
        val videoOptions: t_2? = optionsBuilder.d
        val requestCustomMuteThisAd = optionsBuilder.f
        val flagG = optionsBuilder.g
        val valueH = optionsBuilder.h
        var valueI = optionsBuilder.i
        try {
            val videoOptionsParcel = if (videoOptions != null) v3_2(videoOptions) else null
            valueI--
            client.k1(
                bq(
                    4,
                    returnUrlsForImageAssets,
                    -1,
                    requestMultipleImages,
                    adChoicesPlacement,
                    videoOptionsParcel,
                    requestCustomMuteThisAd,
                    mediaAspectRatio,
                    valueH,
                    flagG,
                    valueI
                )
            )
        } catch (e: RemoteException) {
            z80.h("Failed to specify native ad options", e)
        }

        val adLoader: s3.e_2 = builder.a()

        // The loader is taken from the builder only after the listeners and options are set, and
        // then it receives a fresh request.
        adLoader.a(s3.f_2(s3.f_2.a_2()))
    }
}

/**
 * Hides unconditionally, unlike the companion hideLayout, which checks the remote config first.
 */
fun FrameLayout.hideLayout() = ViewUtils2.hideLayout(this)
