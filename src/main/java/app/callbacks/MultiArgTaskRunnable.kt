package app.callbacks

import android.content.Intent
import androidx.constraintlayout.core.motion.utils.a_2
import app.async.AsyncLoader
import app.databinding.MainScreenBinding
import app.home.tabs.HomeWrapFragment
import app.params.LoadParams
import app.rest.ApiResponse
import app.rest.CallbackCallFactory
import app.rest.ResponseCallback
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.n_2
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import java.io.IOException

// Runs one of several deferred actions with up to three captured values, chosen by kind.
class MultiArgTaskRunnable(
    private val first: Any,
    private val second: Any,
    private val kind: Int,
    private val third: Any?,
) : Runnable {
    /**
     * Each kind casts the three captured values to fixed types; a mismatch throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                first as DrmSessionEventListener.EventDispatcher
                second as DrmSessionEventListener
                (third as Exception)
                second.k(first.a, first.b, third)
            }
            1 -> {
                (first as AsyncLoader.Request)
                second as n_2
                third as LoadParams?
                run {
                    // The loader is reset before the new load so the request starts from a clean
                    // state.
                    first.loader.reset()
                    first.loader.load(second, third)
                }
            }
            2 -> {
                first as HomeActivity
                (second as String)
                (third as Intent?)
                // Switches to the tab item only if another item is selected, which avoids a
                // reselect.
                if ((first.binding as MainScreenBinding).bottomNav.selectedItemId != R.id.item_tab) {
                    (first.binding as MainScreenBinding).bottomNav.setSelectedItemId(R.id.item_tab)
                }
                (first.homeFragment.value as HomeWrapFragment).openLink(second, null, false, false)
                // The shared text is removed after it is opened, so the same intent does not open
                // the link a second time.
                third?.removeExtra(Intent.EXTRA_TEXT)

                a_2.c()[1]
            }
            else -> {
                first as CallbackCallFactory.CallbackCall.ForwardingCallback
                second as ResponseCallback
                third as ApiResponse
                val call = first.outer
                // A call cancelled before delivery reports an IOException instead of passing the
                // response on.
                if (call.delegate.isCanceled()) {
                    second.onFailure(call, IOException("Canceled"))
                } else {
                    second.onResponse(call, third)
                }
            }
        }
    }
}
