package app.vimeo.model

/**
 * This is the top-level response, and request12 may be null.
 */
data class VimeoUrlConfigResponse(
    @l7.b_2("request")
    val request12: Request?
)
