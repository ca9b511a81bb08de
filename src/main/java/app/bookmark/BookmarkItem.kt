/*
 * Holds one bookmark row and lets it travel between Android components as a Parcelable, with
 * compareTo serving only as an equality test for spotting duplicates.
 */
package app.bookmark

import android.os.Parcel
import android.os.Parcelable

class BookmarkItem(
    val id: Long,
    val link: String,
    val title: String,
    val pinned: Boolean,
    val position: Int = -1,
    var sortOrder: Long = 0,
    var selected: Boolean = false
) : Comparable<BookmarkItem>, Parcelable {

    /**
     * Reads must keep the same order and types as writeToParcel, and booleans arrive as ints where
     * any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(link)
        parcel.writeString(title)
        parcel.writeInt(if (pinned) 1 else 0)
        parcel.writeInt(position)
        parcel.writeLong(sortOrder)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns 0 only when id, sortOrder, link and title all match, and 1 otherwise, so pinned,
     * position and selected never affect the result.
     */
    override fun compareTo(other: BookmarkItem): Int {
        return if (other.id == id && other.sortOrder == sortOrder &&
            other.link == link && title == other.title
        ) 0 else 1
    }

    class BookmarkItemCreator : Parcelable.Creator<BookmarkItem> {
        override fun createFromParcel(parcel: Parcel): BookmarkItem {
            return BookmarkItem(parcel)
        }

        override fun newArray(size: Int): Array<BookmarkItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkItem> = BookmarkItemCreator()
    }
}
