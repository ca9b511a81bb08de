/*
 * Gson maps a JSON object keyed by resolution labels such as "720p" onto nullable lists of
 * strings. A key missing from the JSON leaves its property null, and the underscore prefixes exist
 * because Kotlin names cannot start with a digit.
 */
package app.meldedex.model

data class MeldeDexResponse(
    @com.google.gson.annotations.SerializedName("4k") val _4k: List<String>?,
    @com.google.gson.annotations.SerializedName("240p") val _240p: List<String>?,
    @com.google.gson.annotations.SerializedName("320p") val _320p: List<String>?,
    @com.google.gson.annotations.SerializedName("480p") val _480p: List<String>?,
    @com.google.gson.annotations.SerializedName("720p") val _720p: List<String>?,
    @com.google.gson.annotations.SerializedName("1080p") val _1080p: List<String>?,
)
