package download.model

import android.os.Parcel
import android.os.Parcelable
import app.download.db.DownloadStatus
import app.media.MediaType

/**
 * Download entry that can be sorted and passed through a Parcel.
 */
class VideoItem (
    val id: Int,
    val videoSrc: String,
    val quality: String,
    val imageSrc: String,
    val fileName: String,
    val fileExtension: String,
    val createdAt: Long,
    val thumbnail: String,
    var status: DownloadStatus,
    val fileSize: Long,
    val downloadedSize: Long,
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val mediaType: MediaType,
    val linkPage: String,
    val isFavorite : Boolean
): Comparable<VideoItem>, Parcelable {

    fun isDownloading(): Boolean {
        return status == DownloadStatus.DOWNLOADING
    }

    /**
     * Items with the same status sort newest first by createdAt, for example 200 before 100.
     */
    override fun compareTo(other: VideoItem): Int {
        if (other.status.ordinal == status.ordinal) {
            return when {
                other.createdAt < createdAt -> {
                    -1
                }
                other.createdAt > createdAt -> {
                    1
                }
                else -> {
                    0
                }
            }
        }

        // Different statuses order by ascending enum ordinal and never compare as equal.
        return if (other.status.ordinal > status.ordinal) {
            -1
        } else {
            1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. Enums are stored by name, so renaming a
     * constant makes valueOf throw IllegalArgumentException on older parcels.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(videoSrc)
            writeString(quality)
            writeString(imageSrc)
            writeString(fileName)
            writeString(fileExtension)
            writeLong(createdAt)
            writeString(thumbnail)
            writeString(status.name)
            writeLong(fileSize)
            writeLong(downloadedSize)
            writeLong(startTime)
            writeLong(endTime)
            writeLong(duration)
            writeString(mediaType.name)
            writeString(linkPage)
            writeInt(if (isFavorite) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoItem> {
            override fun createFromParcel(parcel: Parcel): VideoItem {
                // Reads fields in the written order. A null string fails at !! with
                // NullPointerException.
                return VideoItem(
                    id = parcel.readInt(),
                    videoSrc = parcel.readString()!!,
                    quality = parcel.readString()!!,
                    imageSrc = parcel.readString()!!,
                    fileName = parcel.readString()!!,
                    fileExtension = parcel.readString()!!,
                    createdAt = parcel.readLong(),
                    thumbnail = parcel.readString()!!,
                    status = DownloadStatus.valueOf(parcel.readString()!!),
                    fileSize = parcel.readLong(),
                    downloadedSize = parcel.readLong(),
                    startTime = parcel.readLong(),
                    endTime = parcel.readLong(),
                    duration = parcel.readLong(),
                    mediaType = MediaType.valueOf(parcel.readString()!!),
                    linkPage = parcel.readString()!!,
                    isFavorite = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
