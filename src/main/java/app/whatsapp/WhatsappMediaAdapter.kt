/*
 * Shows media items as square cells. Each cell inflates one layout, wraps its four child views in
 * ItemSquareImageBinding and binds a MediaInfo into it. Every bind installs fresh click listeners
 * that hold the current item and this adapter. Those listeners reach the host only through the
 * adapter's listener field, so one assignment covers every cell.
 */
package app.whatsapp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.ItemSquareImageBinding
import app.extractor.MediaInfo
import app.image.loadImage
import app.media.MediaType
import app.ui.adapter.SwitchClickListener
import app.util.setVisible
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.widget.SquareImageView

class WhatsappMediaAdapter: BaseListAdapter<Any, BaseViewHolder<Any>>() {

    var listener: ItemActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_media_whatsapp_item, parent, false)
        // Resolve each child view, remembering the id that is looked up in case it is missing
        var missingId = R.id.ivSave
        val ivSave = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSave)
        if (ivSave != null) {
            missingId = R.id.ivShare
            val ivShare = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivShare)
            if (ivShare != null) {
                missingId = R.id.ivThumbnail
                val ivThumbnail = ViewBindings.findChildViewById<SquareImageView>(view, R.id.ivThumbnail)
                if (ivThumbnail != null) {
                    missingId = R.id.ivVideoDefine
                    val ivVideoDefine = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivVideoDefine)
                    if (ivVideoDefine != null) {
                        // The root is cast to FrameLayout, so a layout with another root type
                        // fails here with ClassCastException.
                        val binding = ItemSquareImageBinding(view as FrameLayout, ivSave, ivShare, ivThumbnail, ivVideoDefine)
                        return MediaViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    interface ItemActionListener {
        fun onItemOpen(item: MediaInfo)
        fun onItemShare(item: MediaInfo)
        fun onItemSave(item: MediaInfo)
    }

    inner class MediaViewHolder(private val binding: ItemSquareImageBinding): BaseViewHolder<Any>(binding.root) {

        override fun bind(position: Int, data: Any) {
            val item = data as MediaInfo
            with (binding) {
                if (item.mediaType == MediaType.VIDEO || item.mediaType == MediaType.IMAGE) {
                    // The first non-null source wins: a video with no thumbnail or imageSrc loads
                    // videoSrc, and an empty string is passed when all three are null.
                    val thumbnail = item.thumbnail ?: item.imageSrc ?: item.videoSrc ?: ""
                    squareImage.loadImage(thumbnail)
                } else
                    squareImage.setImageResource(R.drawable.ic_audio_thumbnail)

                // The overlay icon shows for video and audio but stays hidden for images.
                imageTwo.setVisible(item.mediaType == MediaType.VIDEO || item.mediaType == MediaType.AUDIO)

                // Listeners are replaced on every bind because holders are recycled; otherwise
                // they would act on the item shown here before.
                imageThree.setOnClickListener(OpenItemClickListener(item, this@WhatsappMediaAdapter))

                // An existing item shows the saved icon, and SaveItemClickListener then ignores
                // taps on it.
                val typeImage = if (item.isExists) R.drawable.ic_saved else R.drawable.ic__download_copy
                imageOne.setImageResource(typeImage)
                imageOne.setOnClickListener(SaveItemClickListener(item, this@WhatsappMediaAdapter))

                itemView.setOnClickListener(SwitchClickListener(this@WhatsappMediaAdapter, item, 1))
            }
        }
    }
}
