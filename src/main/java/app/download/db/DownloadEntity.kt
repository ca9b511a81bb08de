package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.media.MediaType

/** A queued or running download (table downloading), keyed by its download id. */
@Entity(tableName = "downloading")
class DownloadEntity(
    @PrimaryKey @ColumnInfo(name = "download_id") val id: Int,
    @ColumnInfo(name = "video_src") val videoSrc: String,
    val quality: String,
    @ColumnInfo(name = "image_src") val imageSrc: String,
    val name: String,
    @ColumnInfo(name = "file_extension") val fileExtension: String,
    @ColumnInfo(name = "task_id") val downloadId: Long,
    val thumbnail: String,
    var status: DownloadStatus,
    @ColumnInfo(name = "downloaded_size") var downloadedSize: Long,
    @ColumnInfo(name = "file_size") var fileSize: Long,
    @ColumnInfo(name = "total_size") var totalSize: Long,
    @ColumnInfo(name = "create_at") val createAt: Long,
    @ColumnInfo(name = "finished_at") var finishedAt: Long,
    @ColumnInfo(name = "media_type") val mediaType: MediaType,
    @ColumnInfo(name = "link_page") val linkPage: String,
    @ColumnInfo(name = "is_hls") val isHlsFile: Boolean
) {
    /** Speed of the last progress callback, in KB/s. */
    var speed: Long = 0
}
