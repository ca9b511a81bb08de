package app.ads

import android.widget.FrameLayout
import util.ViewUtils2

/** Collapses the banner's container when no banner could be loaded. */
class BannerListener(private val layout: FrameLayout) : s3.c_2() {
    override fun b(error: s3.l_2) {
        ViewUtils2.hideLayout(layout)
    }
}
