/*
 * Gson-mapped response holding nullable files and source fields; either may be absent.
 */
package app.draneza

import com.google.gson.annotations.SerializedName

data class DranezaResponse(
        @field:SerializedName("files")
        val files: Files?,
        @field:SerializedName("source")
        val source: String?
)
