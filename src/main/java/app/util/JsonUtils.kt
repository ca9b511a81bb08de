package app.util

import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL

/** JSON and URL helpers of the extractors. */
object JsonUtils {
    /** The first run of digits as a number, e.g. "720p" gives 720; null when there is none. */
    fun parseNumber(text: String): Int? = Regex("\\d+").find(text)?.value?.toIntOrNull()

    /** An absolute http(s) URL with a host. */
    fun isValidUrl(url: String?): Boolean = try {
        val u = URL(url)
        (u.protocol == "http" || u.protocol == "https") && u.host.isNotEmpty()
    } catch (e: Exception) {
        false
    }

    /** Calls action with each index and element of the array. */
    fun forEachJson(array: JSONArray, action: (Int, Any) -> Unit) {
        for (i in 0 until array.length()) action(i, array.get(i))
    }

    fun forEachObject(array: JSONArray, action: (Int, Any) -> Unit) = forEachJson(array, action)

    /** True when a HEAD request to the URL answers 2xx. */
    fun checkUrlExists(url: String): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "HEAD"
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.responseCode in 200..299
    } catch (e: Exception) {
        false
    }
}

/** Calls action with each index and element of the array. */
fun JSONArray.forEachItem(action: (Int, Any) -> Unit) = JsonUtils.forEachJson(this, action)
