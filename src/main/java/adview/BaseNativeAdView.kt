package adview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/** A native ad's view: each subclass names the views its layout gives to the ad's parts. */
abstract class BaseNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    abstract fun getAdView(): NativeAdView
    abstract fun getIconView(): ImageView
    abstract fun getMediaView(): MediaView
    abstract fun getCallActionButtonView(): TextView
    abstract fun getSecondaryView(): TextView
    abstract fun getTertiaryView(): TextView?
    abstract fun getPrimaryView(): TextView
    abstract fun getRatingView(): RatingBar?
}
