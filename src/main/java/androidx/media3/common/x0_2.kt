/*
 * Adapts one captured target to several callback interfaces, and kind selects which listener
 * invoke calls. The player-state and analytics kinds hand target to static dispatchers, and every
 * other kind passes it to the listener's g. apply turns a session event into text bytes. c reports
 * whether a crash report task succeeded and, on success, removes the report file. Several methods
 * cast target only as a type check and never use it afterward.
 */
package androidx.media3.common

import android.util.Log
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import java.io.File
import java.io.IOException
import java.io.StringWriter
import p3.r_2
import vc.c_2

class x0_2(@JvmField val target: Any?, @JvmField val kind: Int) :
    ListenerSet.Event<Any?>, r_2.b_2<Any?>, r_2.a_2<Any?>, l5.b_2<Any?, Any?>, f1.e_2<Any?, Any?> {

    override fun invoke(listener: Any?) {
        // Kinds 0 and 1 have their own paths; every other value falls into the else branch.
        when (kind) {
            0 -> {
                SimpleBasePlayer.h(target as SimpleBasePlayer.State?, listener as Player.Listener?)
            }
            1 -> {
                DefaultAnalyticsCollector.f0(target as AnalyticsListener.EventTime?, listener as AnalyticsListener?)
            }
            else -> {
                val t = target as c3.d_2
                (listener as com.google.android.exoplayer2.w_2.c_2).g(t)
            }
        }
    }

    override fun b(listener: Any?, flags: p3.m_2?) {
        target as com.google.android.exoplayer2.k_2
        val eventListener = listener as com.google.android.exoplayer2.w_2.c_2
        eventListener.z(com.google.android.exoplayer2.w_2.b_2(flags))
    }

    override fun apply(container: Any?): ByteArray {
        target as h7.j_2
        val event = container as h7.r_2
        val encoder: t6.d_2 = h7.s_2.a
        // The event is written as text into memory before being converted to bytes.
        val stringWriter = StringWriter()
        try {
            encoder.a(event, stringWriter)
        } catch (_: IOException) { }

        val payload: String = stringWriter.toString()
        Log.d("EventGDTLogger", "Session Event: $payload")
        return payload.toByteArray(c_2.b)
    }

    override fun c(task: l5.h_2<Any?>): Any? {
        target as h6.p0_2

        val enqueued: Boolean
        // When enqueueing succeeds, a failed file delete is only logged and the result is still
        // true. The result therefore reflects the queueing, not the cleanup.
        if (task.m()) {
            val report: h6.e0_2 = task.j() as h6.e0_2
            e6.d_2.c.b("Crashlytics report successfully enqueued to DataTransport: " + report.c(), null)
            val file: File = report.b()
            if (file.delete()) {
                e6.d_2.c.b("Deleted report file: " + file.path, null)
            } else {
                e6.d_2.c.f("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            // On failure nothing is deleted, so the report file stays on disk.
            e6.d_2.c.f("Crashlytics report could not be enqueued to DataTransport", task.i())
            enqueued = false
        }

        return enqueued
    }

}
