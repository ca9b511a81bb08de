/*
 * Single-item result callback: moves the item to private only when the returned intent has
 * extra_set_pin true, and a null intent counts as false.
 */
package library

import android.content.Intent
import app.media.MediaLibraryItem

class LibraryPinResultHandler(
    private val fragment: LibraryFragment,
    private val mediaItem: MediaLibraryItem,
) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        val needSetPin = data?.getBooleanExtra("extra_set_pin", false) ?: false

        if (needSetPin) {
            fragment.viewModel.moveToPrivate(arrayListOf(mediaItem))
        }
    }
}
