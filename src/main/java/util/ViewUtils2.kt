package util

import android.view.View
import android.widget.FrameLayout

object ViewUtils2 {
    /** Collapses an ad container (BannerAd.loadBanner shows it again). */
    fun hideLayout(layout: FrameLayout) {
        layout.visibility = View.GONE
    }
}
