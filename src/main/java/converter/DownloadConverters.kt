package converter

import app.download.db.DownloadEntity
import app.download.db.DownloadStatus
import app.extractor.MediaInfo
import download.model.VideoItem

/** A row of the downloading table as the progress list shows it; toWorkRecord is its inverse. */
fun DownloadEntity.toLocalEntity(): VideoItem = VideoItem(
    id, videoSrc, quality, imageSrc, name, fileExtension, downloadId, thumbnail, status, downloadedSize,
    fileSize, totalSize, createAt, finishedAt, mediaType, linkPage, isHlsFile
).also { it.speed = speed }

fun VideoItem.toWorkRecord(): DownloadEntity = DownloadEntity(
    id, videoSrc, quality, imageSrc, name, fileExtension, downloadId, thumbnail, status, downloadedSize,
    fileSize, totalSize, createAt, finishedAt, mediaType, linkPage, isHlsFile
)

/** The PENDING row of a newly queued media, queued at [queuedAt]. */
fun MediaInfo.toPendingRecord(id: Int, queuedAt: Long): DownloadEntity = DownloadEntity(
    id, videoSrc ?: "", quality ?: "", imageSrc ?: "", name ?: "", fileExtension, queuedAt, thumbnail2 ?: "",
    DownloadStatus.PENDING, 0L, fileSize, fileSize, createAt, -1L, mediaType, linkPage ?: "", isHlsFile
)
