/*
 * Holds one Gson-parsed entry. Each field is filled from the JSON key in its annotation, and
 * absent keys leave null.
 */
package app.renvoro

import com.google.gson.annotations.SerializedName as b_2

data class RenvoRoRespItem(
    @field:b_2("fallback") private val fallback: String?,
    @field:b_2("label") val label: String?,
    @field:b_2("quality") val quality: String?,
    @field:b_2("type") private val type: String?,
    @field:b_2("url") val url: String?,
)
