/*
 * Wraps a Context to build notifications on one low-importance, silent channel, which is created
 * on API 26 and later when the helper is constructed. Both builders set the same title, text,
 * icon, auto-cancel flag and group, then return a NotificationCompat.Builder for the caller to
 * finish and post; neither posts anything itself. Tapping either notification opens HomeActivity.
 */
package app.image

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import kotlin.random.Random

class NotificationHelper(base: Context?) : ContextWrapper(base) {
    val homeIntent = Intent(this, HomeActivity::class.java)
    private var manager: NotificationManager? = null
    /**
     * Set only on API 26 and later, at construction; on older versions it stays 0. Every
     * notification from this helper shows this time through setWhen.
     */
    private var startTime: Long = 0

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startTime = System.currentTimeMillis()
            val mChannel =
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            mChannel.lightColor = Color.GREEN
            // A null sound keeps the channel silent. The system fixes channel settings once the
            // channel exists, so later changes here do not apply to a channel that was already
            // created.
            mChannel.setSound(null, null)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            getManager().createNotificationChannel(mChannel)
        }
    }

    /**
     * Fetches the system service lazily and caches it; the init block calls it only on API 26 and
     * later.
     */
    private fun getManager(): NotificationManager {
        if (manager == null) {
            manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager!!
    }

    fun buildDownloadedNotification(
        downloadId: Int,
        title: String,
        body: String?
    ): NotificationCompat.Builder {
        // A random request code gives each downloaded notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite one download id with another.
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSound(null)
            .setContentText(body)
            .setContentTitle(title)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setColor(ContextCompat.getColor(this, R.color.primary_color))
            .setAutoCancel(true)
            .setWhen(startTime)
            .setGroup(CHANNEL_NAME)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, /*request code*/
                    Random.nextInt(),
                    Intent(this, HomeActivity::class.java).apply {
                        putExtra("extra_status", "STATUS_DOWNLOADED")
                        putExtra("extra_download_id", downloadId)
                    },
                    FLAG_PENDING_INTENT
                )
            )
    }

    fun buildNotification(title: String?, body: String?): NotificationCompat.Builder {
        // Uses request code 0 and the shared homeIntent, so all of these notifications share a
        // single PendingIntent.
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSound(null)
            .setContentText(body)
            .setContentTitle(title)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setWhen(startTime)
            .setGroup(CHANNEL_NAME)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    homeIntent,
                    FLAG_PENDING_INTENT
                )
            )
    }

    companion object {
        private const val CHANNEL_ID = "com.lsla.videodownloader.DOWNLOAD_CHANNEL"
        private const val CHANNEL_NAME = "G_BROWSER Channel"
        /**
         * FLAG_IMMUTABLE is required on API 31 and later; UPDATE_CURRENT replaces the extras of a
         * matching existing PendingIntent.
         */
        private const val FLAG_PENDING_INTENT = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }
}
