/*
 * Stateless static helpers in one companion. They cover hex formatting and parsing, bounds and
 * byte-range checks, and null-tolerant hashing and equality. They also read Opus packet headers:
 * one helper turns the first byte into a duration, and another builds a three-entry list from a
 * header's 16-bit little-endian field.
 */
package crypto.hmac

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.util.AbstractMap
import java.util.ArrayList

/**
 * Byte, hex and hash helpers.
 */
class CommonHelpers() {
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : this()

    companion object {
        @JvmField
        val INSTANCE: CommonHelpers = CommonHelpers()

        @JvmField
        val ALT_INSTANCE: CommonHelpers = CommonHelpers()

        // Masking after the shift keeps negative bytes in range, so -1 becomes "ff".
        @JvmStatic
        fun byteToHex(b: Byte): String =
          String(charArrayOf(HEX_DIGITS[b.toInt() shr 4 and 0xf], HEX_DIGITS[b.toInt() and 0xf]))

        @JvmStatic
        inline fun rehash(h: Int): Int {
            var k = h * -0x3361d2af // c1
            k = k shl 15 or (k ushr 17) // ROTR32(k, 17) = ROTL32(k, 15)
            k *= 0x1b873593
            return k
        }

        @JvmStatic
        fun hashNullable(o: Any?): Int {
            // Null hashes to 0, because rehash(0) returns 0.
            return rehash(o?.hashCode() ?: 0)
        }

        @JvmStatic
        fun equalsNullSafe(a: Any?, b: String?): Boolean {
            // Both null gives true by identity; a null a with a non-null b gives false.
            return a === b || a?.equals(b) ?: false
        }

        /**
         * Computes the duration of an Opus packet from its first byte and the frame count byte.
         */
        @JvmStatic
        fun opusPacketDuration(byte0: Byte, byte1: Byte): Long {
            val firstByte = byte0.toInt() and 0xff
            val frameLength = firstByte and 0x03
            // The low two bits are a frame-count code; only code 3 reads the count from byte1's
            // low six bits.
            val frameCount = when (frameLength) {
                0 -> 1
                1, 2 -> 2
                else -> byte1.toInt() and 0x3f
            }

            val configCode = (firstByte shr 3)
            // For example, 0x78 gives code 0, so 1 frame, and config 15 gives 10_000 shl 1 =
            // 20_000, so the result is 20_000.
            val frameLengthMicro = when {
                configCode >= 16 -> 2500 shl (configCode and 0x03)
                configCode >= 12 -> 10_000 shl (configCode and 0x01)
                configCode and 0x03 == 0x03 -> 60_000
                else -> 10_000 shl (configCode and 0x03)
            }
            return frameCount.toLong() * frameLengthMicro
        }

        @JvmStatic
        fun buildPacketList(bytes: ByteArray): ArrayList<ByteArray> {
            // Needs at least 12 bytes; index 11 is the high byte, so 0x38 and 0x01 give 312.
            val unsignedByte0 = bytes[10].toInt() and 0xff
            val unsignedByte1 = (bytes[11].toInt() and 0xff shl 8)
            val timestamp = (unsignedByte0 or unsignedByte1).toLong()
            return ArrayList<ByteArray>(3).apply {
                add(bytes)
                // A value of 312 gives 312 * 1e9 / 48_000 = 6_500_000; the input array is added by
                // reference.
                val durationAsNanoSecond = timestamp * 1000_000_000L / 48_000L
                add(ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.nativeOrder())
                  .putLong(durationAsNanoSecond).array())
                add(ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.nativeOrder())
                  .putLong(80_000_000L).array())
            }
        }

        @JvmStatic
        fun Char.hexDigitValue(): Int {
            return when (val c = this) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // Infix or binds tighter than <, so a sign bit in either argument fails the check.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                  "size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun rangeEquals(
          a: ByteArray,
          aOffset: Int,
          bOffset: Int,
          b: ByteArray,
          byteCount: Int,
        ): Boolean {
            // There is no bounds check, so a byteCount of 0 returns true; an out-of-range index
            // throws.
            for (i in 0 until byteCount) {
                val bIndex = bOffset + i
                val aIndex = aOffset + i
                if (a[aIndex] != b[bIndex]) return false
            }
            return true
        }

        @JvmField
        val HEX_DIGITS: CharArray = "0123456789abcdef".toCharArray()
    }
}
