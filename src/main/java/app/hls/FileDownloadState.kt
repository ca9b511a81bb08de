package app.hls

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The running FileDownloader task of an HLS download (table hls_downloading), keyed by the media download id. */
@Entity(tableName = "hls_downloading")
class FileDownloadState(
    @PrimaryKey @ColumnInfo(name = "download_id") val mediaDownloadId: Int,
    @ColumnInfo(name = "task_id") var downloadId: Int,
    var status: Int
)
