/*
 * Turns the download engine's per-task callbacks into DownloadLogEvent hooks for subclasses, with
 * extra bookkeeping when a task's tag is an HlsDownloadItem. Most of the final callbacks queue
 * their work on the private CoroutineLauncher, so their database reads and writes run one after
 * another in call order. For HLS items, the segment row is saved with its byte count, and the
 * parent's summed size from getTotalDownloadSize becomes soFarBytes. Speed is the difference
 * against the byte count kept in startTimes. A FileDownloadState row per mediaDownloadId decides
 * whether onPending fires; error resets that row and completion deletes it.
 */
package app.download.manager

import androidx.annotation.CallSuper
import app.download.manager.DownloadLogCallbacks.DownloadLogEvent
import app.downloader.AbstractLogListener
import app.downloader.BaseDownloadTask
import app.hls.FileDownloadState
import app.hls.HlsDownloadItem
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.service.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class FileDownloadLogListener : AbstractLogListener(), DownloadLogCallbacks {

    /**
     * Runs the callbacks' work in the background one at a time, in the order FileDownloader calls
     * them, so that a row never goes back to an older state (pending after progress).
     */
    private object CoroutineLauncher {
        /**
         * Job of the most recently queued block; each new launch joins it before running, so
         * blocks form a chain.
         */
        private var last: Job? = null

        /**
         * Synchronized so two callers cannot both read the same previous job and both overwrite
         * last, which would let their blocks run side by side.
         */
        @Synchronized
        fun launch(block: suspend CoroutineScope.() -> Unit): Job {
            val previous = last
            return app.util.CoroutineLauncher.launch {
                // On the first call previous is null and the block starts without waiting.
                previous?.join()
                block()
            }.also { last = it }
        }
    }

    /**
     * Holds the last parent total byte count seen in progress, keyed by mediaDownloadId; despite
     * the name it stores sizes, not times. Only progress writes it and completed removes it, so
     * pending and paused read whatever the last progress left, or null.
     */
    val startTimes = hashMapOf<Int, Long>()

    @CallSuper
    final override fun pending(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {

        CoroutineLauncher.launch {
            // Tasks whose tag is not an HlsDownloadItem skip all database work and get a bare
            // event built from the task.
            val item = task.tag as? HlsDownloadItem ?: run {
                onPending(DownloadLogEvent(task))

                return@launch Unit
            }

            // Summed size of every row sharing the parent path, or 0 when the query gives null; it
            // is read before the insert below, so this segment's new size is not in it.
            val currentDownloadSizeByParent = AppDatabase.getInstance().getVideoDao()
                .getTotalDownloadSize(item.parentPath) ?: 0

            // Storing download item with downloadSize.
            item.downloadSize = soFarBytes
            AppDatabase.getInstance().getVideoDao()
                .insertHlsDb(item)

            // A missing row becomes one with downloadId -1, the same shape error writes as a
            // reset.
            var downloading = AppDatabase.getInstance().getVideoDao()
                .getHlsDownloading(item.mediaDownloadId) ?: FileDownloadState(
                item.mediaDownloadId,
                -1,
                -1
            )

            val previousDownloadSize = startTimes[item.mediaDownloadId]

            // With no stored value the speed is 0; otherwise it is the byte difference, narrowed
            // to Int.
            val speed = previousDownloadSize?.let {
                (currentDownloadSizeByParent - it).toInt()
            } ?: 0

            // onPending fires only while the state row is absent or reset to -1. The row saved
            // below then holds item.downloadId, so later pending calls for this mediaDownloadId
            // stay silent until error resets it, unless that id is itself -1.
            if (downloading.downloadId == -1) {
                val event = DownloadLogEvent(task).apply {
                    this.soFarBytes = currentDownloadSizeByParent
                    this.totalBytes = item.parentSize
                    // Integer division by 1000; for example, 2,000,000 stored and 2,500,000 now
                    // gives 500,000, reported as 500.
                    this.speed = speed / 1000
                }

                onPending(event)
            }

            downloading.downloadId = item.downloadId

            AppDatabase.getInstance().getVideoDao().insertHlsDownloading(downloading)
        }
    }

    @CallSuper
    final override fun progress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {

        CoroutineLauncher.launch {
            val item = task.tag as? HlsDownloadItem ?: run {
                onProgress(DownloadLogEvent(task))

                return@launch Unit
            }

            val currentDownloadSizeByParent = AppDatabase.getInstance().getVideoDao()
                .getTotalDownloadSize(item.parentPath) ?: 0

            // storing download item with downloadSize
            item.downloadSize = task.info.currentSize

            AppDatabase.getInstance().getVideoDao()
                .insertHlsDb(item)

            val previousDownloadSize = startTimes[item.mediaDownloadId]

            // calculate the speed
            val speed = previousDownloadSize?.let {
                (currentDownloadSizeByParent - it).toInt()
            } ?: 0
            // Saved after the difference is taken, so the next progress or paused call measures
            // against this value.
            startTimes[item.mediaDownloadId] = currentDownloadSizeByParent

            val event = DownloadLogEvent(task).apply {
                this.soFarBytes = currentDownloadSizeByParent
                this.totalBytes = item.parentSize
                this.speed = speed / 1000
            }

            onProgress(event)
        }
    }

    @CallSuper
    final override fun completed(task: BaseDownloadTask) {

        CoroutineLauncher.launch {
            val item = task.tag as? HlsDownloadItem ?: run {
                onCompleted(DownloadLogEvent(task))

                return@launch Unit
            }

            // storing download item
            item.completed = true
            item.downloadSize = task.info.downloadSize

            // storing download item
            AppDatabase.getInstance().getVideoDao().insertHlsDb(item)

            val parentPath = item.parentPath

            val downloadItem = AppDatabase.getInstance().getVideoDao()
                .getCompletedHlsByParentPath(parentPath = parentPath)

            // A non-null result hands that item to the manager and starts its tasks, then returns
            // before the state row is deleted, onCompleted fires or startTimes is cleared.
            if (downloadItem != null) {
                // Without a service listener the block ends here, with no queueing and no cleanup.
                val service = DownloadService.downloadListener ?: return@launch Unit

                DownloadManagerHolder.manager.addQueue(
                    downloadItem,
                    service
                )

                DownloadManagerHolder.manager.startTasks(service)

                return@launch Unit
            }

            // Removing download temp item.
            AppDatabase.getInstance().getVideoDao()
                .deleteHlsDownloading(FileDownloadState(item.mediaDownloadId, -1, -1))

            // Removing completed download.
            HlsDownloadRemover.remove(item.mediaDownloadId)

            // Reached only when the parent-path query found nothing; by now the state row has been
            // deleted and HlsDownloadRemover has run for this mediaDownloadId.
            onCompleted(DownloadLogEvent(task))

            // With the entry gone, the first later progress for this mediaDownloadId reports speed
            // 0.
            startTimes.remove(item.mediaDownloadId)
        }
    }

    @CallSuper
    final override fun blockComplete(task: BaseDownloadTask) {

        CoroutineLauncher.launch {
            val item = task.tag as? HlsDownloadItem ?: run {
                onBlockComplete(DownloadLogEvent(task))

                return@launch Unit
            }
        }
    }

    @CallSuper
    final override fun paused(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
        CoroutineLauncher.launch {
            val item = task.tag as? HlsDownloadItem ?: run {
                onPaused(DownloadLogEvent(task))

                return@launch Unit
            }

            // Same figures as progress, but startTimes is only read here, so repeated pauses all
            // measure against the last progress value.
            val currentDownloadSizeByParent = AppDatabase.getInstance().getVideoDao()
                .getTotalDownloadSize(item.parentPath) ?: 0

            // storing download item with downloadSize
            item.downloadSize = task.info.currentSize

            AppDatabase.getInstance().getVideoDao()
                .insertHlsDb(item)

            val previousDownloadSize = startTimes[item.mediaDownloadId]

            // calculate the speed
            val speed = previousDownloadSize?.let {
                (currentDownloadSizeByParent - it).toInt()
            } ?: 0

            val event = DownloadLogEvent(task).apply {
                this.soFarBytes = currentDownloadSizeByParent
                this.totalBytes = item.parentSize
                this.speed = speed / 1000
            }

            onPaused(event)
        }

    }

    @CallSuper
    final override fun error(task: BaseDownloadTask, throwable: Throwable) {

        CoroutineLauncher.launch {
            val item = task.tag as? HlsDownloadItem ?: run {
                onError(DownloadLogEvent(task), throwable)

                return@launch Unit
            }

            val currentDownloadSizeByParent = AppDatabase.getInstance().getVideoDao()
                .getTotalDownloadSize(item.parentPath) ?: 0
            // Taken before the insert. The error event carries both sizes but leaves speed unset.
            val currentParentSize = item.parentSize

            // storing download item with downloadSize
            item.downloadSize = task.info.currentSize

            AppDatabase.getInstance().getVideoDao()
                .insertHlsDb(item)

            // Resetting download temp item.
            AppDatabase.getInstance().getVideoDao()
                .insertHlsDownloading(FileDownloadState(item.mediaDownloadId, -1, -1))

            // The state row was just reset to -1, so the next pending for this mediaDownloadId
            // fires onPending again.
            onError(DownloadLogEvent(task).apply {
                this.soFarBytes = currentDownloadSizeByParent
                this.totalBytes = currentParentSize
            }, throwable)
        }
    }

    @CallSuper
    open fun onPending(event: DownloadLogEvent) {
    }

    @CallSuper
    open fun onProgress(event: DownloadLogEvent) {
    }

    @CallSuper
    open fun onCompleted(event: DownloadLogEvent) {
    }

    @CallSuper
    open fun onBlockComplete(event: DownloadLogEvent) {
    }

    @CallSuper
    open fun onPaused(event: DownloadLogEvent) {
    }

    @CallSuper
    open fun onError(event: DownloadLogEvent, throwable: Throwable) {
    }

    @CallSuper
    final override fun connected(task: BaseDownloadTask, etag: String, soFarBytes: Long, totalBytes: Long) {
        CoroutineLauncher.launch {
            val item = task.tag as? HlsDownloadItem ?: run {
                onConnected(DownloadLogEvent(task))

                return@launch Unit
            }
        }

    }

    @CallSuper
    open fun onConnected(event: DownloadLogEvent) {
    }

    @CallSuper
    final override fun warn(task: BaseDownloadTask) {

        DownloadLogEvent(task).toString()
    }

    @CallSuper
    final override fun retry(task: BaseDownloadTask, ex: Throwable?, retryingTimes: Int, soFarBytes: Long) {
        ex?.message
        DownloadLogEvent(task).toString()
        ex?.message
    }
}
