/*
 * Stores one download entry as a row of the hls_db table, keyed by item path, and lets it move
 * between Android components as a Parcelable. writeToParcel writes the fifteen fields in
 * constructor order, and ItemCreator reads them back in that same order. The CREATOR field exposes
 * ItemCreator to the platform. A field change must be made in the constructor, the write sequence
 * and the read sequence together.
 */
package app.hls

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hls_db")
class HlsDownloadItem(
    @ColumnInfo(name = "item_path")
    @PrimaryKey val itemPath: String,
    @ColumnInfo(name = "parent_path")
    val parentPath: String,
    @ColumnInfo(name = "parent_name")
    val parentName: String,
    @ColumnInfo(name = "parent_json")
    val parentJson: String,
    @ColumnInfo(name = "link")
    val link: String,
    @ColumnInfo(name = "fileName")
    val fileName: String,
    @ColumnInfo(name = "completed")
    var completed: Boolean,
    @ColumnInfo(name = "downloadId")
    var downloadId: Int,
    @ColumnInfo(name = "media_download_id")
    val mediaDownloadId: Int,
    @ColumnInfo(name = "host")
    val host: String?,
    @ColumnInfo(name = "cookie")
    val cookie: String?,
    @ColumnInfo(name = "referer")
    val referer: String?,
    @ColumnInfo(name = "parent_size")
    val parentSize: Long,
    @ColumnInfo(name = "download_size")
    var downloadSize: Long,
    @ColumnInfo(name = "stt")
    val stt: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(itemPath)
            writeString(parentPath)
            writeString(parentName)
            writeString(parentJson)
            writeString(link)
            writeString(fileName)
            // completed is stored as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (completed) 1 else 0)
            writeInt(downloadId)
            writeInt(mediaDownloadId)
            // These three strings may be written as null, and the reader keeps them nullable.
            writeString(host)
            writeString(cookie)
            writeString(referer)
            writeLong(parentSize)
            writeLong(downloadSize)
            writeInt(stt)
        }
    }

    class ItemCreator : Parcelable.Creator<HlsDownloadItem> {
        override fun createFromParcel(parcel: Parcel): HlsDownloadItem {
            // Reads must follow the write order exactly, or every later field shifts. The first
            // six strings use !!, so a null there throws NullPointerException.
            return HlsDownloadItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<HlsDownloadItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the platform looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HlsDownloadItem> = ItemCreator()
    }
}
