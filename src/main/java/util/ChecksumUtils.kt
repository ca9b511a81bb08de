package util

import java.security.MessageDigest

/** Signs a request: the MD5 of the text sent, as lowercase hex. */
object ChecksumUtils {
    @JvmStatic
    fun checksum(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
