/*
 * Packs one deferred action and its two arguments into a Runnable, and kind chooses which action
 * run performs. Each branch casts first and second to the types that action needs, so the
 * constructor arguments must match the kind or run throws ClassCastException. Kind 4 releases an
 * AudioTrack and then, under DefaultAudioSink.g0, decrements the shared counter i0. When that
 * counter reaches zero, it shuts down DefaultAudioSink.h0 and sets it to null.
 */
package androidx.media3.common

import app.ads.InterstitialAd
import android.app.Activity
import android.media.AudioTrack
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.google.android.exoplayer2.audio.DefaultAudioSink

/**
 * Any kind outside 0 to 5 falls into the last branch, which loads an interstitial ad.
 */
class f1_2(private val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                SimpleBasePlayer.C(first as SimpleBasePlayer, second as com.google.common.util.concurrent.m_2<Any?>)
                return
            }
            1 -> {
                Util.c(first as com.google.common.util.concurrent.p_2<*>, second as com.google.common.util.concurrent.m_2<Any?>)
                return
            }
            2 -> {
                VideoRendererEventListener.EventDispatcher.f(first as VideoRendererEventListener.EventDispatcher, second as VideoSize)
                return
            }
            3 -> {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(first as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, second as WindowLayoutInfo)
                return
            }
            4 -> {
                val audioTrack = first as AudioTrack
                val condition = second as p3.g_2
                val lock = DefaultAudioSink.g0
                // The finally block runs even if flush or release throws, so the condition is
                // signalled and the counter decremented in every case.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                    return
                } finally {
                    // The condition is signalled before g0 is taken.
                    condition.b()
                    // i0 is decremented while holding g0, so two threads cannot both see the same
                    // value. At 1 this call drops it to 0, shuts down h0 and clears it; at 2 it
                    // only drops to 1.
                    synchronized(DefaultAudioSink.g0) {
                        DefaultAudioSink.i0 = DefaultAudioSink.i0 - 1
                        if (DefaultAudioSink.i0 == 0) {
                            DefaultAudioSink.h0.shutdown()
                            DefaultAudioSink.h0 = null
                        }
                    }
                }
            }
            5 -> {
                val dispatcher = first as q3.p_2.a_2
                val size = second as q3.q_2
                // Passes the size on to the dispatcher's b field.
                dispatcher.b.a(size)
                return
            }
            else -> {
                val interstitialAd = first as InterstitialAd
                val activity = second as Activity
                interstitialAd.loadAd(activity)
                return
            }
        }
    }
}
