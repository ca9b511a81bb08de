/*
 * A Parcelable record of a link with its title, timestamp and a mutable selection flag.
 * writeToParcel and CREATOR must handle the fields in the same order, with the Boolean carried as
 * an Int.
 */
package download.model

import android.os.Parcel
import android.os.Parcelable

class LinkItem(
        val id: Int,
        val link: String,
        val title: String,
        val timestamp: Long,
        var isSelected: Boolean = false
) : Comparable<LinkItem>, Parcelable {
        override fun compareTo(other: LinkItem): Int {
                // Returns 0 only when both id and timestamp match; any other pair gives 1
                // whichever item is the receiver.
                return if (other.id == id && other.timestamp == timestamp) {
                        0
                } else
                        1
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                        writeInt(id)
                        writeString(link)
                        writeString(title)
                        writeLong(timestamp)
                        // Stored as 1 or 0, since the read side treats any nonzero Int as true.
                        writeInt(if (isSelected) 1 else 0)
                }
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<LinkItem> {
                        override fun createFromParcel(parcel: Parcel): LinkItem {
                                // Reads must follow the write order in writeToParcel exactly. A
                                // null string would throw at the !! checks.
                                return LinkItem(
                                        id = parcel.readInt(),
                                        link = parcel.readString()!!,
                                        title = parcel.readString()!!,
                                        timestamp = parcel.readLong(),
                                        isSelected = parcel.readInt() != 0
                                )
                        }

                        override fun newArray(size: Int): Array<LinkItem?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
