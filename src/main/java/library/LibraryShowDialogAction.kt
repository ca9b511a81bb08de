/*
 * Opens the media item through MediaShareHelper and, when the result succeeds, shows an
 * interstitial ad via LibraryPrivateLauncher.
 */
package library

import app.core.MediaShareHelper
import app.media.MediaLibraryItem

class LibraryShowDialogAction(
    private val fragment: LibraryFragment,
    private val mediaItem: MediaLibraryItem,
) : () -> Unit {
    override fun invoke() {
        MediaShareHelper.openMedia(
            fragment,
            mediaItem,
            onResultSuccess = LibraryPrivateLauncher(fragment)
        )
    }
}
