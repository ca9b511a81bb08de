package app.gallery.adapter

import app.media.MediaLibraryItem

/** What a media row's option popup asks of the screen that shows the list. */
interface MediaItemListener {
    fun onAddToPrivate(item: MediaLibraryItem)
    fun onConvertAudio(item: MediaLibraryItem)
    fun onUnlock(item: MediaLibraryItem) {}
    fun onRename(item: MediaLibraryItem)
    fun onShare(item: MediaLibraryItem)
    fun onGotoPage(item: MediaLibraryItem)
    fun onRemoveFromPrivate(item: MediaLibraryItem) {}
    fun onDelete(item: MediaLibraryItem)
    fun onDetails(item: MediaLibraryItem)
}
