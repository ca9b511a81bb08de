/*
 * Root of the Gson chain VimeoUrlConfigResponse, then Request, Files and Progressive, entered
 * through the "request" key.
 */
package app.vimeo.model

data class VimeoUrlConfigResponse(
    @com.google.gson.annotations.SerializedName("request")
    val request12: Request?
)
