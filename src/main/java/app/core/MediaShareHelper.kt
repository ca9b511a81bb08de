/*
 * Opens, deletes and shares a media library item from a screen, keeping no state between calls.
 * openMedia picks the screen by media type, deleteMedia removes the file and announces the removal
 * on the default EventBus, and shareMedia builds a send intent whose stream URI form depends on
 * the API level.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import app.base.MediaHost
import app.events.EventRecord
import app.media.MediaLibraryItem
import app.media.MediaType2
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity
import com.dorvetor.freedownloadvideo.ui.detailmedia.image.ImageDetailActivity
import java.io.File
import org.greenrobot.eventbus.EventBus

object MediaShareHelper {
    /**
     * Audio and video both open PlayerMediaActivity with request code 32 and forward its result to
     * onResultSuccess. Images open without a result, so onResultSuccess and isPrivated go unused
     * for them, and other types do nothing.
     */
    fun openMedia(context: MediaHost, media: MediaLibraryItem, isPrivated: Boolean = false, onResultSuccess: (Int, Intent?) -> Unit = NoOpIntentHandler.instance) {
        when (media.mediaType) {
            MediaType2.AUDIO -> {
                context.startActivityForResultWithCallback(
                    PlayerMediaActivity.createIntent(context.activityContext, media, isPrivated),
                    32,
                    onResultSuccess,
                    null,
                )
            }
            MediaType2.IMAGE -> {
                val intent = Intent(context.activityContext, ImageDetailActivity::class.java)
                intent.putExtra("extra_media_info", media)
                context.startActivity(intent)
            }
            MediaType2.VIDEO -> {
                context.startActivityForResultWithCallback(
                    PlayerMediaActivity.createIntent(context.activityContext, media, isPrivated),
                    32,
                    onResultSuccess,
                    null,
                )
            }
            else -> {
                // noop
            }
        }
    }

    /**
     * Deletes the media's file, then closes the screen and posts DELETE. A file that cannot be
     * removed is reported and stays listed, and the screen stays.
     */
    fun deleteMedia(activity: Activity, media: MediaLibraryItem) {
        val file = File(media.path)
        // A file that is already gone counts as deleted: for a path that never existed, delete()
        // returns false and exists() is false, so the screen closes and DELETE is posted.
        if (!file.delete() && file.exists()) {
            Toast.makeText(activity, R.string.an_error_occurred, Toast.LENGTH_SHORT).show()
            return
        }
        activity.finish()
        EventBus.getDefault().post(EventRecord(media.mediaId, EventRecord.EventType.DELETE))
    }

    fun shareMedia(context: Context, mediaLibrary: MediaLibraryItem) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = if (mediaLibrary.mediaType == MediaType2.VIDEO || mediaLibrary.fileExtension == ".mp4") {
            "video/*"
        } else if (mediaLibrary.mediaType == MediaType2.AUDIO) {
            "audio/*"
        } else {
            "image/*"
        }
        if (Build.VERSION.SDK_INT < 24) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(mediaLibrary.path)))
        } else {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    context, "com.dorvetor.freedownloadvideo.fileProvider",
                    File(mediaLibrary.path)
                )
            )
        }
        context.startActivity(Intent.createChooser(share, "Share"))
    }
}
