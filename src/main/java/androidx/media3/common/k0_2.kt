package androidx.media3.common

import app.ads.NativeAd
import android.os.RemoteException
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import com.google.android.gms.internal.ads.m10
import com.google.android.gms.internal.ads.z80
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailFragment
import app.events.EventRecord
import p3.r_2
import app.core.MediaShareHelper
import java.io.File

/**
 * target and kind are read per method; each override casts target to the type it expects.
 */
class k0_2(private val target: Any?, val kind: Int) : ListenerSet.Event<Any?>, r1.a_2.a_3, r_2.a_2, g4.b_2.c_2, PopupMenu.OnMenuItemClickListener {

    override fun a(ad: m10) {
        val nativeAd = target as NativeAd
        nativeAd.run {
            // a() is called on the previously held ad before the new one replaces it.
            val oldAd = nativeAd.nativeAd
            oldAd?.a()
            nativeAd.nativeAd = ad

            // Mute the video of the loaded ad, if it has media content
            val content = ad.k()
            if (content != null) {
                val videoController = content.b
                val mediaContent = content.a
                try {
                    // A RemoteException here is only logged, and the mute attempt below still
                    // runs.
                    if (mediaContent.f() != null) {
                        videoController.b(mediaContent.f())
                    }
                } catch (e: RemoteException) {
                    z80.e("Exception occurred while getting video controller", e)
                }
                if (videoController != null) {
                    // The delegate check and the mute call both happen under videoController.a.
                    synchronized(videoController.a) {
                        val delegate = videoController.b
                        if (delegate != null) {
                            try {
                                delegate.k0(true)
                            } catch (e: RemoteException) {
                                z80.e("Unable to call mute on video controller.", e)
                            }
                        }
                    }
                }
            }
            // After a successful load the state is reset: loading ends, the time is recorded and
            // retryCount returns to 0.
            isLoading = false
            loadResult.postValue(true)
            lastLoadTime = System.currentTimeMillis()
            retryCount = 0.0
        }
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> SimpleBasePlayer.d0(target as SimpleBasePlayer.State, p0 as Player.Listener)
            1 -> DefaultAnalyticsCollector.A(target as AnalyticsListener.EventTime, p0 as AnalyticsListener)
            else -> {
                val metadata = target as com.google.android.exoplayer2.r_2
                val listener = p0 as com.google.android.exoplayer2.w_2.c_2
                val ignored = com.google.android.exoplayer2.k_2.j0
                listener.y(metadata)
            }
        }
    }

    override fun execute(): Any? {
        (target as p1.k_2).i.a()
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as ImageDetailFragment
        val companion = ImageDetailFragment.Companion
        when (item.itemId) {
            // With no mediaInfo, both share and delete do nothing.
            R.id.itemShare -> {
                fragment.mediaInfo?.let { itemInfo ->
                    MediaShareHelper.shareMedia(fragment.requireContext(), itemInfo)
                }
            }

            R.id.itemDelete -> {
                fragment.mediaInfo?.let { itemInfo ->
                    File(itemInfo.path).delete()
                    fragment.activity?.finish()
                    org.greenrobot.eventbus.EventBus.getDefault().post(EventRecord(itemInfo.mediaId, EventRecord.EventType.DELETE))
                }
            }
        }
        // True is returned for every item, including ids not handled above.
        return true
    }
}
