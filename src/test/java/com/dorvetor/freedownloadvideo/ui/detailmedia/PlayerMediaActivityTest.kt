/*
 * Starts PlayerMediaActivity through createIntent with library items. The tests check the video
 * list sheet, the seek, resize and scale controls, play and pause, sharing, and closing on
 * PlayVideoEvent. They read playback state from the ExoPlayer held in BaseMediaActivity.player.
 * Media are either files written to the app's data folder or a local socket that accepts
 * connections but never answers. The main looper is idled by hand wherever a step posts work.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia

import app.tab.WAIT_LIMIT_MS
import app.tab.waitFor
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.events.PlayVideoEvent
import app.media.MediaLibraryItem
import app.media.MediaType2
import app.ui.listeners.BaseMediaActivity
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.PlayerMediaActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import android.content.pm.ActivityInfo
import android.widget.TextView
import app.ui.listeners.HintUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import android.os.Looper
import app.click.ItemClickListener
import app.download.db.MediaEntity
import app.media.toMediaItem
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoListDialog
import kotlinx.coroutines.runBlocking
import java.net.InetAddress
import java.net.ServerSocket

/** The player as the library opens it: MediaShareHelper's intent with a downloaded file. */
@RunWith(RobolectricTestRunner::class)
class PlayerMediaActivityTest {
    /** Each test shares files from its own data folder. */
    @Before
    fun forgetFileProviderRoots() = app.tab.forgetFileProviderRoots()

    /**
     * A fixed video record wrapped around a path, which can be a file or a URL.
     */
    private fun item(path: String) = MediaLibraryItem(
        thumbnail = "", path = path, duration = 60_000L, createdAt = 0L, fileSize = 16L,
        fileName = "clip.mp4", fileExtension = ".mp4", mediaType = MediaType2.VIDEO, isNew = false,
        isPrivate = false, link = "", mediaId = 1L, linkPage = ""
    )

    @Test
    fun theListShowsTheLibraryVideosMarksThePlayingOneAndATapSwitches() {
        val context = RuntimeEnvironment.getApplication()
        app.tab.openFreshDatabase()
        // Only a and b are written to disk; c and d stay absent.
        val files = listOf("a.mp4", "b.mp4").map { File(context.filesDir, it).apply { writeBytes(ByteArray(16)) } }
        // Two more records whose files were deleted from storage: both leave the list and the database.
        val gone = listOf("c.mp4", "d.mp4").map { File(context.filesDir, it) }
        // Inserts a record for each of the four files with ids 1 to 4, so a.mp4 is id 1.
        runBlocking {
            (files + gone).forEachIndexed { i, f ->
                AppDatabase.getInstance().getVideoDao().insertRecord(MediaEntity(
                    i + 1L, "", f.path, f.name, ".mp4", "", 10L, i.toLong(), 0L, MediaType2.VIDEO, false, true, ""
                ))
            }
        }
        val playing = AppDatabase.getInstance().let { runBlocking { it.getVideoDao().getMediaById(1L)!!.toMediaItem() } }
        val controller = Robolectric.buildActivity(
            PlayerMediaActivity::class.java, PlayerMediaActivity.createIntent(context, playing, false)
        ).setup()
        val activity = controller.get()

        activity.actionBarView!!.binding.ivListVideo.performClick()
        // Idling lets the sheet's fragment transaction run before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("listVideo") as VideoListDialog
        // Waits until the adapter holds only the two videos whose files exist.
        waitFor(dialog.requireView()) { dialog.adapter.items.size == 2 }
        assertEquals(listOf("a.mp4", "b.mp4"), dialog.adapter.items.map { it!!.fileName }.sorted())
        assertEquals(listOf(null, null), runBlocking { listOf(3L, 4L).map { AppDatabase.getInstance().getVideoDao().getMediaById(it) } })
        // Only the video being played is flagged.
        assertEquals("a.mp4", dialog.adapter.items.single { it!!.isMultiSelected }!!.fileName)

        val other = dialog.adapter.items.indexOfFirst { it!!.fileName == "b.mp4" }
        // The row's click listener is built and fired directly for b's position.
        ItemClickListener(dialog.adapter, other, dialog.adapter.items[other]!!).onClick(null)
        assertEquals(Uri.fromFile(files[1]), BaseMediaActivity.player.player!!.currentMediaItem?.localConfiguration?.uri)
        assertEquals(files[1].name, activity.currentMedia!!.fileName)

        // Recreated with the activity (as on rotation), the sheet has no callback: a pick closes it.
        activity.actionBarView!!.binding.ivListVideo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate rebuilds the activity, and its fragment manager restores the sheet under the
        // same tag.
        controller.recreate()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("listVideo") as VideoListDialog
        waitFor(restored.requireView()) { restored.adapter.items.size == 2 }
        ItemClickListener(restored.adapter, 0, restored.adapter.items[0]!!).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("listVideo"))
    }

    /** A silent 8 kHz, 8-bit mono WAV of [seconds]: ExoPlayer reads its length without decoding. */
    private fun wav(seconds: Int): ByteArray {
        // 8000 samples a second at one byte each: 15 seconds gives 120000 data bytes.
        val data = 8000 * seconds
        // A 44-byte little-endian RIFF header. 36 + data is the chunk size. The format block
        // declares PCM, mono, 8000 Hz, a byte rate of 8000, a block align of 1 and 8 bits per
        // sample.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(data)
        // In 8-bit unsigned PCM, 0x80 is the zero level, so the samples are silent.
        return header.array() + ByteArray(data) { 0x80.toByte() }
    }

    @Test
    fun theControlsSeekTenSecondsResizeAndSwitchTheScaleMode() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "tone.wav").apply { writeBytes(wav(15)) }
        val activity = Robolectric.buildActivity(
            PlayerMediaActivity::class.java, PlayerMediaActivity.createIntent(context, item(file.path), false)
        ).setup().get()
        val player = BaseMediaActivity.player.player!!
        // Paused, so the position changes only through seeks.
        player.playWhenReady = false
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        while (System.currentTimeMillis() < end) {
            // The duration stays C.TIME_UNSET until the file is read; idling the main looper
            // delivers the player's messages.
            if (player.duration != C.TIME_UNSET) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Starting from 0, one fast-forward lands on exactly 10000 ms.
        player.seekTo(0)
        activity.findViewById<View>(R.id.exo_ffwd).performClick()
        assertEquals(10_000L, player.currentPosition)
        // The next jump stops at the end.
        activity.findViewById<View>(R.id.exo_ffwd).performClick()
        // For the 15-second file, the second jump would reach 20000 ms and stops at the 15000 ms
        // duration, within 1 ms.
        assertEquals(player.duration.toDouble(), player.currentPosition.toDouble(), 1.0)

        val resize = activity.findViewById<TextView>(R.id.tvResize)
        resize.performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, activity.playerView.resizeMode)
        assertEquals(activity.getString(R.string.video_resize_crop), resize.text.toString())
        assertEquals(activity.getString(R.string.video_resize_crop), activity.findViewById<TextView>(R.id.tvPlayerHint).text.toString())

        val scale = activity.findViewById<TextView>(R.id.tvScaleMode)
        scale.performClick()
        assertEquals(HintUtils.ScaleMode.VIDEO, activity.playbackSettings.scaleMode)
        assertEquals(activity.getString(HintUtils.ScaleMode.VIDEO.description), scale.text.toString())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    }

    @Test
    fun preparesTheFileTogglesAndFinishesOnPlayVideoEvent() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        val item = item(file.path)
        val activity = Robolectric.buildActivity(
            PlayerMediaActivity::class.java, PlayerMediaActivity.createIntent(context, item, false)
        ).setup().get()

        val player = BaseMediaActivity.player.player!!
        assertEquals(Uri.fromFile(file), player.currentMediaItem?.localConfiguration?.uri)
        assertTrue(player.playWhenReady)

        // Robolectric decodes no media, so the file fails; a stream from a server that never
        // answers keeps the switched-to item buffering while play/pause is tapped.
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        val url = "http://127.0.0.1:${server.localPort}/clip.mp4"
        activity.playMedia(item(url))
        // playMedia switches the player to the stream at once, even though the file before it
        // failed.
        assertEquals(Uri.parse(url), player.currentMediaItem?.localConfiguration?.uri)
        assertTrue(player.playWhenReady)

        activity.findViewById<View>(R.id.exo_play_pause).performClick()
        assertFalse(player.playWhenReady)
        activity.findViewById<View>(R.id.exo_play_pause).performClick()
        assertTrue(player.playWhenReady)

        activity.actionBarView!!.binding.ivMore.performClick()
        // The More menu is opened first so that optionsMenu exists, and Share is then run on it.
        activity.optionsMenu!!.menu.performIdentifierAction(R.id.itemShare, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", share.type)
        // Only the last path segment of the shared URI is checked, since the file is shared
        // through a content URI.
        assertEquals("clip.mp4", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        EventBus.getDefault().post(PlayVideoEvent())
        assertTrue(activity.isFinishing)
        // The event finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        server.close()
    }
}
