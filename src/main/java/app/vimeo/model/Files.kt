package app.vimeo.model

/**
 * progressive may be null when the response carries no such list.
 */
data class Files(
    @l7.b_2("progressive")
    val progressive: List<Progressive>?
)
