package app.util

import a.b_2
import com.google.android.gms.internal.ads.b53
import com.google.android.gms.internal.ads.c43
import com.google.android.gms.internal.ads.d33
import com.google.android.gms.internal.ads.e03
import com.google.android.gms.internal.ads.e43
import com.google.android.gms.internal.ads.e53
import com.google.android.gms.internal.ads.f33
import com.google.android.gms.internal.ads.fv2
import com.google.android.gms.internal.ads.fw2
import com.google.android.gms.internal.ads.gv2
import com.google.android.gms.internal.ads.gw2
import com.google.android.gms.internal.ads.h23
import com.google.android.gms.internal.ads.h43
import com.google.android.gms.internal.ads.hw2
import com.google.android.gms.internal.ads.i03
import com.google.android.gms.internal.ads.i73
import com.google.android.gms.internal.ads.j43
import com.google.android.gms.internal.ads.l03
import com.google.android.gms.internal.ads.m60
import com.google.android.gms.internal.ads.md_2
import com.google.android.gms.internal.ads.my2
import com.google.android.gms.internal.ads.mz2
import com.google.android.gms.internal.ads.nx0
import com.google.android.gms.internal.ads.o0_2
import com.google.android.gms.internal.ads.ov2
import com.google.android.gms.internal.ads.ox2
import com.google.android.gms.internal.ads.r03
import com.google.android.gms.internal.ads.s03
import com.google.android.gms.internal.ads.sy2
import com.google.android.gms.internal.ads.u33
import com.google.android.gms.internal.ads.uz2
import com.google.android.gms.internal.ads.vu2
import com.google.android.gms.internal.ads.w03
import com.google.android.gms.internal.ads.w0_2
import com.google.android.gms.internal.ads.wn3
import com.google.android.gms.internal.ads.xu0
import com.google.android.gms.internal.ads.y33
import com.google.android.gms.internal.ads.z23
import com.google.android.gms.internal.ads.zzgwy
import com.google.android.gms.internal.measurement.gb_2
import app.download.db.DownloadEntity
import app.download.db.DownloadStatus
import app.extractor.MediaInfo
import i5.v1_2
import download.model.VideoItem
import java.io.Closeable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * The class holds no fields. Each override implements a different interface, and the companion
 * holds shared instances and static helpers.
 */
class ProtoConverters : o0_2, nx0, i03, e03, mz2, l03, wn3, v1_2 {
    override fun a(item: Any?) {
        (item as xu0).x()
    }

    @Throws(GeneralSecurityException::class)
    override fun d(parameters: gv2): s03 {
        val aeadParameters = parameters as hw2
        val template = j43.w()
        template.k("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")
        val keyFormat = z23.w()
        val aesCtrFormat = d33.x()
        val aesCtrParams = f33.x()
        val ivSize = aeadParameters.c
        // Every setter call on a builder's y is preceded by i(), and f() builds the message. Keep
        // that pairing for any field added here.
        aesCtrParams.i()
        f33.A(aesCtrParams.y as f33, ivSize)
        val builtAesCtrParams = aesCtrParams.f() as f33
        aesCtrFormat.i()
        d33.C(aesCtrFormat.y as d33, builtAesCtrParams)
        aesCtrFormat.i()
        d33.D(aesCtrFormat.y as d33, aeadParameters.a)
        val builtAesCtrFormat = aesCtrFormat.f() as d33
        keyFormat.i()
        z23.B(keyFormat.y as z23, builtAesCtrFormat)
        val hmacFormat = c43.y()
        val hmacParams = e43.y()
        hmacParams.i()
        e43.C(hmacParams.y as e43, aeadParameters.d)
        val hashType = aeadParameters.f
        // Only the five listed hash types serialize. Any other value throws
        // GeneralSecurityException rather than falling back to a default.
        val hash: y33 = if (fw2.b == hashType) {
            y33.SHA1
        } else if (fw2.c == hashType) {
            y33.SHA224
        } else if (fw2.d == hashType) {
            y33.SHA256
        } else if (fw2.e == hashType) {
            y33.SHA384
        } else if (fw2.f == hashType) {
            y33.SHA512
        } else {
            throw GeneralSecurityException("Unable to serialize HashType $hashType")
        }
        hmacParams.i()
        e43.B(hmacParams.y as e43, hash)
        val builtHmacParams = hmacParams.f() as e43
        hmacFormat.i()
        c43.D(hmacFormat.y as c43, builtHmacParams)
        hmacFormat.i()
        c43.E(hmacFormat.y as c43, aeadParameters.b)
        val builtHmacFormat = hmacFormat.f() as c43
        keyFormat.i()
        z23.C(keyFormat.y as z23, builtHmacFormat)
        // The key format is serialized into the template only after both nested formats have been
        // set on it, so moving this line earlier would drop them.
        template.l((keyFormat.f() as z23).a())
        val variant = aeadParameters.e
        // Unknown variants throw instead of defaulting to a prefix type.
        val prefixType: b53 = if (gw2.b == variant) {
            b53.TINK
        } else if (gw2.c == variant) {
            b53.CRUNCHY
        } else if (gw2.d == variant) {
            b53.RAW
        } else {
            throw GeneralSecurityException("Unable to serialize variant: $variant")
        }
        template.j(prefixType)
        return s03.a(template.f() as j43)
    }

    @Throws(GeneralSecurityException::class)
    override fun e(key: vu2): Any {
        val legacyKey = key as uz2
        val serialization = legacyKey.a
        val keyData = h43.w()
        keyData.i()
        h43.C(keyData.y as h43, serialization.a)
        keyData.i()
        h43.D(keyData.y as h43, serialization.c)
        keyData.i()
        h43.E(keyData.y as h43, serialization.d)
        val builtKeyData = keyData.f() as h43
        val primitive = ov2.a(builtKeyData.B(), builtKeyData.A(), fv2::class.java) as fv2
        val prefixType = serialization.e
        // The output prefix is a marker byte followed by the key id, or empty, chosen by the prefix type's ordinal.
        val outputPrefix: ByteArray = when (prefixType.ordinal) {
            // With f = 7, ordinal 1 gives bytes 01 00 00 00 07, and ordinals 2 and 4 give 00 00 00
            // 00 07. The int is big-endian, ByteBuffer's default order.
            1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(serialization.f).array()
            2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(serialization.f).array()
            3 -> ByteArray(0)
            4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(serialization.f).array()
            else -> throw GeneralSecurityException("unknown output prefix type")
        }
        return h23(primitive, prefixType, outputPrefix)
    }

    @Throws(GeneralSecurityException::class)
    override fun f(serialized: w03): vu2 {
        val serialization = serialized as r03
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException, and does
        // so before any bytes are parsed.
        if (serialization.a != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey")
        }
        try {
            val keyProto = e53.z(serialization.c, i73.c)
            // Only version 0 keys are accepted, and the version is checked before the key bytes
            // are read.
            if (keyProto.w() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            return my2.a(sy2.a(serialization.e), md_2.b(keyProto.A().e()), serialization.f)
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun g(serialized: s03): gv2 {
        val template = serialized.b
        if (template.C() != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: " + template.C()
            )
        }
        val format: u33 = try {
            u33.A(template.B(), i73.c)
        } catch (e: zzgwy) {
            throw GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e)
        }
        // Only version 0 parameters are accepted.
        if (format.x() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        val builder = m60()
        builder.a(format.w())
        builder.b = ox2.a(template.A())
        return builder.b()
    }

    override fun zza_2(): Any? {
        return gb_2.y.zza().a()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Loads the FLAC extension by reflection so the dependency stays optional. This returns null
     * when FlacLibrary reports it is unavailable, while absent classes make ClassNotFoundException
     * reach the caller.
     */
    override fun zza_3(): Constructor<out w0_2?>? {
        val clazz = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
        val isAvailable = clazz.getMethod("isAvailable").invoke(null)
        // Comparing with true treats a null or non-Boolean result as unavailable.
        return if (isAvailable == true) {
            Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(
                    w0_2::class.java
                ).getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    companion object {
        @JvmField
        val PRIMARY: ProtoConverters = ProtoConverters()
        @JvmField
        val SECONDARY = ProtoConverters()
        @JvmField
        val TERTIARY = ProtoConverters()
        @JvmField
        val QUATERNARY = ProtoConverters()
        @JvmField
        val QUINARY: ProtoConverters = ProtoConverters()
        @JvmField
        val SENARY = ProtoConverters()
        @JvmField
        val SEPTENARY = ProtoConverters()
        @JvmField
        val OCTONARY = ProtoConverters()

        /**
         * A null closeable does nothing. With no pending exception, a close failure propagates.
         * With one, the close failure goes to cc.a_2.a together with ex and is not rethrown.
         */
        @JvmStatic
        fun closeAndAddSuppressed(closeable: Closeable?, ex: Throwable?) {
            if (closeable != null) {
                if (ex == null) closeable.close()
                else try {
                    closeable.close()
                } catch (other: Throwable) {
                    cc.a_2.a(ex, other)
                }
            }
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            return try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * The message is formatted only when the check fails.
         */
        @JvmStatic
        fun checkArgument(value: Long, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(b_2.j(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkState(value: Int, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(b_2.j(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkState(errorMessageTemplate: String, expression: Boolean, arg: Any?) {
            if (!expression) {
                throw IllegalStateException(b_2.j(errorMessageTemplate, arg))
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position indexes may equal size: with size 3, the values 0 through 3 pass.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndexMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun badPositionIndexMessage(index: Int, size: Int, desc: String): String {
            // A negative size throws IllegalArgumentException instead of returning a message, but
            // only when index is not negative.
            return if (index < 0) {
                b_2.j("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                b_2.j("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // With size 3, only 0 through 2 pass. A negative index is reported before the validity
            // of size is checked.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = b_2.j("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = b_2.j("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // Start and end are positions, so start == end == size is a valid empty range. With
            // size 5, (5, 5) passes, while (3, 2) fails with the end-before-start message. Start
            // is validated before end.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            b_2.j(
                                "end index (%s) must not be less than start index (%s)",
                                Integer.valueOf(end),
                                Integer.valueOf(start)
                            )
                        } else {
                            badPositionIndexMessage(end, size, "end index")
                        }
                    } else {
                        badPositionIndexMessage(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun toWorkRecord(item: VideoItem): DownloadEntity {
            return DownloadEntity(
                item.id, item.videoSrc, item.quality, item.imageSrc, item.name, item.fileExtension, item.downloadId,
                item.thumbnail, item.status, item.downloadedSize, item.fileSize, item.totalSize, item.createAt,
                item.finishedAt, item.mediaType, item.linkPage, item.isHlsFile
            )
        }

        @JvmStatic
        fun toPendingRecord(item: MediaInfo, index: Int, url: Long): DownloadEntity {
            return DownloadEntity(
                index,
                item.videoSrc ?: "",
                item.quality ?: "",
                item.imageSrc ?: "",
                item.name ?: "",
                item.fileExtension,
                url,
                item.thumbnail ?: "",
                DownloadStatus.PENDING,
                0L,
                item.fileSize,
                item.fileSize,
                item.createAt,
                -1L,
                item.mediaType,
                item.linkPage ?: "",
                item.isHlsFile
            )
        }

        @JvmStatic
        fun toLocalEntity(entity: DownloadEntity): VideoItem {
            return VideoItem(
                entity.id, entity.videoSrc, entity.quality, entity.imageSrc, entity.name, entity.fileExtension,
                entity.downloadId, entity.thumbnail, entity.status, entity.downloadedSize, entity.fileSize,
                entity.totalSize, entity.createAt, entity.finishedAt, entity.mediaType, entity.linkPage,
                entity.isHlsFile
            )
        }

        @JvmStatic
        fun toHex(input: ByteArray): String {
            val len = input.size
            val output = StringBuilder(len + len)
            val hex = "0123456789abcdef".toCharArray()
            for (i in 0 until len) {
                // The mask keeps negative bytes in 0..255 so the table indexes stay in range. Byte
                // -1 becomes 255, which indexes 15 for both digits.
                val b = input[i].toInt() and 0xff
                output.append(hex[b shr 4])
                output.append(hex[b and 15])
            }
            return output.toString()
        }
    }
}
