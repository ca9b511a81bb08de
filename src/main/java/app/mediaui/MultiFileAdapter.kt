/*
 * RecyclerView adapter for a multi-file list. Each row shows the item's name, size, duration,
 * thumbnail and selection state. onCreateViewHolder inflates the row binding, and bind fills it
 * from a MediaInfo. It also attaches a fresh MenuItemClickListener that holds the item, its
 * position and this adapter.
 */
package app.mediaui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvetor.freedownloadvideo.R

import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.AdapterMultiFileBinding
import app.extractor.MediaInfo
import app.image.formatDuration
import app.image.loadImage
import app.media.MediaType
import app.popupmenu.MenuItemClickListener
import app.util.formatFileSize
import app.util.setVisible

class MultiFileAdapter : BaseListAdapter<MediaInfo, BaseViewHolder<MediaInfo>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val viewBinding =
            AdapterMultiFileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return MultiFileViewHolder(viewBinding)
    }

    inner class MultiFileViewHolder(val viewBinding: AdapterMultiFileBinding) : BaseViewHolder<MediaInfo>(viewBinding.root) {
        override fun bind(
            position: Int,
            item: MediaInfo,
        ) {
            val data = item
            viewBinding.apply {
                tvFilename.text = data.name
                // A size of zero or less shows the loading string instead of a formatted size.
                val fileSize = if (data.fileSize > 0) formatFileSize(data.fileSize) else itemView.resources.getString(R.string.loading)
                tvFileSize.text = fileSize
                // The limit is 32*60*1000 = 1,920,000. An item whose duration is at or above it
                // gets the placeholder and no image load.
                if (data.duration < 32 * 60 * 1000) {
                    // A non-null thumbnailUrl makes the loader treat imageUrl as an image,
                    // whatever the item's own mediaType is.
                    val mediaType = if (data.thumbnailUrl != null) MediaType.IMAGE else data.mediaType
                    ivThumbnail.loadImage(data.imageUrl, R.drawable.ic_holder, errorRes = R.drawable.ic_holder, mediaType = mediaType)
                } else {
                    ivThumbnail.setImageResource(R.drawable.ic_holder)
                }
                // All three views take the same selected state, so the checkmark and the text
                // styling stay in step.
                ivChecked.isSelected = data.isSelected
                tvFilename.isSelected = data.isSelected
                tvFileSize.isSelected = data.isSelected
                // The duration text is still set for images; it is only hidden.
                tvDuration.setVisible(data.mediaType != MediaType.IMAGE)
                tvDuration.text = data.duration.formatDuration()
                // The listener is rebuilt on each bind, so a recycled row always carries its
                // current item and position.
                itemView.setOnClickListener(MenuItemClickListener(data, position, this@MultiFileAdapter, 2))
            }
        }
    }
}
