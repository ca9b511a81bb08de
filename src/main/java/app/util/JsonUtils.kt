package app.util

import android.util.Patterns
import android.webkit.WebView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/** File-name, size and link helpers, and walking JSON arrays. */
object JsonUtils {
    private const val MAX_NAME_LENGTH = 120

    /** "0 B", "512 B", "1.5 KB", "12.3 MB", "1.2 GB". */
    fun formatSize(size: Long): String {
        if (size < 1024) return "${maxOf(size, 0)} B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    fun formatFileSize(size: Long): String = formatSize(size)

    /** "downloaded / total", e.g. "1.5 MB / 12.3 MB"; the total alone is "?" while unknown. */
    fun formatProgress(downloaded: Long, total: Long): String =
        formatSize(downloaded) + " / " + if (total > 0) formatSize(total) else "?"

    /** The name cut so that it and [extension] stay within the length a file name may have. */
    fun limitLength(name: String, extension: String): String =
        name.take(maxOf(1, MAX_NAME_LENGTH - extension.length))

    fun fileNameWithExtension(name: String, extension: String): String = limitLength(name, extension) + extension

    fun isValidUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url).matches()

    /** The digits of a quality label ("720p" gives 720), 0 when there are none. */
    fun parseNumber(text: String): Int = Regex("\\d+").find(text)?.value?.toIntOrNull() ?: 0

    fun urlOf(webView: WebView?): String = webView?.url ?: ""

    /** Whether a HEAD request to [url] answers with a 2xx code. */
    fun checkUrlExists(url: String): Boolean = try {
        val request = Request.Builder().url(url).head().build()
        OkHttpClient().newCall(request).execute().use { it.isSuccessful }
    } catch (e: Exception) {
        false
    }

    fun forEachJson(array: JSONArray, action: (Int, Any?) -> Unit) = array.forEach(action)

    fun forEachObject(array: JSONArray, action: (Int, Any?) -> Unit) = array.forEach(action)
}

fun formatFileSize(size: Long): String = JsonUtils.formatSize(size)

fun JSONArray.forEachItem(action: (Int, Any?) -> Unit) = forEach(action)

/** Appends the items. */
fun <T> ArrayList<T>.appendItems(items: List<T>) {
    addAll(items)
}

/** Puts [item] in place of the first element that [predicate] picks, or first in the list when none does. */
fun <T> MutableList<T>.updateMediaItem(item: T, predicate: (T) -> Boolean) {
    val index = indexOfFirst(predicate)
    if (index >= 0) set(index, item) else add(0, item)
}
