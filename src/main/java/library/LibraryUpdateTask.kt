/*
 * Applies one EventRecord to the library view model: it looks up the media whose id equals the
 * event's timestamp, then deletes, updates or reloads depending on the event type, ignoring every
 * other type.
 */
package library

import app.events.EventRecord
import app.image.checkVideoPath
import app.media.MediaType2
import app.util.CoroutineLauncher
import app.util.updateMediaItem
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel

class LibraryUpdateTask(
    private val model: LibraryViewModel,
    private val action: EventRecord,
) {
    suspend fun update() {
        // Here the event's timestamp is used as the media id, and the lookup may return null.
        val item = model.repository.getMediaById(action.timestamp)

        when (action.event) {
            EventRecord.EventType.DELETE -> {
                if (item != null) {
                    CoroutineLauncher.launch(
                        DeleteTask(arrayListOf(item), model)
                    )
                } else {
                    // With no stored item only the in-memory list is changed: the backward scan
                    // removes at most one entry whose mediaId matches, and the break stops it
                    // right after removal.
                    val list = model.mediaList
                    
                    if (list.isNotEmpty()) {
                        for (i in list.size - 1 downTo 0) {
                            if (list[i].mediaId == action.timestamp) {
                                list.removeAt(i)
                                break
                            }
                        }
                    }
                    
                    // The placeholder is inserted even when no entry matched.
                    model.insertPlaceholder()
                }
            }
            EventRecord.EventType.DOWNLOADED -> {
                if (item != null) {
                    if (item.mediaType == MediaType2.VIDEO) {
                        // Videos get a path check and are marked as having audio before they
                        // replace the list entry with the same mediaId; other types replace it
                        // unchanged.
                        checkVideoPath(item.path)
                        item.hasAudio = true
                        model.mediaList.updateMediaItem(item) {
                            it.mediaId == item.mediaId
                        }
                    } else {
                        model.mediaList.updateMediaItem(item) {
                            it.mediaId == item.mediaId
                        }
                    }

                    // A DOWNLOADED event whose id the repository does not return changes nothing
                    // and inserts no placeholder.
                    model.insertPlaceholder()
                }
            }
            EventRecord.EventType.UNLOCK_PRIVATE -> {
                // Unlocking reloads all data, but only when the item exists.
                item?.run {
                    model.refreshData()
                }
            }
            else -> Unit
        }
    }
}
