package app.vimeo.model

/**
 * files1 may be null when the request has no files data.
 */
data class Request(
    @l7.b_2("files")
    val files1: Files?
)
