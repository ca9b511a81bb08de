/*
 * Moves library items to private, but when AppSettings.pinStep is STEP_SET_NEW_PIN it first opens
 * the private-library activity so a PIN can be set.
 */
package library

import android.content.Intent
import app.media.MediaLibraryItem
import app.selection.SelectionMode
import app.settings.AppSettings
import app.settings.PinStep

class LibraryPrivateCheckAction(
    private val fragment: LibraryFragment,
    private val mediaItems: List<MediaLibraryItem>,
) : () -> Unit {
    override fun invoke() {
        if (AppSettings.pinStep == PinStep.STEP_SET_NEW_PIN) {
            val handler = LibraryPinDeleteHandler(fragment, mediaItems)
            // Starts the activity with extra_set_pin under request code 0x37;
            // LibraryPinDeleteHandler gets the result and moves the items only if extra_set_pin
            // comes back true.
            Intent().setClassName(fragment.requireContext(), "com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary.PrivateActivity").apply {
                putExtra("extra_set_pin", true)
                fragment.startActivityForResultWithCallback(this, 0x37, handler, null)
            }
        } else {
            // Any other pin step moves the items at once and resets the adapter to single
            // selection.
            fragment.viewModel.moveToPrivate(mediaItems)
            fragment.adapter.selectionMode = SelectionMode.SINGLE
        }
    }
}
