/*
 * Describes one media file in the library, with its location, size, timing, type, and privacy and
 * selection flags, and passes it between Android components as a Parcelable. Equality and hashing
 * cover all sixteen constructor properties, while compareTo looks only at mediaId, path and
 * isPrivate. writeToParcel and the nested creator must keep the same field order, because the
 * parcel carries no field names. The companion exposes the CREATOR that Android looks up, along
 * with a factory for a blank placeholder item.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

class MediaLibraryItem(

    val thumbnail: String,
    val path: String,
    val duration: Long,
    val createdAt: Long,
    val fileSize: Long,
    val fileName: String,
    val fileExtension: String,
    val mediaType: MediaType2,
    val isNew: Boolean,
    val isPrivate: Boolean,
    val link: String,
    val mediaId: Long,
    var hasAudio: Boolean = false,
    val linkPage: String,
    var isMultiSelected: Boolean = false,
    val adsItem: Boolean = false

) : Comparable<MediaLibraryItem>, Parcelable {

  /**
   * True only for VIDEO and AUDIO; IMAGE and ANY items are not playable.
   */
  val isPlayable: Boolean
    get() = mediaType == MediaType2.VIDEO || mediaType == MediaType2.AUDIO

  /** Set once a video's file has been checked (checkVideoPath). */
  var isVideoChecked = false

  /**
   * Returns 0 when mediaId, path and isPrivate all match, and 1 in every other case; it never
   * returns a negative value.
   */
  override fun compareTo(other: MediaLibraryItem): Int {
    return if (other.mediaId == this.mediaId && other.path == this.path && other.isPrivate == this.isPrivate) 0 else 1
  }

  /**
   * Folds in all sixteen constructor properties with the usual 31 multiplier, booleans as 1 or 0;
   * isVideoChecked is left out, as in equals, so changing hasAudio or isMultiSelected changes the
   * hash.
   */
  override fun hashCode(): Int {
    var result = thumbnail.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + fileSize.hashCode()
    result = 31 * result + fileName.hashCode()
    result = 31 * result + fileExtension.hashCode()
    result = 31 * result + mediaType.hashCode()
    result = 31 * result + (if (isNew) 1 else 0)
    result = 31 * result + (if (isPrivate) 1 else 0)
    result = 31 * result + link.hashCode()
    result = 31 * result + mediaId.hashCode()
    result = 31 * result + (if (hasAudio) 1 else 0)
    result = 31 * result + linkPage.hashCode()
    result = 31 * result + (if (isMultiSelected) 1 else 0)
    result = 31 * result + (if (adsItem) 1 else 0)
    return result
  }

  /**
   * Compares the same sixteen properties that hashCode uses, so equal items always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MediaLibraryItem) return false
    if (thumbnail != other.thumbnail) return false
    if (path != other.path) return false
    if (duration != other.duration) return false
    if (createdAt != other.createdAt) return false
    if (fileSize != other.fileSize) return false
    if (fileName != other.fileName) return false
    if (fileExtension != other.fileExtension) return false
    if (mediaType != other.mediaType) return false
    if (isNew != other.isNew) return false
    if (isPrivate != other.isPrivate) return false
    if (link != other.link) return false
    if (mediaId != other.mediaId) return false
    if (hasAudio != other.hasAudio) return false
    if (linkPage != other.linkPage) return false
    if (isMultiSelected != other.isMultiSelected) return false
    if (adsItem != other.adsItem) return false
    return true
  }

  override fun toString(): String {
    return "MediaLibrary(thumbnail=$thumbnail, path=$path, duration=$duration, createAt=$createdAt, fileSize=$fileSize, fileName=$fileName, fileExtension=$fileExtension, mediaType=$mediaType, isNew=$isNew, isPrivate=$isPrivate, link=$link, id=$mediaId, hasAudio=$hasAudio, linkPage=$linkPage, isMultiSelected=$isMultiSelected, adsItem=$adsItem)"
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes fields in a fixed order that createFromParcel reads back, with booleans as 1 or 0 ints
   * and mediaType by enum name; isVideoChecked is not written, so an item read back starts with it
   * false.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(thumbnail)
      writeString(path)
      writeLong(duration)
      writeLong(createdAt)
      writeLong(fileSize)
      writeString(fileName)
      writeString(fileExtension)
      writeString(mediaType.name)
      writeInt(if (isNew) 1 else 0)
      writeInt(if (isPrivate) 1 else 0)
      writeString(link)
      writeLong(mediaId)
      writeInt(if (hasAudio) 1 else 0)
      writeString(linkPage)
      writeInt(if (isMultiSelected) 1 else 0)
      writeInt(if (adsItem) 1 else 0)
    }
  }


  class MediaLibraryItemCreator: Parcelable.Creator<MediaLibraryItem> {

    /**
     * Reads in writeToParcel's order; a null string makes !! throw, and an unknown type name makes
     * valueOf throw IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): MediaLibraryItem = MediaLibraryItem(
        thumbnail = parcel.readString()!!,
        path = parcel.readString()!!,
        duration = parcel.readLong(),
        createdAt = parcel.readLong(),
        fileSize = parcel.readLong(),
        fileName = parcel.readString()!!,
        fileExtension = parcel.readString()!!,
        mediaType = MediaType2.valueOf(parcel.readString()!!),
        isNew = parcel.readInt() != 0,
        isPrivate = parcel.readInt() != 0,
        link = parcel.readString()!!,
        mediaId = parcel.readLong(),
        hasAudio = parcel.readInt() != 0,
        linkPage = parcel.readString()!!,
        isMultiSelected = parcel.readInt() != 0,
        adsItem = parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<MediaLibraryItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MediaLibraryItem> = MediaLibraryItemCreator()

    /**
     * Builds a placeholder marked as adsItem, with blank text, zero sizes and times, type ANY and
     * mediaId Long.MIN_VALUE; isMultiSelected and isVideoChecked keep their false defaults.
     */
    fun createEmpty() = MediaLibraryItem(
      thumbnail = "",
      path = "",
      duration = 0L,
      createdAt = 0L,
      fileSize = 0L,
      fileName = "",
      fileExtension = "",
      mediaType = MediaType2.ANY,
      isNew = false,
      isPrivate = false,
      link = "",
      mediaId = Long.MIN_VALUE,
      hasAudio = false,
      linkPage = "",
      adsItem = true
    )
  }

}
