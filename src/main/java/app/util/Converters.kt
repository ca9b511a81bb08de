package app.util

import com.google.android.gms.internal.ads.ap0
import com.google.android.gms.internal.ads.cl1
import com.google.android.gms.internal.ads.e03
import com.google.android.gms.internal.ads.eo3
import com.google.android.gms.internal.ads.ew2
import com.google.android.gms.internal.ads.fo3
import com.google.android.gms.internal.ads.g03
import com.google.android.gms.internal.ads.gv2
import com.google.android.gms.internal.ads.gx2
import com.google.android.gms.internal.ads.i73
import com.google.android.gms.internal.ads.iw2
import com.google.android.gms.internal.ads.j43
import com.google.android.gms.internal.ads.m60
import com.google.android.gms.internal.ads.md_2
import com.google.android.gms.internal.ads.mz2
import com.google.android.gms.internal.ads.nn
import com.google.android.gms.internal.ads.nx0
import com.google.android.gms.internal.ads.nx2
import com.google.android.gms.internal.ads.o0_2
import com.google.android.gms.internal.ads.ok1
import com.google.android.gms.internal.ads.om2
import com.google.android.gms.internal.ads.ox2
import com.google.android.gms.internal.ads.qx
import com.google.android.gms.internal.ads.r03
import com.google.android.gms.internal.ads.s03
import com.google.android.gms.internal.ads.s33
import com.google.android.gms.internal.ads.sn3
import com.google.android.gms.internal.ads.vu2
import com.google.android.gms.internal.ads.w03
import com.google.android.gms.internal.ads.w0_2
import com.google.android.gms.internal.ads.z23
import com.google.android.gms.internal.ads.zm
import com.google.android.gms.internal.ads.zm3
import com.google.android.gms.internal.ads.zzgwy
import com.google.android.gms.internal.measurement.gb_2

import i5.v1_2
import i5.x1_2

import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.util.NoSuchElementException

import app.download.db.MediaEntity
import app.media.MediaLibraryItem

import o5.i_2

import org.json.JSONException
import org.json.JSONObject

import z3.g2_2
import z3.p_2
import z3.s_2

/**
 * Holds no fields, so the seven shared instances below behave identically in every override.
 */
class Converters : o0_2, nx0, qx, zm3, ap0, e03, mz2, eo3, v1_2 {

    companion object {
        @JvmField
        val FIRST = Converters()

        @JvmField
        val SECOND = Converters()

        @JvmField
        val THIRD = Converters()

        @JvmField
        val FOURTH = Converters()

        @JvmField
        val FIFTH = Converters()

        @JvmField
        val SIXTH = Converters()

        @JvmField
        val SEVENTH = Converters()

        @JvmStatic
        fun lastOrNull(source: List<*>): Any? {
            // An empty list gives null. Otherwise it returns the element at size - 1, so [a, b, c]
            // gives c.
            if (source.isEmpty()) return null; return source[source.size - 1]
        }

        @JvmStatic
        fun last(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                // Lists are read by index without iterating. An empty list throws
                // NoSuchElementException.
                return if (iterable.isEmpty()) throw NoSuchElementException() else iterable.get(iterable.size - 1)
            }
            val iterator = iterable.iterator()
            // A non-list must not be empty: next() on an empty iterator throws
            // NoSuchElementException.
            var last: Any? = iterator.next()
            while (iterator.hasNext()) {
                last = iterator.next()
            }
            return last
        }

        @JvmStatic
        fun firstOrDefault(collection: Collection<*>, default: String): Any? {
            val iterator = collection.iterator()
            // An empty collection yields the default string. Otherwise it returns the first
            // element the iterator gives, which may be null.
            return if (iterator.hasNext()) iterator.next() else default
        }

        @JvmStatic
        fun floatHashCode(value: Float): Int {
            // This matches java.lang.Float.hashCode, which is built from floatToIntBits, so 0.0f
            // and -0.0f hash differently.
            return value.hashCode()
        }

        @JvmStatic
        fun toDownloadItem(info: MediaLibraryItem): MediaEntity {
            // Argument order must match the MediaEntity constructor. Every field is copied
            // one-to-one with no conversion.
            return MediaEntity(
                info.id,
                info.link,
                info.path,
                info.title,
                info.fileExtension,
                info.thumbnail,
                info.fileSize,
                info.createdAt,
                info.duration,
                info.mediaType,
                info.isPrivate,
                info.isDownloaded,
                info.linkPage
            )
        }

        // Removes matching elements after `end`, then every element in [start, end).
        @JvmStatic
        fun removeMatchingInRange(source: MutableList<Any?>, predicate: i_2<Any?>, start: Int, end: Int) {
            // Both loops walk backwards so a removal never shifts an index still to be visited.
            // The tail runs first, so [start, end) keeps its positions. The element at index end
            // is neither tested nor removed. For size 6, start 1, end 3: indexes 5 and 4 are
            // tested, then 2 and 1 are removed.
            for (index in source.size - 1 downTo end + 1) {
                if (predicate.apply(source[index])) {
                    source.removeAt(index)
                }
            }
            for (index in end - 1 downTo start) {
                source.removeAt(index)
            }
        }

        @JvmStatic
        fun joinWithBrackets(iterable: Iterable<*>): String {
            val builder = StringBuilder()
            // [1, 2] gives "[1, 2]" and an empty iterable gives "[]". A null element is appended
            // as "null".
            builder.append("[")
            var first = true
            for (i in iterable) {
                if (!first) {
                    builder.append(", ")
                }
                builder.append(i)
                first = false
            }
            builder.append("]")
            return builder.toString()
        }
    }

    override fun zza(): g2_2? {
        return null
    }

    @Throws(GeneralSecurityException::class)
    override fun g(variantProto: s03): gv2 {
        val registry: g03 = iw2.a
        val keyTemplate: j43 = variantProto.b
        // A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException.
        // Callers catching only the latter will not see it.
        if (keyTemplate.C() != "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: " + keyTemplate.C())
        }
        val aesCtrHmacAeadKeyFormat: z23
        try {
            // Protobuf parse errors are rethrown as GeneralSecurityException, keeping the original
            // as cause.
            aesCtrHmacAeadKeyFormat = z23.y(keyTemplate.B(), i73.c)
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e)
        }
        // Only the version reached through A() is checked here.
        if (aesCtrHmacAeadKeyFormat.A().x() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
        }
        val parameters = ew2()
        parameters.a(aesCtrHmacAeadKeyFormat.z().w())
        parameters.b(aesCtrHmacAeadKeyFormat.A().w())
        parameters.c(aesCtrHmacAeadKeyFormat.z().B().w())
        parameters.d(aesCtrHmacAeadKeyFormat.A().C().w())
        parameters.e = iw2.a(aesCtrHmacAeadKeyFormat.A().C().x())
        parameters.f = iw2.b(keyTemplate.A())
        return parameters.e()
    }

    // Ranks Google and Android software codecs first; below API 26 the MTK raw decoder is ranked last.
    override fun a_6(info: Any?): Int {
        val codecInfo = info as sn3
        val pattern = fo3.a
        val name = codecInfo.a
        val startsWith = name.startsWith("OMX.google")
        var rank = 1
        // Names starting with "OMX.google" or "c2.android" get 1. Other names get 0 on API 26 and
        // up. Below 26, the exact name "OMX.MTK.AUDIO.DECODER.RAW" gets -1 and all other names get
        // 0.
        if (!startsWith && !name.startsWith("c2.android")) {
            if (om2.a < 26) {
                if (name != "OMX.MTK.AUDIO.DECODER.RAW") {
                    return 0
                }
                rank = -1
            } else {
                rank = 0
            }
        }
        return rank
    }

    @Throws(JSONException::class)
    override fun d_4(responseInfo: Any?): JSONObject {
        responseInfo as ok1

        val result = JSONObject()
        val request = JSONObject()
        val response = JSONObject()
        val flag: zm = nn.i8
        // The request URL and POST body are added only when the flag is on. The base URL and
        // signals are always added.
        if (s_2.d.c.a(flag) as Boolean) {
            request.put("ad_request_url", responseInfo.c.f)
            request.put("ad_request_post_body", responseInfo.c.c)
        }
        request.put("base_url", responseInfo.c.b)
        request.put("signals", responseInfo.b)
        val httpResponse: cl1 = responseInfo.a
        response.put("body", httpResponse.c)
        response.put("headers", p_2.f.a.h(httpResponse.b))
        response.put("response_code", httpResponse.a)
        response.put("latency", httpResponse.d)
        result.put("request", request)
        result.put("response", response)
        result.put("flags", responseInfo.c.h)
        return result
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun zza_3(): Constructor<*> {
        // The class is loaded by name, so its absence reaches the caller as
        // ClassNotFoundException. A class that is not a w0_2 fails in asSubclass.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(w0_2::class.java).getConstructor()
    }

    override fun zza_2(): Any {
        val flagList = x1_2.a_5
        return gb_2.y.zza().b().toInt()
    }

    override fun a(listener: Any?) {
        (listener as j4.a_2).j()
    }

    @Throws(GeneralSecurityException::class)
    override fun f(keyData: w03): vu2 {
        val serializedKey = keyData as r03
        val registry: g03 = ox2.a
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException.
        if (serializedKey.a != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey")
        }
        try {
            val serializedKeyFormat = s33.z(serializedKey.c, i73.c)
            // This GeneralSecurityException is not a zzgwy, so it passes the catch below
            // unchanged.
            if (serializedKeyFormat.w() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = m60()
            parametersBuilder.a(serializedKeyFormat.A().p())
            parametersBuilder.b = ox2.a(serializedKey.e)
            val parameters: nx2 = parametersBuilder.b()
            val keyBuilder = gx2()
            keyBuilder.a = parameters
            keyBuilder.b = md_2.b(serializedKeyFormat.A().e())
            keyBuilder.c = serializedKey.f
            return keyBuilder.a()
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
    }
}
