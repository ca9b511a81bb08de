/*
 * Shows library items as a checkable list. Each row shows the name, the size, a type icon, a
 * thumbnail loaded over a placeholder and, for playable items, a duration. Tapping a row flips the
 * item's isMultiSelected flag, redraws that row and passes the current selection, with ads items
 * left out, to selectionListener. getSelectedItems builds the same selection on demand.
 */
package app.privatefiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.AdapterMediaItemBinding
import app.image.formatDuration
import app.image.loadImage
import app.media.MediaLibraryItem
import app.media.MediaType
import app.util.JsonUtils
import app.util.setVisible
import com.dorvetor.freedownloadvideo.R

class PrivateFileAdapter : BaseListAdapter<MediaLibraryItem, BaseViewHolder<MediaLibraryItem>>() {

    var selectionListener: ((List<MediaLibraryItem>) -> Unit)? = null

    fun getSelectedItems(): ArrayList<MediaLibraryItem> {
        // Returns a new ArrayList holding only the flagged items that are not ads items.
        return items.filterNotNull().filterTo(ArrayList()) { it?.isMultiSelected == true && !it.adsItem }
    }

    fun notifySelectionChanged() {
        val selected = items.filterNotNull().filter { it.isMultiSelected && !it.adsItem }
        // toMutableList hands the listener its own list, separate from the adapter's items.
        selectionListener?.invoke(selected.toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = AdapterMediaItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
        )
        return PrivateFileViewHolder(itemBinding)
    }

    inner class PrivateFileViewHolder(
        private val viewBinding: AdapterMediaItemBinding
    ) : BaseViewHolder<MediaLibraryItem>(viewBinding.root) {

        override fun bind(position: Int, item: MediaLibraryItem) {
            val mediaItem = item

            viewBinding.fileName.text = mediaItem.fileName
            viewBinding.fileLength.text = JsonUtils.formatFileSize(mediaItem.fileSize)

            val iconRes = when (mediaItem.mediaType) {
                MediaType.IMAGE -> R.drawable.ic_thumb_image
                MediaType.AUDIO -> R.drawable.ic_thumb_audio
                MediaType.VIDEO -> R.drawable.ic_thumb_video
                else -> R.drawable.ic_document
            }

            // The placeholder is shown again on every bind, because a recycled row may still have
            // it hidden from a previous item's thumbnail.
            viewBinding.ivThumbnailDefault.apply {
                setImageResource(iconRes)
                setVisible(true)
            }

            // the placeholder icon stays only while no thumbnail has been loaded
            viewBinding.ivThumbnail.loadImage(mediaItem.thumbnail) { _, loaded ->
                viewBinding.ivThumbnailDefault.setVisible(!loaded)
            }

            viewBinding.thumbIcon.setImageResource(iconRes)
            // Items that are not playable get empty text and a hidden duration view, so a recycled
            // row shows no stale duration.
            val textDuration = if (mediaItem.isPlayable) mediaItem.duration.formatDuration() else ""
            viewBinding.duration.apply {
                text = textDuration
                setVisible(mediaItem.isPlayable)
            }

            viewBinding.ivMoreOption.setVisible(false)

            viewBinding.cbSelected.apply {
                setVisible(true)
                isChecked = mediaItem.isMultiSelected
            }

            // The click changes the item object itself, so getSelectedItems sees the change too.
            // indexOf finds the first equal item to redraw, and then the listener receives the new
            // selection.
            viewBinding.root.setOnClickListener {
                mediaItem.isMultiSelected = !mediaItem.isMultiSelected
                notifyItemChanged(items.indexOf(mediaItem))
                notifySelectionChanged()
            }
        }
    }
}
