/*
 * Result callback for the PIN setup started by LibraryPrivateCheckAction: if the returned intent
 * has extra_set_pin true, it moves the items to private and resets single selection.
 */
package library

import android.content.Intent
import app.media.MediaLibraryItem
import app.selection.SelectionMode

class LibraryPinDeleteHandler(
    private val fragment: LibraryFragment,
    private val mediaItems: List<MediaLibraryItem>,
) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        // resultCode is ignored; a null intent or a missing extra counts as false.
        val needSetPin = data?.getBooleanExtra("extra_set_pin", false) ?: false

        if (needSetPin) {
            fragment.viewModel.moveToPrivate(mediaItems)
            fragment.adapter.selectionMode = SelectionMode.SINGLE
        }
    }
}
