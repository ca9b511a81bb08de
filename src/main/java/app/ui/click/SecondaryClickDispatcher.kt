/*
 * Handles the second set of clicks, keyed by kind: 0 shows a SortDialog over a LibraryFragment, 1
 * closes ChoosePrivateActivity, 2 saves and confirms a SortDialog's options, and any other value
 * runs a ForgotPinView's back callback. owner must match kind, or its cast throws
 * ClassCastException.
 */
package app.ui.click

import android.view.View
import app.dialog.SortDialog
import app.settings.LanguagePreferences
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateActivity
import ui.pin.ForgotPinView

/** Secondary click dispatchers. */
class SecondaryClickDispatcher(@JvmField val owner: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as LibraryFragment
                SortDialog.present(
                    SortDialog(fragment.requireContext()), PostSelectionEventAction
                )
            }
            1 -> {
                val activity = owner as ChoosePrivateActivity
                activity.finish()
            }
            2 -> {
                val dialog = owner as SortDialog
                dialog.dismiss()

                // Options are stored under key_sort_config before onConfirm runs, so they are
                // saved even when that callback is null.
                LanguagePreferences
                    .getInstance()
                    .put(dialog.sortOptions, "key_sort_config")

                dialog.onConfirm?.invoke(dialog.sortOptions)
            }
            else -> {
                val pinView = owner as ForgotPinView
                pinView.onBack?.invoke()
            }
        }
    }
}
