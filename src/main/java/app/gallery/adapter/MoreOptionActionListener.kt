/*
 * Adapts the media options popup to the adapter's MediaItemListener: each of the nine actions
 * passes the one item this listener was built for to the matching itemListener method. The
 * adapter's itemListener is read when an action fires, so replacing it later still takes effect,
 * and while it is null every action does nothing.
 */
package app.gallery.adapter

import app.media.MediaLibraryItem
import app.media.MediaOptionsPopup

internal class MoreOptionActionListener(
    private val adapter: MediaListAdapter,
    private val data: MediaLibraryItem
) : MediaOptionsPopup.MediaOptionListener {

    override fun onAddToPrivate() {
        adapter.itemListener?.onAddToPrivate(data)
    }

    override fun onConvertAudio() {
        adapter.itemListener?.onConvertAudio(data)
    }

    override fun onUnlock() {
        adapter.itemListener?.onUnlock(data)
    }

    override fun onRename() {
        adapter.itemListener?.onRename(data)
    }

    override fun onShare() {
        adapter.itemListener?.onShare(data)
    }

    override fun onGotoPage() {
        adapter.itemListener?.onGotoPage(data)
    }

    override fun onRemoveFromPrivate() {
        adapter.itemListener?.onRemoveFromPrivate(data)
    }

    override fun onDelete() {
        adapter.itemListener?.onDelete(data)
    }

    override fun onDetails() {
        adapter.itemListener?.onDetails(data)
    }
}
