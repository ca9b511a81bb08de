package app.download.manager

import android.webkit.CookieManager
import app.events.DownloadUpdateEvent
import app.extractor.MediaInfo
import app.hls.FileDownloadState
import app.hls.HlsDownloadItem
import app.image.MediaUtils
import app.util.ProtoConverters
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.service.DownloadService
import download.model.VideoItem
import java.io.File
import org.greenrobot.eventbus.EventBus

class FileDownloadManager {

    /**
     * Both queue paths use this limit for every task.
     */
    private val maxThreads = 3
    private val downloader = pb.q_2.a_2.a

    companion object {
        val instance = FileDownloadManager()
    }

    suspend fun addQueue(item: HlsDownloadItem, listener: AppDataSource): Int {
        val task = pb.c_2(item.link)
        item.referer?.let {
            if (it.isNotBlank()) task.l("Referer", it)
        }

        item.host?.let {
            if (it.isNotBlank()) task.l("Host", it)
        }

        val cookie = CookieManager.getInstance().getCookie(item.link)
        if (cookie != null && cookie.isNotBlank()) {
            task.l("Cookie", cookie)
        }
        task.q(item.itemPath)
        task.n = true
        task.i = (listener as FileDownloadLogListener)
        task.j = item
        task.m = 1500
        task.k = maxThreads
        task.l = 2000
        val id = task.m()
        pb.h_2.a_2.a.b(task)
        AppDatabase.getInstance().getVideoDao().apply {
            // The id from task.m() is set on the item before insertion, so the stored record
            // carries the queued task's id.
            insertHlsDb(item.apply { downloadId = id })
        }
        return item.mediaDownloadId
    }

    suspend fun start(info: MediaInfo, listener: FileDownloadLogListener): Int {
        // parse files to download
        val item = HlsParser.instance.parse(info) ?: return -1

        // download files
        return addQueue(item, listener)
    }

    suspend fun deleteDownloadFile(list: ArrayList<VideoItem>) {
        list.map { ProtoConverters.toWorkRecord(it) }.forEach {
            if (it.exists) {
                val hlsDownloads =
                    AppDatabase.getInstance().getVideoDao().getHlsByMediaDownloadId(it.id)
                for (hls in hlsDownloads) {
                    val file = File(hls.itemPath)
                    file.delete()
                    AppDatabase.getInstance().getVideoDao().deleteHlsDb(hls)
                    downloader.b(hls.downloadId, hls.itemPath)
                }
                // The downloading-state row is removed through a placeholder with -1 for both
                // numbers, keyed by the media id.
                AppDatabase.getInstance().getVideoDao()
                    .deleteHlsDownloading(
                        FileDownloadState(
                            it.id,
                            -1,
                            -1
                        )
                    )
            } else {
                // A non-existing item has no HLS rows, so its file path is rebuilt from the
                // download directory and getFileName().
                val path = "${MediaUtils.downloadDirectory}${File.separator}${
                    MediaInfo(
                        it.thumbnail,
                        it.name,
                        it.quality,
                        it.imageSrc,
                        it.createAt,
                        it.fileExtension,
                        it.mediaType,
                        it.duration,
                        it.fileSize,
                        0L,
                        it.host,
                        false,
                        false,
                        "",
                        null,
                        null,
                        null,
                        it.exists
                    ).getFileName()
                }"
                downloader.b(it.id, path)
            }
            AppDatabase.getInstance().getVideoDao().deleteDownloading(it)
        }
        // A single update event with null is posted after the whole list, not one per item.
        EventBus.getDefault().post(DownloadUpdateEvent(null))
    }

    suspend fun fileIsDownloading(item: VideoItem): Boolean {
        var isDownloading = false
        if (!item.exists) {
            val status = pb.q_2.e(item.id).toInt()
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
            // A missing HLS record falls back to downloadId -1, which skips the status lookup and
            // leaves the result false.
            if (hls.downloadId != -1) {
                val status = pb.q_2.e(hls.downloadId).toInt()
                isDownloading =
                    !(status == -1 || status == -2 || status == 0)
            }
        }

        return isDownloading
    }

    suspend fun pauseTasks(list: ArrayList<Int>) {
        list.forEach {
            val hls = AppDatabase.getInstance().getVideoDao()
                .getHlsDownloading(it)
            // With no HLS record, hls is null, no status is set, and the list value itself goes to
            // downloader.f as the id.
            hls?.status = -1
            downloader.f(hls?.downloadId ?: it)
        }
        EventBus.getDefault().post(DownloadUpdateEvent(null))
    }

    suspend fun startQueue(list: ArrayList<VideoItem>, listener: DownloadService.TaskListener) {
        // The mapping keeps list order, so index in forEachIndexed points back to the same
        // VideoItem in list[index].
        list.map {
            MediaInfo(
                it.thumbnail,
                it.name,
                it.quality,
                it.imageSrc,
                it.createAt,
                it.fileExtension,
                it.mediaType,
                it.duration,
                it.fileSize,
                0L,
                it.host,
                false,
                false,
                "",
                null,
                null,
                null,
                it.exists
            )
        }.forEachIndexed { index, mediaInfo ->
            val item = AppDatabase.getInstance().getVideoDao()
                .getHlsDownloading(list[index].id)
            // Items with an HLS downloading record are parsed again and queued through addQueue;
            // all others get a single task built here.
            if (item != null) {
                HlsParser.instance.parse(mediaInfo)?.let { device ->
                    addQueue(device, listener)
                }
            } else {
                val task = pb.c_2(mediaInfo.getVideoSrc())
                val refererValue = mediaInfo.getRefererUrl()
                if (!refererValue.isNullOrBlank()) task.l(
                    "Referer",
                    refererValue
                )

                val host = mediaInfo.getHostValue()
                if (!host.isNullOrBlank()) task.l("Host", host)

                val cookie = CookieManager.getInstance()
                    .getCookie(mediaInfo.getVideoSrc())
                if (!cookie.isNullOrBlank()) task.l("Cookie", cookie)

                // Both cookie sources are passed under the same "Cookie" name, CookieManager's
                // first and the media's own second, each only when non-blank.
                val mediaCookie = mediaInfo.getCookie()
                if (!mediaCookie.isNullOrBlank())
                    task.l("Cookie", mediaCookie)

                task.q(
                    "${MediaUtils.downloadDirectory}${File.separator}${mediaInfo.getMediaType().dir}${File.separator}${mediaInfo.getFileName()}"
                )
                task.n = true
                task.m = 1500
                task.l = 2000
                task.k = maxThreads
                task.i = (listener as FileDownloadLogListener)
                task.m()
                pb.h_2.a_2.a.b(task)
            }
            // This runs inside the loop, once per item, not once after the whole list.
            startTasks(listener)
        }
    }


    fun startTasks(listener: AppDataSource) {
        // Throws ClassCastException when the listener is not a FileDownloadLogListener; the same
        // cast happens in addQueue and startQueue.
        val l = (listener as FileDownloadLogListener)
        downloader.d() as pb.a0_2
        val hashCode = l.hashCode()
        val list = pb.h_2.a_2.a.c(hashCode, l)
        // An empty list only logs; no task starts and nothing is thrown.
        if (list.isEmpty()) {
            zb.d_2.b(
                pb.q_2::class.java,
                "Tasks with the listener can't start, because can't find any task with the provided listener, maybe tasks instance has been started in the past, so they are all are inUsing, if in this case, you can use [BaseDownloadTask#reuse] to reuse theme first then start again: [%s, %B]",
                l,
                false
            )
        } else {
            list.forEach {
                it.h()
            }
        }
    }
}
