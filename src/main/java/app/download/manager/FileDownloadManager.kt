/*
 * Queues, pauses, inspects and deletes downloads through the FileDownloader library, with separate
 * paths for HLS items and direct media files. HLS items come from HlsParser. Each one gets its
 * task id stored and is written to the video DAO. Direct files get a path built from
 * MediaUtils.downloadDirectory, the media type folder and the file name. startQueue rebuilds
 * MediaInfo objects from saved VideoItems, queues each one and then calls startTasks, because
 * enqueued tasks wait until the listener's queue is started.
 */
package app.download.manager

import android.webkit.CookieManager
import app.events.DownloadUpdateEvent
import app.extractor.MediaInfo
import app.hls.FileDownloadState
import app.hls.HlsDownloadItem
import app.image.MediaUtils
import com.liulishuo.filedownloader.FileDownloader
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.service.DownloadService
import converter.toWorkRecord
import download.model.VideoItem
import java.io.File
import org.greenrobot.eventbus.EventBus

class FileDownloadManager {

    /**
     * Used as the auto-retry count of every task, so a failed task is retried up to 3 times.
     */
    private val maxThreads = 3
    private val downloader = FileDownloader.getImpl()

    companion object {
        @JvmField
        val instance = FileDownloadManager()
    }

    /**
     * Builds a task for the HLS link and sends Referer and Host only when they are non-blank, plus
     * the WebView cookie for the link when one exists. The task id is read before enqueueing,
     * copied into item.downloadId and saved with insertHlsDb; fileIsDownloading and pauseTasks
     * later find the task through that row. The return value is item.mediaDownloadId, not the task
     * id.
     */
    suspend fun addQueue(item: HlsDownloadItem, listener: FileDownloadLogListener): Int {
        val task = downloader.create(item.link)
        item.referer?.let {
            if (it.isNotBlank()) task.addHeader("Referer", it)
        }

        item.host?.let {
            if (it.isNotBlank()) task.addHeader("Host", it)
        }

        val cookie = CookieManager.getInstance().getCookie(item.link)
        if (cookie != null && cookie.isNotBlank()) {
            task.addHeader("Cookie", cookie)
        }
        task.setPath(item.itemPath)
        task.setListener(listener)
        task.setTag(item)
        // Progress callbacks come at most every 1500 ms and no more than 2000 times per task.
        task.setCallbackProgressMinInterval(1500)
        task.setAutoRetryTimes(maxThreads)
        task.setCallbackProgressTimes(2000)
        val id = task.id
        task.asInQueueTask().enqueue()
        AppDatabase.getInstance().getVideoDao().apply {
            insertHlsDb(item.apply { downloadId = id })
        }
        return item.mediaDownloadId
    }

    /**
     * Returns -1 when HlsParser yields no item; otherwise returns the result of the HLS addQueue.
     */
    suspend fun start(info: MediaInfo, listener: FileDownloadLogListener): Int {
        // parse files to download
        val item = HlsParser.instance.parse(info) ?: return -1

        // download files
        return addQueue(item, listener)
    }

    /**
     * Removes each item's library records and database rows, then posts a single
     * DownloadUpdateEvent with null once the whole list is done.
     */
    suspend fun deleteDownloadFile(list: ArrayList<VideoItem>) {
        list.map { it.toWorkRecord() }.forEach {
            if (it.isHlsFile) {
                val hlsDownloads =
                    AppDatabase.getInstance().getVideoDao().getHlsByMediaDownloadId(it.id)
                // Each HLS row is cleared in this order: the file on disk, its database row, then
                // the library record keyed by its download id and path.
                for (hls in hlsDownloads) {
                    val file = File(hls.itemPath)
                    file.delete()
                    AppDatabase.getInstance().getVideoDao().deleteHlsDb(hls)
                    downloader.clear(hls.downloadId, hls.itemPath)
                }
                // The state row is removed using placeholder -1 values; only the media id
                // identifies it.
                AppDatabase.getInstance().getVideoDao()
                    .deleteHlsDownloading(
                        FileDownloadState(
                            it.id,
                            -1,
                            -1
                        )
                    )
            } else {
                // This path must match the one built in the MediaInfo addQueue, or clear will not
                // match the task's record. The MediaInfo is built only to get its fileName.
                val path = "${MediaUtils.downloadDirectory}${File.separator}${it.mediaType.dir}${File.separator}${
                    MediaInfo(
                        it.name,
                        it.videoSrc,
                        it.imageSrc,
                        it.quality,
                        it.thumbnail,
                        it.fileExtension,
                        it.mediaType,
                        it.createAt,
                        it.fileSize,
                        0L,
                        it.linkPage,
                        false,
                        false,
                        "",
                        null,
                        null,
                        null,
                        it.isHlsFile
                    ).fileName
                }"
                downloader.clear(it.id, path)
            }
            AppDatabase.getInstance().getVideoDao().deleteDownloading(it)
        }
        EventBus.getDefault().post(DownloadUpdateEvent(null))
    }

    /**
     * For a direct file the item id is the task id; for HLS the task id comes from the downloading
     * state row. Example: an HLS item with no row gets the fallback downloadId -1, so the library
     * is never asked and the result is false.
     */
    suspend fun fileIsDownloading(item: VideoItem): Boolean {
        var isDownloading = false
        if (!item.isHlsFile) {
            val status = downloader.getStatusIgnoreCompleted(item.id).toInt()
            // statuses -1, -2 and 0 count as not downloading
            isDownloading =
                !(status == -1 || status == -2 || status == 0)
        } else {
            val hls = AppDatabase.getInstance().getVideoDao()
                .getHlsDownloading(item.id) ?: FileDownloadState(
                item.id,
                -1,
                -1
            )
            if (hls.downloadId != -1) {
                val status = downloader.getStatusIgnoreCompleted(hls.downloadId).toInt()
                isDownloading =
                    !(status == -1 || status == -2 || status == 0)
            }
        }

        return isDownloading
    }

    /**
     * When an HLS state row exists, its downloadId is paused; otherwise the id itself is used, so
     * id 42 with no row pauses task 42.
     */
    suspend fun pauseTasks(list: ArrayList<Int>) {
        list.forEach {
            val hls = AppDatabase.getInstance().getVideoDao()
                .getHlsDownloading(it)
            hls?.status = -1
            downloader.pause(hls?.downloadId ?: it)
        }
        EventBus.getDefault().post(DownloadUpdateEvent(null))
    }

    /**
     * Each item pairs with its MediaInfo by index. An item with an HLS state row is parsed again
     * and queued as HLS, and is dropped silently if parsing yields null. Any other item is queued
     * as a direct file.
     */
    suspend fun startQueue(list: ArrayList<VideoItem>, listener: DownloadService.TaskListener) {
        list.map {
            MediaInfo(
                it.name,
                it.videoSrc,
                it.imageSrc,
                it.quality,
                it.thumbnail,
                it.fileExtension,
                it.mediaType,
                it.createAt,
                it.fileSize,
                0L,
                it.linkPage,
                false,
                false,
                "",
                null,
                null,
                null,
                it.isHlsFile
            )
        }.forEachIndexed { index, mediaInfo ->
            val item = AppDatabase.getInstance().getVideoDao()
                .getHlsDownloading(list[index].id)
            if (item != null) {
                HlsParser.instance.parse(mediaInfo)?.let { device ->
                    addQueue(device, listener)
                }
            } else {
                addQueue(mediaInfo, listener)
            }
        }
        // The queue starts once, after every item is on it.
        startTasks(listener)
    }

    /** Queues a direct file of [mediaInfo]; returns its task id, the id of its downloading row. */
    suspend fun addQueue(mediaInfo: MediaInfo, listener: FileDownloadLogListener): Int {
                // When non-blank, both the WebView cookie and mediaInfo.cookie are added as Cookie
                // headers, in that order.
                val task = downloader.create(mediaInfo.videoUrl)
                val refererValue = mediaInfo.refererUrl
                if (!refererValue.isNullOrBlank()) task.addHeader(
                    "Referer",
                    refererValue
                )

                val host = mediaInfo.host2
                if (!host.isNullOrBlank()) task.addHeader("Host", host)

                val cookie = CookieManager.getInstance()
                    .getCookie(mediaInfo.videoUrl)
                if (!cookie.isNullOrBlank()) task.addHeader("Cookie", cookie)

                val mediaCookie = mediaInfo.cookie
                if (!mediaCookie.isNullOrBlank())
                    task.addHeader("Cookie", mediaCookie)

                // Uses the same path layout that deleteDownloadFile rebuilds when clearing a
                // direct file.
                task.setPath(
                    "${MediaUtils.downloadDirectory}${File.separator}${mediaInfo.mediaType.dir}${File.separator}${mediaInfo.fileName}"
                )
                task.setCallbackProgressMinInterval(1500)
                task.setCallbackProgressTimes(2000)
                task.setAutoRetryTimes(maxThreads)
                task.setListener(listener)
                // The id is read before enqueueing and then returned; unlike the HLS overload,
                // nothing is written to the database here.
                val id = task.id
                task.asInQueueTask().enqueue()
                return id
    }


    /**
     * The second argument false asks FileDownloader to run the listener's queued tasks in parallel
     * rather than one after another.
     */
    fun startTasks(listener: FileDownloadLogListener) {
        // Logs FileDownloader's warning and starts nothing when no queued task has this listener.
        downloader.start(listener, false)
    }
}
