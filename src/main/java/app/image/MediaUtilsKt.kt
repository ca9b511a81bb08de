/*
 * Small helpers for naming and describing media: they derive file names from URLs or from their
 * MD5, read a remote duration using request headers, and format milliseconds as clock time.
 */
package app.image

import android.media.MediaMetadataRetriever
import android.webkit.CookieManager
import java.net.URL
import java.security.MessageDigest

fun fileNameFromUrl(url: String): String {
    return try {
        URL(url).path
            .substringAfterLast('/')
            .substringBefore("?")
            .substringBefore("#")
            .replace("[^a-zA-Z0-9.-]".toRegex(), "_")
    } catch (e: Exception) {
        "FileName"
    }
}

/**
 * Returns milliseconds, or -1 for a blank string, missing metadata or any thrown error, including
 * Throwables raised while creating the retriever.
 */
fun String.getVideoDuration(referer: String? = null, host: String? = null): Long? {
    if (isBlank()) return -1L

    var durationMillis = -1L

    try {
        val retriever = MediaMetadataRetriever()
        try {
            val retMap = HashMap<String, String>()
            referer?.takeIf { it.isNotBlank() }?.let {
                retMap["Referer"] = it
            }
            host?.takeIf { it.isNotBlank() }?.let {
                retMap["Host"] = it
            }
            // Cookies that the WebView CookieManager holds for this URL are sent along with the
            // request.
            CookieManager.getInstance().getCookie(this)?.takeIf { it.isNotBlank() }?.let {
                retMap["Cookie"] = it
            }
            retriever.setDataSource(this, retMap)

            val durationStr = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )

            durationStr?.toLongOrNull()?.let {
                durationMillis = it
            }
        } catch (e: Exception) {
        } finally {
            retriever.release()
        }
    } catch (e: Throwable) {
    }
    return durationMillis
}

/**
 * Example: 3725000 ms is 3725 s, which gives 01:02:05. Under an hour the hours part is dropped, so
 * 65000 gives 01:05.
 */
fun Long.formatDuration(): String {
    val totalSeconds = this / 1000
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    val hours = (totalSeconds / 3600)

    val formattedTime = buildString {
        if (hours > 0) {
            append(hours.padTwoDigits())
            append(":")
        }
        append(minutes.padTwoDigits())
        append(":")
        append(seconds.padTwoDigits())
    }

    return formattedTime
}

fun Long.padTwoDigits(): String =
    if (this < 10) "0$this" else "$this"


/**
 * Each digest byte becomes two hex digits, giving 32 characters for any input.
 */
fun String.md5Hex(): String {
    val md = MessageDigest.getInstance("MD5")
    val bytes = md.digest(this.toByteArray())
    return buildString {
        for ((index, b) in bytes.withIndex()) {
            if (index > 0) append("")
            append(ByteToHex?.invoke(b) ?: b.toString())
        }
    }
}

fun checkVideoPath(videoPath: String) {
}
