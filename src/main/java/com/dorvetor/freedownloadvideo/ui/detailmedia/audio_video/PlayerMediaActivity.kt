/*
 * Plays one MediaLibraryItem from the intent, using the player, playerView and mediaSourceHelper
 * of BaseMediaActivity. onCreate applies the saved language, or the system language, before
 * super.onCreate runs. setupViews starts playback, puts an ActionBarView inside the player's
 * control overlay and mirrors the layout for right-to-left locales. The bar's list button opens
 * VideoListDialog, and a pick there replaces currentMedia and restarts playback; its menu shares
 * or deletes the current item. The activity registers with EventBus in setupViews, unregisters in
 * onDestroy, and finishes on any PlayVideoEvent.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import app.events.PlayVideoEvent
import app.core.MediaShareHelper
import extensions.afterDelay
import app.media.MediaLibraryItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.listeners.BaseMediaActivity
import app.settings.AppSettings
import java.io.File
import java.util.Locale

@SuppressLint("UnsafeOptInUsageError")
class PlayerMediaActivity : BaseMediaActivity() {

    var optionsMenu: PopupMenu? = null
    var currentMedia: MediaLibraryItem? = null
    /**
     * Set once in setupViews from the default locale and passed to VideoListDialog.
     */
    var isRtlLayout = false

    var actionBarView: ActionBarView? = null

    /**
     * Sets the JVM default locale, then writes the same locale, with the font scale forced to 1.0,
     * into the resource configuration of this activity and of the application. isRtl later reads
     * the default locale set here.
     */
    override fun applyLanguage(language: String) {
        val newLocale = Locale(language)
        Locale.setDefault(newLocale)

        // Cập nhật cho Activity
        val config = resources.configuration
        config.locale = newLocale
        config.fontScale = 1.0f
        resources.updateConfiguration(config, resources.displayMetrics)

        // Cập nhật cho Application Context
        val appContext = MyApplication.instance
        val appConfig = appContext?.resources?.configuration
        appConfig?.apply {
            locale = newLocale
            fontScale = 1.0f
            appContext.resources?.let { it.updateConfiguration(this, it.displayMetrics) }
        }
    }

    fun isRtl(): Boolean {
        val locale = Locale.getDefault()
        val direction = TextUtils.getLayoutDirectionFromLocale(locale)
        // True when the default locale is written right to left, as for language "ar".
        return direction == View.LAYOUT_DIRECTION_RTL
    }

    fun playMedia(media: MediaLibraryItem) {
        // Paths starting with "http" are used as given. Any other path is treated as a local file,
        // so "/sdcard/a.mp4" becomes a file Uri.
        val mediaUri = if (media.path.startsWith("http")) {
           media.path.toUri()
        } else {
            File(media.path).toUri()
        }

        // After the source is prepared, the player is initialised, seeks to 0 and plays, so a file
        // picked from VideoListDialog also starts from its beginning.
        mediaSourceHelper.prepare(this, mediaUri, null)

        shouldStartPlayback = true
        initPlayer()
        player.seekTo(0)
        player.playWhenReady = true

        actionBarView?.setTitle(media.fileName)
    }

    override fun setupViews() {
        // RESULT_OK is set first, so the caller receives it however the activity finishes,
        // including the finish below when no item was passed.
        setResult(Activity.RESULT_OK)

        actionBarView = ActionBarView(this)

        EventBus.getDefault().register(this)

        currentMedia = intent?.getParcelableExtra<MediaLibraryItem>("extra_media_info")

        // finish() does not return, so the rest of setupViews still runs when the extra is
        // missing.
        if (currentMedia != null) {
            playMedia(currentMedia!!)
        } else {
            finish()
        }

        resources.getDimensionPixelOffset(R.dimen.exo_styled_bottom_bar_time_padding)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )

        actionBarView!!.layoutParams = layoutParams
        actionBarView!!.setBackgroundResource(R.color.ui_controls_background)
        // Placing the bar in the exo_controls_background frame makes it part of the player's
        // control overlay.
        playerView.findViewById<FrameLayout>(R.id.exo_controls_background).addView(actionBarView)

        actionBarView?.actionBarCallBack = object : ActionBarView.ActionBarCallback {

            override fun onListVideoClick(view: View) {
                val title = currentMedia?.fileName ?: ""
                val isPrivate = currentMedia?.isPrivate ?: false

                // The dialog gets the current file name as its title and the private flag that
                // decides which files it lists.
                VideoListDialog.newInstance(this@PlayerMediaActivity.isRtlLayout, title, isPrivate) {
                    currentMedia = it
                    playMedia(it)
                }.show(supportFragmentManager, "listVideo")
            }

            override fun onMoreClick(view: View) {
                optionsMenu = PopupMenu(this@PlayerMediaActivity, view, Gravity.END).apply {
                    inflate(R.menu.menu_option_in_play_media)
                }
                // Share and delete act as the image viewer's menu does.
                optionsMenu?.setOnMenuItemClickListener {
                    // With no current item, the click is still consumed and nothing else happens.
                    val media = currentMedia ?: return@setOnMenuItemClickListener true
                    when (it.itemId) {
                        R.id.itemShare -> MediaShareHelper.shareMedia(this@PlayerMediaActivity, media)
                        R.id.itemDelete -> MediaShareHelper.deleteMedia(this@PlayerMediaActivity, media)
                    }
                    true
                }
                optionsMenu?.show()

            }

            override fun onBackClick() {
                finish()
            }
        }

        val isDelay = intent.getBooleanExtra("EXTRA_IS_DELAY", false)
        // With EXTRA_IS_DELAY set, playWhenReady is set to true once more 1000 ms after setup.
        if (isDelay) {
            afterDelay(1000L) {
                player.playWhenReady = true
            }

        }

        // These checks read the locale that applyLanguage set in onCreate. A scaleX of -1 mirrors
        // the progress view, so it fills from the right.
        isRtlLayout = isRtl()
        actionBarView?.setRightToLeft(isRtl())
        progressView?.scaleX = if (isRtl()) -1f else 1f
        playerView?.let {
            if (isRtl()) {
                ViewCompat.setLayoutDirection(it, ViewCompat.LAYOUT_DIRECTION_RTL)
            } else {
                ViewCompat.setLayoutDirection(it, ViewCompat.LAYOUT_DIRECTION_LOCALE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val languageCode = AppSettings.getLangCode()
        // An empty saved code means no language was chosen, so the language of the system
        // configuration is applied instead.
        if (languageCode.isNotEmpty()) {
            applyLanguage(languageCode)
        } else {
            val systemLocale = Resources.getSystem().configuration.locale
            applyLanguage(systemLocale.language)
        }

        super.onCreate(savedInstanceState)

    }

    companion object {
        /**
         * The extra keys must match the getParcelableExtra and getBooleanExtra calls in
         * setupViews.
         */
        fun createIntent(context: Context?, media: MediaLibraryItem, isDelayStart: Boolean) = Intent(context, PlayerMediaActivity::class.java).apply {
            putExtra("extra_media_info", media)
            putExtra("EXTRA_IS_DELAY", isDelayStart)
        }
    }

    /**
     * Returns the bar created in setupViews, which is null before setupViews has run.
     */
    override fun getActionBarView(): View? = actionBarView

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Any PlayVideoEvent closes this player while it is registered, which is from setupViews until
     * onDestroy.
     */
    @Subscribe
    fun onEventPlayVideoFromNotification(event: PlayVideoEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        super.onStop()

    }
}
