/*
 * Gson model of the "request" object, whose "files" key maps to files1.
 */
package app.vimeo.model

data class Request(
    @com.google.gson.annotations.SerializedName("files")
    val files1: Files?
)
