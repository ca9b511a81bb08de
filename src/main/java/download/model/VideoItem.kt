/*
 * A Parcelable download record holding its source, file details, sizes, times, status and media
 * type. compareTo groups items by status ordinal and sorts within each group by createAt.
 * writeToParcel and CREATOR share one field order, with both enums carried by name and the HLS
 * flag carried as an Int.
 */
package download.model

import android.os.Parcel
import android.os.Parcelable
import app.download.db.DownloadStatus
import app.media.MediaType

class VideoItem (
    val id: Int,
    val videoSrc: String,
    val quality: String,
    val imageSrc: String,
    val name: String,
    val fileExtension: String,
    val downloadId: Long,
    val thumbnail: String,
    var status: DownloadStatus,
    val downloadedSize: Long,
    val fileSize: Long,
    val totalSize: Long,
    val createAt: Long,
    val finishedAt: Long,
    val mediaType: MediaType,
    val linkPage: String,
    val isHlsFile : Boolean
): Comparable<VideoItem>, Parcelable {

    /** Speed of the last progress callback, in KB/s; not parcelled. */
    var speed: Long = 0

    /**
     * Reads the mutable status, so the result follows any later status change.
     */
    fun isDownloading(): Boolean {
        return status == DownloadStatus.DOWNLOADING
    }

    /**
     * Items with the same status sort newest first by createAt, for example 200 before 100.
     */
    override fun compareTo(other: VideoItem): Int {
        if (other.status.ordinal == status.ordinal) {
            return when {
                other.createAt < createAt -> {
                    -1
                }
                other.createAt > createAt -> {
                    1
                }
                else -> {
                    0
                }
            }
        }

        // Lower ordinals sort first: an item with ordinal 0 compared with one of ordinal 2 returns
        // -1. The ordinal rule is applied before the createAt rule, so an older item with a lower
        // ordinal still comes first.
        return if (other.status.ordinal > status.ordinal) {
            -1
        } else {
            1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(videoSrc)
            writeString(quality)
            writeString(imageSrc)
            writeString(name)
            writeString(fileExtension)
            writeLong(downloadId)
            writeString(thumbnail)
            // The enum is written by name, so the value still reads back if the constants are
            // reordered, but not if one is renamed.
            writeString(status.name)
            writeLong(downloadedSize)
            writeLong(fileSize)
            writeLong(totalSize)
            writeLong(createAt)
            writeLong(finishedAt)
            writeString(mediaType.name)
            writeString(linkPage)
            // Stored as 1 or 0, and read back as true for any nonzero value.
            writeInt(if (isHlsFile) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoItem> {
            override fun createFromParcel(parcel: Parcel): VideoItem {
                // Reads must match the write order in writeToParcel field by field. valueOf throws
                // IllegalArgumentException if a stored name matches no constant.
                return VideoItem(
                    id = parcel.readInt(),
                    videoSrc = parcel.readString()!!,
                    quality = parcel.readString()!!,
                    imageSrc = parcel.readString()!!,
                    name = parcel.readString()!!,
                    fileExtension = parcel.readString()!!,
                    downloadId = parcel.readLong(),
                    thumbnail = parcel.readString()!!,
                    status = DownloadStatus.valueOf(parcel.readString()!!),
                    downloadedSize = parcel.readLong(),
                    fileSize = parcel.readLong(),
                    totalSize = parcel.readLong(),
                    createAt = parcel.readLong(),
                    finishedAt = parcel.readLong(),
                    mediaType = MediaType.valueOf(parcel.readString()!!),
                    linkPage = parcel.readString()!!,
                    isHlsFile = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
