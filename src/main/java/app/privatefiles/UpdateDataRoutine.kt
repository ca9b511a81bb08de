/*
 * Handles one event by loading the record whose id equals the event's timestamp. For DOWNLOADED,
 * the item is passed to updateMediaItem, matched on mediaId, and the list is published; a video's
 * path is checked first. For UNLOCK_PRIVATE, only a video starts a refresh in a new coroutine.
 * Other event types and missing records change nothing.
 */
package app.privatefiles

import app.events.EventRecord
import app.image.checkVideoPath
import app.media.MediaType
import app.util.CoroutineLauncher
import app.util.updateMediaItem
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel

suspend fun ChoosePrivateViewModel.updateData(event: EventRecord) {
    val loadedMediaItem = repository.loadFileById(event.timestamp)

    when (event.event) {
        EventRecord.EventType.DOWNLOADED -> {
            if (loadedMediaItem != null) {
                if (loadedMediaItem.mediaType == MediaType.VIDEO) {
                    checkVideoPath(loadedMediaItem.path)
                    loadedMediaItem.isVideoChecked = true
                    selectedMedias.updateMediaItem(loadedMediaItem) { it.mediaId == loadedMediaItem.mediaId }
                } else {
                    selectedMedias.updateMediaItem(loadedMediaItem) { it.mediaId == loadedMediaItem.mediaId }
                }

                publishMedias()
            }
        }

        EventRecord.EventType.UNLOCK_PRIVATE -> {
            if (loadedMediaItem != null) {
                if (loadedMediaItem.mediaType == MediaType.VIDEO) {
                    checkVideoPath(loadedMediaItem.path)
                    loadedMediaItem.isVideoChecked = true
                    // pendingLoad stays false until refreshData sets it back after its reload.
                    pendingLoad = false
                    CoroutineLauncher.launch {
                        refreshData()
                    }
                }
            }
        }
        else -> {
            // Ignore
        }
    }
}
