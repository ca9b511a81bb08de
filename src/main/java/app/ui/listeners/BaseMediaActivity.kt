package app.ui.listeners

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.widget.PlayerViewCustom
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import ui.activity.BaseActivity

/**
 * The player screen's base: one ExoPlayer shared through [player], shown in [playerView]
 * (layout activity_player_media, whose controller holds exo_controls_background).
 */
abstract class BaseMediaActivity : BaseActivity() {

    lateinit var playerView: PlayerViewCustom
    var progressView: View? = null
    var shouldStartPlayback = false
    val mediaSourceHelper = MediaSourceHelper()

    /** Keeps the item to play until the player is set up. */
    class MediaSourceHelper {
        var mediaItem: MediaItem? = null

        fun prepare(context: Context, uri: Uri, tag: Any?) {
            mediaItem = MediaItem.Builder().setUri(uri).setTag(tag).build()
        }
    }

    /** The shared player; +10 s is its forward step. */
    class PlayerHolder {
        var player: ExoPlayer? = null
        var onPositionChanged: ((Long, Long) -> Unit)? = null
        var playWhenReady: Boolean
            get() = player?.playWhenReady ?: false
            set(value) { player?.playWhenReady = value }

        fun seekTo(position: Long) { player?.seekTo(position) }
        fun play() { player?.play() }
        fun pause() { player?.pause() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_media)
        playerView = findViewById(R.id.playerView)
        progressView = findViewById(R.id.exo_progress)
        setupViews()
    }

    open fun setupViews() {}

    open fun getActionBarView(): View? = null

    fun initPlayer() {
        val exoPlayer = player.player ?: ExoPlayer.Builder(this).setSeekForwardIncrementMs(10_000L).build()
        player.player = exoPlayer
        playerView.player = exoPlayer
        mediaSourceHelper.mediaItem?.let {
            exoPlayer.setMediaItem(it)
            exoPlayer.prepare()
        }
        exoPlayer.playWhenReady = shouldStartPlayback
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView.player = null
        player.player?.release()
        player.player = null
    }

    companion object {
        val player = PlayerHolder()
        var iconLocked = false
    }
}
