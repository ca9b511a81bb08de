/*
 * Combines several unrelated framework callbacks in one class, and only fromBundle_2 reads mode,
 * so every other method behaves the same whatever mode was passed. The extractor factory methods
 * return fixed extractor arrays. The listener and consumer callbacks cast their argument and
 * forward a single event to it. The bundle creators rebuild objects from saved Bundle entries. In
 * mode 4, fromBundle_2 copies keyed entries into an r_2 builder and constructs r_2 from it. In any
 * other mode it reads four values into a q3.q_2, so callers must pick the mode that matches the
 * Bundle they pass.
 */
package androidx.media3.common

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.z_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity
import j2.c_2

/**
 * One instance serves whichever interface a caller uses it through, and mode is fixed at
 * construction.
 */
class b_2(val mode: Int) : Bundleable.Creator<AdPlaybackState.AdGroup>, ListenerSet.Event<Any?>, Consumer<Any?>, ExtractorsFactory, com.google.android.exoplayer2.f_2.a_2, a2.m_2, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Each call builds a new one-element array holding a fresh c_2, so two calls never return the
     * same extractor instance.
     */
    override fun a(): Array<a2.i_2> {
        return arrayOf<a2.i_2>(c_2())
    }

    /**
     * Ignores uri and map and delegates to a(), so the result does not depend on the source.
     */
    override fun createExtractors_2(uri: Uri, map: Map<*, *>): Array<a2.i_2> {
        return a()
    }

    /**
     * The Bundle must have been written with the keys of the type chosen by mode; otherwise
     * missing entries fall back to null, to the builder's own values or to the getters' defaults.
     */
    override fun fromBundle_2(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        when (mode) {
            4 -> {
                val defaults = r_2.f0
                val builder = r_2.a_2()
                // getCharSequence returns null for a missing key, so each absent text entry sets
                // its builder field to null.
                builder.a = bundle.getCharSequence(r_2.g0)
                builder.b = bundle.getCharSequence(r_2.h0)
                builder.c = bundle.getCharSequence(r_2.i0)
                builder.d = bundle.getCharSequence(r_2.j0)
                builder.e = bundle.getCharSequence(r_2.k0)
                builder.f = bundle.getCharSequence(r_2.l0)
                builder.g = bundle.getCharSequence(r_2.m0)
                val byteArray = bundle.getByteArray(r_2.p0)
                val s = r_2.I0
                // The I0 integer is read only when its key exists, so an absent entry stays null
                // instead of becoming Bundle's default 0.
                val intValue = if (bundle.containsKey(s)) bundle.getInt(s) else null
                // The array is cloned before it reaches the builder, so later writes to the
                // Bundle's array do not change the built object.
                builder.j = if (byteArray == null) null else byteArray.clone() as ByteArray
                builder.k = intValue
                builder.l = bundle.getParcelable<Uri>(r_2.q0)
                builder.x = bundle.getCharSequence(r_2.B0)
                builder.y = bundle.getCharSequence(r_2.C0)
                builder.z = bundle.getCharSequence(r_2.D0)
                builder.C = bundle.getCharSequence(r_2.G0)
                builder.D = bundle.getCharSequence(r_2.H0)
                builder.E = bundle.getCharSequence(r_2.J0)
                // The nested Bundle is stored as returned, not decoded, unlike the n0 and o0
                // entries below.
                builder.G = bundle.getBundle(r_2.M0)
                // The entries at n0 and o0 are decoded through z_2.y.fromBundle_2, and a key that
                // is present but maps to null is skipped just like a missing key.
                val keyH = r_2.n0
                if (bundle.containsKey(keyH)) {
                    val nested = bundle.getBundle(keyH)
                    if (nested != null) {
                        builder.h = z_2.y.fromBundle_2(nested) as z_2
                    }
                }
                val keyI = r_2.o0
                if (bundle.containsKey(keyI)) {
                    val nested = bundle.getBundle(keyI)
                    if (nested != null) {
                        builder.i = z_2.y.fromBundle_2(nested) as z_2
                    }
                }
                // Numeric and boolean entries are copied only when their key exists, so an absent
                // key leaves the builder's own value rather than Bundle's 0 or false default.
                val keyM = r_2.r0
                if (bundle.containsKey(keyM)) {
                    builder.m = bundle.getInt(keyM)
                }
                val keyN = r_2.s0
                if (bundle.containsKey(keyN)) {
                    builder.n = bundle.getInt(keyN)
                }
                val keyO = r_2.t0
                if (bundle.containsKey(keyO)) {
                    builder.o = bundle.getInt(keyO)
                }
                val keyP = r_2.L0
                if (bundle.containsKey(keyP)) {
                    builder.p = bundle.getBoolean(keyP)
                }
                val keyQ = r_2.u0
                if (bundle.containsKey(keyQ)) {
                    builder.q = bundle.getBoolean(keyQ)
                }
                val keyR = r_2.v0
                if (bundle.containsKey(keyR)) {
                    builder.r = bundle.getInt(keyR)
                }
                val keyS = r_2.w0
                if (bundle.containsKey(keyS)) {
                    builder.s = bundle.getInt(keyS)
                }
                val keyT = r_2.x0
                if (bundle.containsKey(keyT)) {
                    builder.t = bundle.getInt(keyT)
                }
                val keyU = r_2.y0
                if (bundle.containsKey(keyU)) {
                    builder.u = bundle.getInt(keyU)
                }
                val keyV = r_2.z0
                if (bundle.containsKey(keyV)) {
                    builder.v = bundle.getInt(keyV)
                }
                val keyW = r_2.A0
                if (bundle.containsKey(keyW)) {
                    builder.w = bundle.getInt(keyW)
                }
                val keyA = r_2.E0
                if (bundle.containsKey(keyA)) {
                    builder.A = bundle.getInt(keyA)
                }
                val keyB = r_2.F0
                if (bundle.containsKey(keyB)) {
                    builder.B = bundle.getInt(keyB)
                }
                val keyF = r_2.K0
                if (bundle.containsKey(keyF)) {
                    builder.F = bundle.getInt(keyF)
                }
                return r_2(builder)
            }
            else -> {
                // Missing keys default to 0 for the three ints and 1.0f for the float, so an empty
                // Bundle yields q3.q_2(0, 0, 0, 1.0f).
                val i = bundle.getInt(q3.q_2.C, 0)
                val i2 = bundle.getInt(q3.q_2.D, 0)
                val i3 = bundle.getInt(q3.q_2.E, 0)
                return q3.q_2(i, i2, i3, bundle.getFloat(q3.q_2.F, 1.0f))
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val companion = TutorialActivity.Companion
    }

    override fun accept(t: Any?) {
        (t as DrmSessionEventListener.EventDispatcher).drmKeysRestored()
    }

    /**
     * Delegates to the static b() of androidx.media3.extractor.b_2, a different class from this
     * one and unrelated to a() above.
     */
    override fun createExtractors(): Array<Extractor> {
        return androidx.media3.extractor.b_2.b()
    }

    /**
     * Hands this factory, together with the uri and map, to the extractor-package helper a.
     */
    override fun createExtractors(uri: Uri, map: Map<*, *>): Array<Extractor> {
        return androidx.media3.extractor.b_2.a(this, uri, map)
    }

    /**
     * Delegates to AdGroup.a regardless of mode.
     */
    override fun fromBundle(bundle: Bundle): AdPlaybackState.AdGroup {
        return AdPlaybackState.AdGroup.a(bundle)
    }

    /**
     * Forwards the event to a Player.Listener; an argument of any other type throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?) {
        (p0 as Player.Listener).onRenderedFirstFrame()
    }
}
