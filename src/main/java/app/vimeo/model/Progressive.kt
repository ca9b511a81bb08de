/*
 * Gson model of one progressive entry; quality, url and width stay null when absent from the JSON.
 */
package app.vimeo.model

data class Progressive(
    @com.google.gson.annotations.SerializedName("quality")
    val quality: String?,
    @com.google.gson.annotations.SerializedName("url")
    val url: String?,
    @com.google.gson.annotations.SerializedName("width")
    val width: Int?
)
