/*
 * RecyclerView adapter for a list of quality options. bind shows each option's quality label and
 * size, plus markers for selected and downloaded states. SelectItemClickListener keeps at most one
 * item selected and then refreshes the whole list.
 */
package app.mediaui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvetor.freedownloadvideo.R

import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.AdapterVideoQualityItemBinding
import app.extractor.MediaInfo
import app.util.formatFileSize
import app.util.setVisible

class VideoQualityAdapter : BaseListAdapter<MediaInfo, BaseViewHolder<MediaInfo>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val viewBinding =
            AdapterVideoQualityItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return VideoQualityViewHolder(viewBinding)
    }

    inner class VideoQualityViewHolder(val viewBinding: AdapterVideoQualityItemBinding) : BaseViewHolder<MediaInfo>(viewBinding.root) {
        override fun bind(
            position: Int,
            item: MediaInfo,
        ) {
            val data = item
            viewBinding.apply {
                tvQuality.text = data.quality
                // A size of zero or less shows the loading string.
                val fileSize = if (data.fileSize <= 0) itemView.context.getString(R.string.loading) else formatFileSize(data.fileSize)
                tvLength.text = fileSize
                // An item whose isExists is true never looks selected, even when isSelected is
                // true.
                ivChecked.setVisible(data.isSelected && !data.isExists)
                lnContainer.isSelected = data.isSelected && !data.isExists
                // A downloaded item always hides its size. Otherwise the size is hidden only when
                // isExists is true.
                if (data.isDownloaded) {
                    ivDownloaded.setVisible(true)
                    tvLength.setVisible(false)
                } else {
                    ivDownloaded.setVisible(false)
                    tvLength.setVisible(!data.isExists)
                }
                // The listener is recreated on each bind, so a recycled row reports its current
                // item and position.
                itemView.setOnClickListener(SelectItemClickListener(this@VideoQualityAdapter, data, position))
            }
        }
    }
}
