package app.download.manager

import app.downloader.BaseDownloadTask

/** What FileDownloadLogListener hands to its hooks. */
interface DownloadLogCallbacks {
    /** One callback of [task]: bytes so far, total bytes and speed (KB/s), the task's own unless the listener sums them. */
    class DownloadLogEvent(val task: BaseDownloadTask) {
        var soFarBytes: Long = task.largeFileSoFarBytes
        var totalBytes: Long = task.largeFileTotalBytes
        var speed: Int = task.speed
    }
}

/** The sizes of a task: bytes written so far and the whole file. */
class TaskInfo(val currentSize: Long, val downloadSize: Long)

val BaseDownloadTask.info: TaskInfo
    get() = TaskInfo(largeFileSoFarBytes, largeFileTotalBytes)
