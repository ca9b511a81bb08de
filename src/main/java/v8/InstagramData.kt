package v8

import com.google.gson.annotations.SerializedName

/** The shortcode_media object of an embed page: one post, its children when it is a sidecar. */
data class InstagramData(
    @SerializedName("shortcode") val shortcode: String?,
    @SerializedName("is_video") val isVideo: Boolean?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("display_url") val displayUrl: String?,
    @SerializedName("edge_sidecar_to_children") val children: Edges?
) {
    data class Edges(@SerializedName("edges") val edges: List<Edge>?)
    data class Edge(@SerializedName("node") val node: InstagramData?)
}
