/*
 * Groups JVM-static helpers in a singleton that also implements v1_2. It holds a fixed array of
 * Lottie attribute ids, an override of zza_2 and a Fragment extension that resolves a ViewModel.
 * getViewModel passes its qualifier, state, owner, class and parameters unchanged to n6_2.d,
 * together with a value that q2_2.b derives from the fragment.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.ads.q2_2
import com.google.android.gms.internal.measurement.gb_2
import com.google.android.gms.internal.measurement.n6_2
import com.dorvetor.freedownloadvideo.R
import i5.v1_2
import i5.x1_2
import kotlin.reflect.KClass

object ViewModelHelper : v1_2 {

    @JvmField
    val lottieAttributes = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds,
            R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_speed,
            R.attr.lottie_url,
    )

    override fun zza_2(): Any? {
        // Touches x1_2 so that its static state is initialised first
        x1_2.a_5
        return gb_2.y.zza().q()
    }

    @JvmStatic
    suspend fun requireFrame() {
    }

    @JvmStatic
    fun Fragment.getViewModel(
        qualifier: ae.a_2?,
        state: (() -> Any?)?,
        owner: () -> Any?,
        clazz: KClass<out ViewModel>?,
        parameters: (() -> Any?)?
    ): ViewModel = n6_2.d(q2_2.b(this), qualifier, state, owner, clazz, parameters)

}
