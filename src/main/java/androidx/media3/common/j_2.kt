/*
 * Groups several stateless factory and callback implementations in one class. The extractor
 * factories return MP3 extractors, the bundle creators rebuild a HeartRating or a y_2 from a
 * Bundle, and getDecoderInfos forwards to MediaCodecUtil. apply turns each remaining Cursor row
 * into a built i1.s_2 object. The companion holds two static helpers: one calls d5_2.h and then
 * reads a list entry, the other throws on null and otherwise returns a fresh stack trace.
 */
package androidx.media3.common

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.internal.measurement.d5_2
import p3.c_2
import q1.r_2
import app.consent.y_2
import java.util.ArrayList

class j_2() : Bundleable.Creator<HeartRating?>, ExtractorsFactory, r_2.a_2, com.google.android.exoplayer2.f_2.a_2, com.google.android.exoplayer2.mediacodec.e_2, p3.r_2.a_2 {

    /**
     * Discards all of its arguments, so the instance is the same as one built with the no-argument
     * constructor.
     */
    constructor(value: Int, owner: v1.b_2.a_2, flag: Boolean) : this()

    companion object {

        @JvmStatic
        fun getItemAt(item: com.google.android.gms.internal.measurement.l0_2, position: Int, items: ArrayList<*>, index: Int): Any? {
            // d5_2.h runs first with the item's name, position and list, and the list is then read
            // at index, which is used separately from position.
            d5_2.h(item.name, position, items)
            return items[index]
        }

        @JvmStatic
        fun currentStackTrace(first: String?, second: String): Array<StackTraceElement?> {
            // A null first throws NullPointerException with second as its message; otherwise the
            // result is the stack trace of a Throwable created here.
            if (first == null) {
                throw NullPointerException(second)
            }
            return Throwable().stackTrace
        }
    }

    /**
     * moveToNext walks on from the cursor's current position, so rows already passed are skipped,
     * and an empty cursor yields an empty list.
     */
    override fun apply(item: Any): Any {
        val cursor = item as Cursor
        val constant = r_2.C
        val list = ArrayList<Any?>()
        while (cursor.moveToNext()) {
            val builder = i1.s_2.a()
            // Columns 1 to 3 are read by index and column 0 is not used; the integer in column 2
            // passes through t1.a_2.b before reaching the builder.
            builder.b(cursor.getString(1))
            builder.c(t1.a_2.b(cursor.getInt(2)))
            val string2 = cursor.getString(3)
            // Column 3 holds Base64 text decoded with flags 0. A null column leaves the bytes
            // null, and malformed text makes decode throw IllegalArgumentException.
            builder.b = if (string2 == null) null else Base64.decode(string2, 0)
            list.add(builder.a())
        }
        return list
    }

    override fun fromBundle_2(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        // A missing list gives an empty format list through v0_2.B; otherwise c_2.a converts each
        // Parcelable into an n_2 using n_2.M0.
        val bundleable = bundle.getParcelableArrayList<Parcelable>(y_2.C)
        val formats = if (bundleable == null) {
            com.google.common.collect.w_2.y
            com.google.common.collect.v0_2.B
        } else {
            c_2.a(com.google.android.exoplayer2.n_2.M0, bundleable)
        }
        // A missing D entry becomes an empty string rather than null.
        val data = bundle.getString(y_2.D, "")
        // The format list is copied into an array and spread as the varargs of y_2's constructor.
        return y_2(data, *formats.toArray(arrayOfNulls<com.google.android.exoplayer2.n_2>(0) as Array<com.google.android.exoplayer2.n_2>))
    }

    override fun invoke(p0: Any?) {
        (p0 as v1.b_2).Y()
    }

    override fun createExtractors(): Array<Extractor> {
        return Mp3Extractor.a()
    }

    /**
     * Hands this factory, together with the uri and map, to the extractor-package helper a.
     */
    override fun createExtractors(uri: Uri, map: Map<*, *>): Array<Extractor> {
        return androidx.media3.extractor.b_2.a(this, uri, map)
    }

    override fun fromBundle(bundle: Bundle): HeartRating? {
        return HeartRating.b(bundle)
    }

    /**
     * Passes all three arguments unchanged to MediaCodecUtil.e.
     */
    override fun getDecoderInfos(mimeType: String, requiresSecure: Boolean, requiresTunneling: Boolean): List<*> {
        return MediaCodecUtil.e(mimeType, requiresSecure, requiresTunneling)
    }
}
