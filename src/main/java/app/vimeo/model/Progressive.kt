package app.vimeo.model

/**
 * Every field is nullable, so width stays null rather than zero.
 */
data class Progressive(
    @l7.b_2("quality")
    val quality: String?,
    @l7.b_2("url")
    val url: String?,
    @l7.b_2("width")
    val width: Int?
)
