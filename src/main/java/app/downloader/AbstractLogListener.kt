package app.downloader

import com.liulishuo.filedownloader.FileDownloadLargeFileListener

/** FileDownloader's task, under the name the app's listener uses. */
typealias BaseDownloadTask = com.liulishuo.filedownloader.BaseDownloadTask

/**
 * FileDownloader's listener for files of any size, with the connected callback in the four-argument
 * form that the app's listener implements.
 */
abstract class AbstractLogListener : FileDownloadLargeFileListener() {
    override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Long, totalBytes: Long) =
        connected(task, etag ?: "", soFarBytes, totalBytes)

    protected abstract fun connected(task: BaseDownloadTask, etag: String, soFarBytes: Long, totalBytes: Long)
}
