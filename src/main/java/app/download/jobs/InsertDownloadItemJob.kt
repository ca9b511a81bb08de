/*
 * Records a new download in the database and then decides whether the download service keeps
 * running. It converts the media info into a pending record, inserts it through the video DAO, and
 * counts the rows that are downloading or pending. If none remain, the service stops itself;
 * otherwise an IO coroutine puts the service in the foreground with a downloader notification.
 * Either way, a download update event is posted on the default EventBus so that listeners can
 * refresh.
 */
package app.download.jobs

import app.download.db.DownloadStatus
import app.events.DownloadUpdateEvent
import app.extractor.MediaInfo
import app.image.NotificationHelper
import app.util.CoroutineLauncher
import converter.toPendingRecord
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.service.DownloadService

class InsertDownloadItemJob(
    private val downloadSource: MediaInfo,
    private val itemId: Int,
    private val service: DownloadService,
) {
    /**
     * Looks up the DAO from the AppDatabase singleton on every read instead of caching it.
     */
    val appDatabase
        get() = AppDatabase.getInstance().getVideoDao()

    suspend fun insertDownloadItem() {
        val now = java.lang.System.currentTimeMillis()
        val pendingRecord = downloadSource.toPendingRecord(itemId, now)
        val db = appDatabase
        val nowB = java.lang.System.currentTimeMillis()
        db.insertDownloading(downloadSource.toPendingRecord(itemId, nowB))
        val count = appDatabase.countDownloadingByStatus(DownloadStatus.DOWNLOADING, DownloadStatus.PENDING)
        if (count == 0) {
            service.stopSelf()
        } else {
            CoroutineLauncher.launchIO {
                val notificationHelper = NotificationHelper(service)
                val appContext = service.getString(R.string.notification_title_video_downloader)
                val message = service.getString(R.string.notification_message_downloading)
                val builder2 = notificationHelper.buildNotification(appContext, message)
                // Foreground id 1 is fixed, so repeated calls reuse one notification slot rather
                // than adding another.
                service.startForeground(1, builder2.build())
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(DownloadUpdateEvent(pendingRecord))
    }
}
