/*
 * Routes a banner request: when the remote config is enabled, the shared BannerAd fills the
 * layout, otherwise ViewUtils2 hides it.
 */
package app.ads

import android.content.Context
import android.widget.FrameLayout
import com.dorvetor.freedownloadvideo.ConfigManager
import util.ViewUtils2

class AdHelper {
        fun showBanner(context: Context, layout: FrameLayout) {
            if (ConfigManager.getConfigRemote().isEnabled()) {
                BannerAd.getInstance().loadBanner(context, layout)
            } else {
                ViewUtils2.hideLayout(layout)
            }
        }

    companion object{
        private var instance: AdHelper? = null

        /**
         * Creates the single AdHelper lazily on the first call and returns that same one
         * afterwards.
         */
        fun getInstance(): AdHelper {
            if (instance == null) {
                instance = AdHelper()
            }
            return instance!!
        }
    }
}
