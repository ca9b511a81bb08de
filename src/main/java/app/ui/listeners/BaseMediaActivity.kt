package app.ui.listeners

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.widget.PlayerViewCustom
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.click.MultiClickListener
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
    val playbackSettings = PlaybackSettings()
    /** The controls' binding where a player layout is bound as one (ViewClickListener kind 1 reads it as a PlayerBinding). */
    var binding: androidx.viewbinding.ViewBinding? = null

    /** Keeps the item to play until the player is set up. */
    class MediaSourceHelper {
        var mediaItem: MediaItem? = null

        fun prepare(context: Context, uri: Uri, tag: Any?) {
            mediaItem = MediaItem.Builder().setUri(uri).setTag(tag).build()
        }
    }

    /** The screen's orientation mode, switched by the scale-mode control (SettingsClickListener kind 0). */
    class PlaybackSettings {
        var scaleMode = HintUtils.ScaleMode.SYSTEM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_media)
        playerView = findViewById(R.id.playerView)
        progressView = findViewById(R.id.exo_progress)
        // The controls run through the click dispatchers' player kinds.
        findViewById<View>(R.id.exo_ffwd).setOnClickListener(MultiClickListener(this, 0))
        findViewById<View>(R.id.tvResize).setOnClickListener(MenuClickListener(this, 0))
        findViewById<View>(R.id.tvScaleMode).setOnClickListener(SettingsClickListener(this, 0))
        setupViews()
    }

    open fun setupViews() {}

    open fun getActionBarView(): View? = null

    /** The scale-mode control names the mode in use. */
    fun refreshScaleMode() {
        findViewById<TextView>(R.id.tvScaleMode).setText(playbackSettings.scaleMode.description)
    }

    /** The resize control names the resize mode in use. */
    fun refreshLayout() {
        val zoom = playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        findViewById<TextView>(R.id.tvResize).setText(if (zoom) R.string.video_resize_crop else R.string.video_resize_fit)
    }

    /** Keeps the controls on screen after a change. */
    fun refreshUi() {
        playerView.showController()
    }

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
