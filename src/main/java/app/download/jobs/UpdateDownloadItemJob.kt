/*
 * Applies one progress report to the stored download row for downloadId, posts the updated row on
 * the default EventBus, then checks the database for remaining work. With no row left DOWNLOADING
 * or PENDING the service stops itself; otherwise a foreground notification is rebuilt in a
 * launched block. The service's activeJobs counter brackets the whole run.
 */
package app.download.jobs

import app.download.db.DownloadStatus
import app.events.DownloadUpdateEvent
import app.image.NotificationHelper
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.service.DownloadService

class UpdateDownloadItemJob(
    val service: DownloadService,
    val downloadId: Int,
    val status: DownloadStatus,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val speed: Long,
    val progressSpeed: Long?
) {
    suspend fun run(): Int {
        service.activeJobs++
        val downloadItem = AppDatabase.getInstance().getVideoDao().getDownloading(downloadId)
        if (downloadItem != null) {
            downloadItem.status = status
            // totalSize never falls below downloadedBytes: 1200 downloaded against 1000 total
            // stores 1200 as the size.
            downloadItem.totalSize = if (downloadedBytes > totalBytes) downloadedBytes else totalBytes
            downloadItem.downloadedSize = downloadedBytes
            downloadItem.speed = speed
            if (progressSpeed != null) {
                downloadItem.fileSize = progressSpeed
            }
            AppDatabase.getInstance().getVideoDao().updateDownloading(downloadItem)
            org.greenrobot.eventbus.EventBus.getDefault().post(DownloadUpdateEvent(downloadItem))
        }
        // Counted after the update, so this report's own new status is already included.
        val activeCount = AppDatabase.getInstance().getVideoDao().countDownloadingByStatus(DownloadStatus.DOWNLOADING, DownloadStatus.PENDING)
        if (activeCount == 0) {
            service.stopSelf()
        } else {
            CoroutineLauncher.execute {
                val notification = NotificationHelper(service).buildNotification(
                    service.resources.getString(R.string.notification_title_video_downloader),
                    service.resources.getString(R.string.notification_message_downloading)
                ).build()
                service.startForeground(1, notification)
            }
        }
        // Postfix decrement: the returned value is the count before it drops.
        return service.activeJobs--
    }
}
