package app.data

import app.media.MediaType2

/** What the download service hands to the library when a file is done. */
class AppDataSource {
    /** The finished file at [filePath] of download [id]. */
    class DownloadRequest(val filePath: String, val id: Int, val mediaType: MediaType2)
}
