package app.download.db

/** State of a row of the downloading table; VideoItem orders downloads by its ordinal. */
enum class DownloadStatus {
    PENDING, COMPLETED, DOWNLOADING, PAUSE, FAIL_NETWORK, FAIL_EXPIRED, FAIL
}
