package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.media.MediaType2

/** A file of the media library (table media_library); isPrivate marks the PIN-locked ones. */
@Entity(tableName = "media_library")
class MediaEntity(
    @PrimaryKey val id: Long,
    val link: String,
    val path: String,
    @ColumnInfo(name = "file_name") val title: String,
    @ColumnInfo(name = "file_extension") val fileExtension: String,
    val thumbnail: String,
    @ColumnInfo(name = "file_size") val fileSize: Long,
    @ColumnInfo(name = "create_at") val createdAt: Long,
    val duration: Long,
    @ColumnInfo(name = "media_type") val mediaType: MediaType2,
    @ColumnInfo(name = "is_private") val isPrivate: Boolean,
    @ColumnInfo(name = "is_downloaded") val isDownloaded: Boolean,
    @ColumnInfo(name = "link_page") val linkPage: String
)
