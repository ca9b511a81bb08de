package app.media

import app.download.db.MediaEntity
import java.io.File

/** The library row as the screens show it (the title is the file name without its extension). */
fun MediaEntity.toMediaItem(): MediaLibraryItem = MediaLibraryItem(
    thumbnail = thumbnail,
    path = path,
    duration = duration,
    createdAt = createdAt,
    fileSize = fileSize,
    fileName = title.ifEmpty { File(path).nameWithoutExtension },
    fileExtension = fileExtension,
    mediaType = mediaType,
    isNew = false,
    isPrivate = isPrivate,
    link = link,
    mediaId = id,
    hasAudio = mediaType == MediaType2.VIDEO,
    linkPage = linkPage,
)
