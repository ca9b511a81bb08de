/*
 * Holds a named list of MediaInfo entries with an optional thumbnail and duration, and makes it
 * Parcelable. addMedia filters out duplicate entries, and writeToParcel and CREATOR must agree on
 * one field order.
 */
package app.extractor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

class MediaCollection(
    @field:b_2("listMedia") val listMedia: ArrayList<MediaInfo> = ArrayList(),
    @field:b_2("name") val name: String,
    @field:b_2("thumbnail") val thumbnail: String? = null,
    @field:b_2("duration") var duration: Long? = 0
) : Parcelable {
    /**
     * Returns the same list instance as listMedia, so changes made through either name are shared.
     */
    val mediaList: ArrayList<MediaInfo> get() = listMedia

    fun hasPlayableMedia(): Boolean{
        // True as soon as one entry has a non-null videoSrc.
        return listMedia.count { it.videoSrc != null } > 0
    }

    fun addMedia(mediaInfo: MediaInfo) {
        // An entry is rejected when its non-null source equals an existing one, or when its
        // non-empty quality equals an existing one; null or empty qualities never count as
        // duplicates.
        if (listMedia.none {
                (it.videoSrc != null && mediaInfo.videoSrc != null && it.videoSrc == mediaInfo.videoSrc)
                        || (it.quality != null && it.quality.orEmpty().isNotEmpty() && mediaInfo.quality != null && mediaInfo.quality.orEmpty().isNotEmpty() && it.quality == mediaInfo.quality)
            }) {
            listMedia.add(mediaInfo)
        }
    }

    fun isEmpty(): Boolean {
        return listMedia.isEmpty()
    }

    /**
     * The layout is list size, each MediaInfo, name, thumbnail, and then a duration flag with an
     * optional long. createFromParcel reads the fields back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(listMedia.size)
        listMedia.forEach { it.writeToParcel(out, flags) }
        out.writeString(name)
        out.writeString(thumbnail)
        // Flag 0 means null and flag 1 is followed by the value, so a null duration stays distinct
        // from 0 after a round trip.
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(duration!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaCollection> {
        override fun createFromParcel(parcel: Parcel): MediaCollection {
            // The stored length sizes the list and drives the loop that reads each entry through
            // MediaInfo.CREATOR.
            val len = parcel.readInt()
            val list = ArrayList<MediaInfo>(len)
            for (i in 0 until len) {
                list.add(MediaInfo.CREATOR.createFromParcel(parcel))
            }
            return MediaCollection(
                list,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let {
                    if(it == 0){
                        null
                    }else{
                        parcel.readLong()
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MediaCollection?> {
            return arrayOfNulls(size)
        }
    }
}
