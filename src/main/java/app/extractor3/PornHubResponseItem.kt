/*
 * Gson-mapped media JSON entry; getDefaultQualityValue returns the quality string rather than the
 * defaultQuality flag, and only videoUrl is public.
 */
package app.extractor3

import com.google.gson.annotations.SerializedName

data class PornHubResponseItem(
    @SerializedName("defaultQuality")
    private val defaultQuality: Boolean?,
    @SerializedName("format")
    private val format: String?,
    @SerializedName("quality")
    private val quality: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?
) {

    fun getDefaultQualityValue(): String? = quality
}
