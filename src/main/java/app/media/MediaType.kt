package app.media

/** The media kinds are one enum: MediaType2 (its dir names the download sub-folder). */
typealias MediaType = MediaType2
