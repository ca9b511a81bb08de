package storage

import app.image.MediaUtils

/** Where downloads are saved, as Settings shows it. */
object StoragePaths {
    val downloadPath: String get() = MediaUtils.downloadDirectory
}
