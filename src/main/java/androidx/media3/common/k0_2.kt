/*
 * Handles two callbacks, and which one runs depends on the interface the caller uses. a treats
 * target as a NativeAd: it replaces the stored ad, tries to mute the new ad's video, then clears
 * the loading flag, posts success and resets the retry state. onMenuItemClick treats target as an
 * ImageDetailFragment and either shares the shown media or deletes its file. Both paths do nothing
 * for the media when the fragment has no mediaInfo.
 */
package androidx.media3.common

import app.ads.NativeAd
import android.os.RemoteException
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.google.android.gms.internal.ads.m10
import com.google.android.gms.internal.ads.z80
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailFragment
import app.events.EventRecord
import app.core.MediaShareHelper
import java.io.File

/**
 * target must be a NativeAd when this is used as the ad callback and an ImageDetailFragment when
 * used as the menu listener; a mismatch throws ClassCastException.
 */
class k0_2(private val target: Any?, val kind: Int) : g4.b_2.c_2, PopupMenu.OnMenuItemClickListener {

    override fun a(ad: m10) {
        val nativeAd = target as NativeAd
        nativeAd.run {
            // The previous ad's a() is called before it is replaced, and a null previous ad is
            // skipped.
            val oldAd = nativeAd.nativeAd
            oldAd?.a()
            nativeAd.nativeAd = ad

            // Mute the video of the loaded ad, if it has media content
            val content = ad.k()
            if (content != null) {
                val videoController = content.b
                val mediaContent = content.a
                // A RemoteException while passing the media content's f() to the controller is
                // logged, and the mute step still runs.
                try {
                    if (mediaContent.f() != null) {
                        videoController.b(mediaContent.f())
                    }
                } catch (e: RemoteException) {
                    z80.e("Exception occurred while getting video controller", e)
                }
                if (videoController != null) {
                    // The delegate is read, null-checked and called while holding
                    // videoController.a.
                    synchronized(videoController.a) {
                        val delegate = videoController.b
                        if (delegate != null) {
                            try {
                                // Passes true, which the logged message ties to muting.
                                delegate.k0(true)
                            } catch (e: RemoteException) {
                                z80.e("Unable to call mute on video controller.", e)
                            }
                        }
                    }
                }
            }
            // The load state is updated only after the swap: loading is cleared, true is posted to
            // observers, the time is stamped in milliseconds and retryCount goes back to 0.0.
            isLoading = false
            loadResult.postValue(true)
            lastLoadTime = System.currentTimeMillis()
            retryCount = 0.0
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as ImageDetailFragment
        val companion = ImageDetailFragment.Companion
        when (item.itemId) {
            R.id.itemShare -> {
                // Both actions do nothing when mediaInfo is null.
                fragment.mediaInfo?.let { itemInfo ->
                    MediaShareHelper.shareMedia(fragment.requireContext(), itemInfo)
                }
            }

            R.id.itemDelete -> {
                // The result of File.delete is ignored, so the activity finishes and a DELETE
                // EventRecord with the media id is posted on the default EventBus even when
                // deletion fails.
                fragment.mediaInfo?.let { itemInfo ->
                    File(itemInfo.path).delete()
                    fragment.activity?.finish()
                    org.greenrobot.eventbus.EventBus.getDefault().post(EventRecord(itemInfo.mediaId, EventRecord.EventType.DELETE))
                }
            }
        }
        // Returns true for every item, including unmatched ids, so the click is always reported as
        // handled.
        return true
    }
}
