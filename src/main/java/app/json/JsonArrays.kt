package app.json

import org.json.JSONArray
import org.json.JSONObject

/** Calls action with each element of the array that is a JSON object. */
fun JSONArray.forEachObject(action: (JSONObject) -> Unit) {
    for (i in 0 until length()) optJSONObject(i)?.let(action)
}
