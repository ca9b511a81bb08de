/*
 * The intent's action picks one branch. Each branch launches its work on a coroutine and returns
 * at once. Adding a file queues it, inserts its database row and starts the queue. TaskListener
 * then turns every queue callback into a row update on one background thread, and a completed
 * download also goes into the media library, the media scanner and a notification. The listener
 * lives in the companion, so any later service instance reuses it.
 */
package com.dorvetor.freedownloadvideo.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import app.data.AppDataSource
import app.download.db.DownloadStatus
import app.download.jobs.InsertDownloadItemJob
import app.download.jobs.InsertMediaLibraryJob
import app.download.jobs.UpdateDownloadItemJob
import app.download.manager.DownloadLogCallbacks.DownloadLogEvent
import app.download.manager.DownloadManagerHolder
import app.download.manager.FileDownloadLogListener
import app.download.manager.MediaScanCompletedListener
import app.extractor.MediaInfo
import app.hls.HlsDownloadItem
import app.image.NotificationHelper
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.R
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import core.ServiceTaskHolder
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

/**
 * Runs the download queue: "extra_action" 1 adds the MediaInfos of "extra_media_info", 2 / 3 / 4
 * pause, resume and delete the rows of ServiceTaskHolder. The jobs keep it in the foreground
 * while a row is pending or downloading and stop it when none is.
 */
class DownloadService : Service() {
    var activeJobs = 0

    /**
     * Every command works on this single queue manager, which belongs to the holder, not to the
     * service.
     */
    private val manager = DownloadManagerHolder.manager

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The listener is kept in the companion, so a new service instance replaces the one left
        // by an earlier instance.
        downloadListener = TaskListener(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If no listener exists yet, one is created and stored so that later commands reuse it.
        val listener = downloadListener ?: TaskListener(this).also { downloadListener = it }
        // A null intent, or one without the extra (read as 0), matches no branch, and the command
        // does nothing.
        when (intent?.getIntExtra(EXTRA_ACTION, 0)) {
            ACTION_ADD -> {
                // A missing media list is treated as empty, so nothing gets queued.
                val list = intent.getParcelableArrayListExtra<MediaInfo>(EXTRA_MEDIA_INFO) ?: arrayListOf()
                // The items are added one after another in a single coroutine, so they are queued
                // and their rows inserted in the order the list gives.
                CoroutineLauncher.launch { list.forEach { add(it, listener) } }
            }
            ACTION_PAUSE -> {
                // The ids are copied before the launch, so the ids to pause are fixed when the
                // command arrives.
                val ids = ArrayList(ServiceTaskHolder.pauseList.map { it.id })
                CoroutineLauncher.launch { manager.pauseTasks(ids) }
            }
            ACTION_RESUME -> {
                val list = ServiceTaskHolder.resumeList
                CoroutineLauncher.launch { manager.startQueue(list, listener) }
            }
            ACTION_DELETE -> {
                val list = ServiceTaskHolder.deleteList
                CoroutineLauncher.launch { manager.deleteDownloadFile(list) }
            }
        }
        return START_NOT_STICKY
    }

    /** Queues one file (an HLS media: its first segment), inserts its PENDING row, then starts the queue. */
    private suspend fun add(info: MediaInfo, listener: TaskListener) {
        // An HLS media is started directly through start; any other file goes through addQueue.
        // Either call returns the id of the download.
        val id = if (info.isHlsFile) manager.start(info, listener) else manager.addQueue(info, listener)
        // An id of -1 means nothing was queued. No row is inserted, and the queue is not started.
        if (id == -1) return
        // The id may belong to an earlier finished download. Removing it lets this new run's
        // progress and pending callbacks be written again.
        listener.finished.remove(id)
        // The row is inserted before the queue starts, so the first callbacks already have a row
        // to update.
        InsertDownloadItemJob(info, id, this).insertDownloadItem()
        manager.startTasks(listener)
    }

    /**
     * Writes each callback of the queue into the row of its download (an HLS segment's callbacks into
     * its media's row), one at a time in the order they come; a finished file goes into the library.
     */
    class TaskListener(private val service: DownloadService) : FileDownloadLogListener() {
        /**
         * A single worker thread runs every update in the order the callbacks arrive, so a slow
         * database write cannot let a later status overtake an earlier one.
         */
        private val updates = Executors.newSingleThreadExecutor()
        /** Downloads that completed: a progress callback that comes after it is dropped. */
        val finished: MutableSet<Int> = Collections.synchronizedSet(HashSet())

        private fun update(event: DownloadLogEvent, status: DownloadStatus) {
            // The id is worked out on the callback's thread, before the task is handed to the
            // worker.
            val id = downloadId(event)
            updates.execute {
                // Once a download is marked finished, any later callback that is not COMPLETED is
                // dropped. A late progress event therefore cannot turn a completed row back into
                // DOWNLOADING.
                if (status != DownloadStatus.COMPLETED && id in finished) return@execute
                if (status == DownloadStatus.COMPLETED) finished.add(id)
                // runBlocking keeps the worker busy until the row update, and for COMPLETED the
                // library insert, has finished. Only then does the next queued update start.
                runBlocking {
                    UpdateDownloadItemJob(
                        service, id, status, event.totalBytes, event.soFarBytes, event.speed.toLong(), null
                    ).run()
                    // For a completed download, the library steps run only after its row has been
                    // written as COMPLETED.
                    if (status == DownloadStatus.COMPLETED) complete(event, id)
                }
            }
        }

        private suspend fun complete(event: DownloadLogEvent, id: Int) {
            // For an HLS segment, the media's parent path is used rather than the segment's own
            // file, so the library, the scan and the notification all refer to the whole media.
            val path = (event.task.tag as? HlsDownloadItem)?.parentPath ?: event.task.targetFilePath
            val file = java.io.File(path)
            // The media type is chosen from the file name of that path.
            InsertMediaLibraryJob(AppDataSource.DownloadRequest(path, id, app.media.MediaType2.fromFileName(path))).insertMediaLibrary()
            MediaScannerConnection.scanFile(service, arrayOf(path), null, MediaScanCompletedListener())
            val notification = NotificationHelper(service).buildDownloadedNotification(
                id, file.name, service.getString(R.string.download_status_completed)
            ).build()
            try {
                // The notification id is the download id, so repeating it for the same download
                // replaces the earlier notification rather than adding another.
                NotificationManagerCompat.from(service).notify(id, notification)
            } catch (e: SecurityException) {
                // No notification permission: the download is in the library all the same.
            }
        }

        private fun downloadId(event: DownloadLogEvent) =
            (event.task.tag as? HlsDownloadItem)?.mediaDownloadId ?: event.task.id

        override fun onPending(event: DownloadLogEvent) {
            // Each callback first passes the event to the base listener and then queues the row
            // update.
            super.onPending(event)
            update(event, DownloadStatus.PENDING)
        }

        override fun onProgress(event: DownloadLogEvent) {
            super.onProgress(event)
            update(event, DownloadStatus.DOWNLOADING)
        }

        override fun onPaused(event: DownloadLogEvent) {
            super.onPaused(event)
            update(event, DownloadStatus.PAUSE)
        }

        override fun onError(event: DownloadLogEvent, throwable: Throwable) {
            super.onError(event, throwable)
            // The branches are checked from top to bottom. An HTTP 403 becomes FAIL_EXPIRED, an
            // HTTP 404 becomes FAIL, and any other IOException becomes FAIL_NETWORK. The HTTP test
            // comes before the IOException test, so an HTTP exception is classified by its status
            // code first.
            update(event, when {
                throwable is FileDownloadHttpException && throwable.code in EXPIRED_CODES -> DownloadStatus.FAIL_EXPIRED
                throwable is FileDownloadHttpException -> DownloadStatus.FAIL
                throwable is IOException -> DownloadStatus.FAIL_NETWORK
                else -> DownloadStatus.FAIL
            })
        }

        override fun onCompleted(event: DownloadLogEvent) {
            super.onCompleted(event)
            update(event, DownloadStatus.COMPLETED)
        }
    }

    companion object {
        /**
         * The extras and action codes that onStartCommand reads. Any action value not listed here
         * is ignored.
         */
        const val EXTRA_ACTION = "extra_action"
        const val EXTRA_MEDIA_INFO = "extra_media_info"
        const val ACTION_ADD = 1
        const val ACTION_PAUSE = 2
        const val ACTION_RESUME = 3
        const val ACTION_DELETE = 4
        /** The link is no longer served: 403 Forbidden, 410 Gone. */
        private val EXPIRED_CODES = setOf(403, 410)

        /**
         * This listener is shared by every instance of the service in the process. Its finished
         * set survives as long as the listener does.
         */
        var downloadListener: TaskListener? = null

        /** Queues [media] (the quality and multi-file dialogs' Download). */
        fun addMedia(context: Context, media: ArrayList<MediaInfo>) {
            // Sends the list as a parcelable extra with action 1. The service's add branch then
            // queues the items in the list's order.
            context.startService(
                Intent(context, DownloadService::class.java).putExtra(EXTRA_ACTION, ACTION_ADD)
                    .putParcelableArrayListExtra(EXTRA_MEDIA_INFO, media)
            )
        }
    }
}
