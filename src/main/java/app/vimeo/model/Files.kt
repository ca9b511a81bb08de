/*
 * Gson model for the "files" object, holding a nullable list of progressive entries.
 */
package app.vimeo.model

data class Files(
    @com.google.gson.annotations.SerializedName("progressive")
    val progressive: List<Progressive>?
)
