/*
 * Gson model holding the nullable "mp4_resource_host" host list; toString labels it Mp4Host.
 */
package app.core

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

internal data class Mp4HostList(
    @SerializedName("mp4_resource_host") val mp4ResourceHost: ArrayList<String>?
) {
    override fun toString(): String {
        return "Mp4Host(mp4ResourceHost=" + mp4ResourceHost + ")"
    }
}
