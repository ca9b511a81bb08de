package app.meldedex.model

data class MeldeDexResponse(
    @l7.b_2("4k") val _4k: List<String>?,
    @l7.b_2("240p") val _240p: List<String>?,
    @l7.b_2("320p") val _320p: List<String>?,
    @l7.b_2("480p") val _480p: List<String>?,
    @l7.b_2("720p") val _720p: List<String>?,
    @l7.b_2("1080p") val _1080p: List<String>?,
)
