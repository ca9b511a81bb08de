package app.util

import org.json.JSONArray

/** Calls action with each index and element of the array. */
inline fun JSONArray.forEach(action: (Int, Any?) -> Unit) {
    for (i in 0 until length()) action(i, opt(i))
}
