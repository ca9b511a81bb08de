/*
 * Forwards the picked media item to the video list dialog's click callback, then dismisses the
 * dialog; the position is ignored.
 */
package app.click

import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoListDialog
import app.media.MediaLibraryItem

class ItemSelectCallback(
    private val browser: VideoListDialog,
) : (Int, MediaLibraryItem) -> Unit {

    override fun invoke(position: Int, item: MediaLibraryItem) {
        browser.onClickItem?.invoke(item)
        browser.dismiss()
    }
}
