package adviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The view a loaded native ad is shown in (NativeAd.showNativeAd). */
abstract class NativeAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var nativeAd: g4.b_2? = null
        private set

    open fun setNativeAd(nativeAd: g4.b_2) {
        this.nativeAd = nativeAd
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, adHeight()))
    }

    abstract fun adHeight(): Int
}

/** The native ad view of the ads that refresh: a full-width card. */
class DefaultNativeAdLayout(context: Context, attrs: AttributeSet?) : NativeAdLayout(context, attrs) {
    override fun adHeight() = (120 * resources.displayMetrics.density).toInt()
}

/** The native ad view of the ads that don't refresh: a compact row. */
class AlternateNativeAdLayout(context: Context, attrs: AttributeSet?) : NativeAdLayout(context, attrs) {
    override fun adHeight() = (60 * resources.displayMetrics.density).toInt()
}
