package app.vlive

import com.google.gson.annotations.SerializedName

/** The video-info answer of the VLive API: title and cover under meta, one entry per encoding under videos.list. */
data class VliveResponse(
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("videos") val videos: Videos?
) {
    data class Meta(@SerializedName("subject") val subject: String?, @SerializedName("cover") val cover: Cover?)
    data class Cover(@SerializedName("source") val source: String?)
    data class Videos(@SerializedName("list") val list: List<Video>?)
    data class Video(
        @SerializedName("source") val source: String?,
        @SerializedName("duration") val duration: Double?,
        @SerializedName("encodingOption") val encodingOption: EncodingOption?
    )
    data class EncodingOption(@SerializedName("name") val name: String?, @SerializedName("height") val height: Int?)
}
