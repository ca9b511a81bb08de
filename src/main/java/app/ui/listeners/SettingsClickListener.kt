/*
 * Handles a click for one of four screens, picked by kind, by casting the stored target to that
 * kind's type; a mismatched target throws ClassCastException. Kind 0 toggles the player's scale
 * mode, kind 1 leaves the tutorial, kind 2 asks to confirm unlocking all private items, and any
 * other kind submits a rating.
 */
package app.ui.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.RatingDialog
import app.dialog.RatingHelper
import app.prefs.PreferenceStore
import app.syvario.fragment.PrivateLibraryFragment
import app.toast.ToastHelper
import app.toast.ToastLength
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.tutorial.TutorialActivity

// Click handler shared by several screens, chosen by kind.
class SettingsClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as BaseMediaActivity

                // Only VIDEO flips to SYSTEM, and any other current mode becomes VIDEO, so
                // repeated clicks alternate between the two.
                target.playbackSettings.scaleMode = when (target.playbackSettings.scaleMode) {
                    HintUtils.ScaleMode.VIDEO -> HintUtils.ScaleMode.SYSTEM
                    else -> HintUtils.ScaleMode.VIDEO
                }

                // The new mode is applied before the hint, so the hint describes the mode now in
                // effect.
                HintUtils.applyScaleMode(target, target.playbackSettings.scaleMode)

                target.refreshScaleMode()
                HintUtils.showHint(
                    target.playerView,
                    target.getString(target.playbackSettings.scaleMode.description),
                    2500L
                )

                target.refreshUi()
            }
            1 -> {
                target as TutorialActivity
                // Opens the home screen unless the tutorial flag is already set
                val firstTutorial = PreferenceStore.getInstance().get(Boolean::class.java, "key_first_tutorial")
                if (firstTutorial != true) {
                    val intent = Intent(target, HomeActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts the home screen as the root of a fresh task,
                    // dropping the tutorial from the back stack.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    target.startActivity(intent)
                }
                // The flag is set whether or not the home screen was launched, and the tutorial
                // finishes in both cases.
                PreferenceStore.getInstance().put(true, "key_first_tutorial")
                target.finish()
            }
            2 -> {
                target as PrivateLibraryFragment
                target.showConfirm(PrivateLibraryFragment.UnlockAllConfirmAction(target))
            }
            else -> {
                target as RatingDialog
                // The rating key is stored before branching, so it is recorded for every rating
                // value.
                PreferenceStore.getInstance().put(true, RatingHelper.instance.key)
                // A rating of exactly 5 opens the store page for this package; any other rating
                // opens an email chooser for feedback.
                if (target.rating == 5) {
                    val context = target.requireContext()
                    val uri = Uri.parse("market://details?id=${context.packageName}")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        context.startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        ToastHelper.show(
                            context,
                            context.getString(R.string.common_unable_find_market),
                            ToastLength.SHORT
                        )
                    }
                } else {
                    try {
                        val emailIntent =
                            Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:")
                                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                                putExtra(Intent.EXTRA_SUBJECT, "Feedback on Video Downloader Application")
                                putExtra(Intent.EXTRA_TEXT, "")
                            }
                        target.startActivity(Intent.createChooser(emailIntent, "Email via..."))
                    } catch (e: Exception) {
                    }
                }
                // The dialog is dismissed on both paths, even after a failed launch.
                target.dismiss()
            }
        }
    }
}
