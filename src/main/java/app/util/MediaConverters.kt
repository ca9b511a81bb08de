package app.util

import app.download.db.MediaEntity
import app.media.MediaLibraryItem

/** The media_library row of an item, with another path, name or private flag when given. */
fun MediaLibraryItem.toDownloadItem(
    path: String = this.path,
    fileName: String = this.fileName,
    isPrivate: Boolean = this.isPrivate,
): MediaEntity = MediaEntity(
    mediaId, link, path, fileName, fileExtension, if (thumbnail == this.path) path else thumbnail,
    fileSize, createdAt, duration, mediaType, isPrivate, true, linkPage
)
