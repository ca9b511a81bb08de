/*
 * Dispatches one click handler across six actions selected by kind, casting the owner to the type
 * each action expects: skip forward in the video player, open a long-pressed link in a background
 * tab, focus the address bar, save a chosen search engine, run the popup's third option, or close
 * a download dialog. Kind and owner must be paired correctly at construction, or the cast throws.
 */
package app.click

import android.view.View
import app.tab.TabWebFragment
import app.databinding.edtAddress
import app.downloaddialog.VideoDownloadDialog
import app.tab.MenuPopupWindow as HistoryOptionsPopup
import app.ui.listeners.BaseMediaActivity.Companion.player
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import settings.ListDialog
import webview.ui.LongPressDialog
import prefs.AppPreferences
import utils.ViewUtils

class MultiClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = owner as DetailVideoPlayerActivity
                with(activity) {
                    // With no player attached, the with block exits and nothing happens.
                    val exoPlayer = player.player ?: return@with
                    val timeOffset = 10000L
                    val position = exoPlayer.currentPosition + timeOffset
                    val duration = exoPlayer.duration
                    // Clamps the 10-second jump at the end: at 55000 ms of a 60000 ms clip the
                    // target 65000 becomes 60000.
                    if (position > duration) exoPlayer.seekTo(duration)
                    else exoPlayer.seekTo(position)
                    // While paused, the position callback is invoked directly so its listener
                    // receives the new position.
                    if (!exoPlayer.isPlaying) {
                        player.onPositionChanged?.invoke(exoPlayer.currentPosition, duration)
                    }
                }
            }
            1 -> {
                val dialog = owner as LongPressDialog
                // A null link is passed on as an empty string.
                dialog.listener?.onOpenBackgroundTab(dialog.selectedLink.orEmpty())
                dialog.dismiss()
            }
            2 -> {
                val fragment = owner as TabWebFragment
                with(fragment) {
                    ViewUtils.setFocus(mViewBinding.edtAddress, true)
                    requestAddressFocus(mViewBinding.edtAddress)
                }
            }
            3 -> {
                val dialog = owner as ListDialog
                dialog.dismiss()
                // The dialog is dismissed before its adapter is read; the first item marked
                // selected wins, and if none is selected nothing is reported or saved.
                val engineItem = dialog.adapter.items.firstOrNull {
                    it?.isSelected() == true
                }
                engineItem?.let {
                    dialog.onItemSelected?.invoke(it)
                    val engine = it.engineType()
                    AppPreferences.getInstance().put(engine, "key_search_engine")
                }
            }
            4 -> {
                val popup = owner as HistoryOptionsPopup
                popup.listener?.onThirdOption()
                popup.dismiss()
            }
            else -> {
                val dialog = owner as VideoDownloadDialog
                dialog.dismiss()
            }
        }
    }
}

/** Puts the caret in the address bar and brings up the keyboard. */
fun TabWebFragment.requestAddressFocus(view: View) = app.util.DisplayUtils.showKeyboardView(requireContext(), view)
