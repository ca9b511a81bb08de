/*
 * Loads a search result into the video list dialog's adapter, then marks every item whose file
 * name equals the query as multi-selected and notifies its row. A null result list becomes an
 * empty list, and a null query is compared as an empty string.
 */
package app.click

import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoListDialog
import app.media.MediaLibraryItem
import data.resource.ResourceData

class SearchResultCallback(
    private val browser: VideoListDialog,
    private val query: String?,
) : (ResourceData<List<MediaLibraryItem>>) -> Unit {

    override fun invoke(resource: ResourceData<List<MediaLibraryItem>>) {
        with(browser) {
            adapter.setData(resource.data ?: arrayListOf())
            val fileName = query ?: ""
            // Mark every item whose file name matches the query
            adapter.items.forEachIndexed { index, item ->
                if (item != null && item.fileName == fileName) {
                    item.isMultiSelected = true
                    adapter.notifyItemChanged(index, Unit)
                }
            }
        }
    }
}
