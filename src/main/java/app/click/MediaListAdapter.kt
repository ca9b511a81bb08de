/*
 * Renders media rows and native ad rows in one list, chosen per item by its ads flag. Media rows
 * are bound by hand from the row layout into a RoundedImageItemBinding. Each bind fills name,
 * size, type icons, thumbnail and duration, and attaches an ItemClickListener that reports the row
 * through the adapter's onItemClick. ThumbnailCallback decides whether the type-icon overlay stays
 * visible once a thumbnail loads. Ad rows ignore their item and hand their view to the shared
 * native ad instance.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdTertiary
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.NativeMediaAdBinding
import app.databinding.RoundedImageItemBinding
import app.image.formatDuration
import app.image.loadImage
import app.media.MediaLibraryItem
import app.media.MediaType
import app.util.formatFileSize
import app.util.setVisible
import com.dorvetor.freedownloadvideo.R
import com.makeramen.roundedimageview.RoundedImageView

class MediaListAdapter : BaseListAdapter<MediaLibraryItem, BaseViewHolder<MediaLibraryItem>>() {

    /**
     * Read on each bind, so a change only reaches rows bound afterwards.
     */
    var rightToLeft: Boolean = false

    /**
     * A null item and a false adsItem both give a media row.
     */
    override fun getItemViewType(position: Int): Int = if (items[position]?.adsItem == true) TYPE_AD else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (TYPE_AD == viewType) {
            return AdViewHolder(NativeMediaAdBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_video, parent, false)
        // Look up every item view, remembering the first id that is missing
        var missingId = R.id.ivMediaTypeThumb
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMediaTypeThumb)
        if (imageView != null) {
            missingId = R.id.ivThumbnail
            val avatarImage = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.ivThumbnail)
            if (avatarImage != null) {
                missingId = R.id.ivThumbnailDefault
                val coverImage = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.ivThumbnailDefault)
                if (coverImage != null) {
                    // The row's root serves both as the binding root and as infoRow, which is why
                    // it is passed twice below.
                    val infoRow = view as LinearLayoutCompat
                    missingId = R.id.tvDuration
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvDuration)
                    if (titleText != null) {
                        missingId = R.id.tvFileLength
                        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFileLength)
                        if (subtitleText != null) {
                            missingId = R.id.tvFileName
                            val durationText = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileName)
                            if (durationText != null) {
                                // Arguments are positional: titleText receives the tvDuration view
                                // and durationText the tvFileName view.
                                return MediaViewHolder(
                                    RoundedImageItemBinding(
                                        infoRow, imageView, avatarImage, coverImage,
                                        infoRow, titleText, subtitleText, durationText
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if ivThumbnail is absent, the
        // message names ivThumbnail because missingId was set just before that lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class AdViewHolder(val viewBinding: NativeMediaAdBinding) : BaseViewHolder<MediaLibraryItem>(viewBinding.root) {
        override fun bind(position: Int, item: MediaLibraryItem) {
            // The bound item and position are unused; the ad is shown into the root view, then
            // sized.
            with(viewBinding.rootView) {
                NativeAdTertiary.getInstance().showNativeAd(context, this)
                NativeAdTertiary.getInstance().sizeLayout(this)
            }
        }
    }

    inner class MediaViewHolder(private val viewBinding: RoundedImageItemBinding) : BaseViewHolder<MediaLibraryItem>(viewBinding.root) {

        override fun bind(position: Int, data: MediaLibraryItem) {
            // Both branches set a direction because recycled rows keep whatever the previous bind
            // set.
            if (rightToLeft) {
                ViewCompat.setLayoutDirection(viewBinding.infoRow, ViewCompat.LAYOUT_DIRECTION_RTL)
            } else {
                ViewCompat.setLayoutDirection(viewBinding.infoRow, ViewCompat.LAYOUT_DIRECTION_LOCALE)
            }

            viewBinding.durationText.text = data.fileName

            val fileSize = formatFileSize(data.fileSize)
            viewBinding.subtitleText.text = fileSize

            val drawable = when (data.mediaType) {
                MediaType.IMAGE -> R.drawable.ic_thumb_image
                MediaType.AUDIO -> R.drawable.ic_thumb_audio
                MediaType.VIDEO -> R.drawable.ic_thumb_video
                else -> R.drawable.ic_document
            }
            // The overlay is reset to visible on every bind, then hidden again for audio or by the
            // thumbnail callback.
            viewBinding.coverImage.apply {
                setImageResource(drawable)
                setVisible(true)
            }
            // Audio rows skip image loading and show a fixed icon with no overlay.
            if (data.mediaType == MediaType.AUDIO) {
                viewBinding.coverImage.setVisible(false)
                viewBinding.avatarImage.setImageResource(R.drawable.ic_audio)
            } else {
                val thumbnail = data.thumbnail
                // The callback holds this holder's binding and toggles its coverImage once the
                // load reports back.
                viewBinding.avatarImage.loadImage(thumbnail, callback = ThumbnailCallback(viewBinding))
            }
            viewBinding.imageView.setImageResource(drawable)

            // Non-playable items get an empty, hidden duration so recycled rows show no stale
            // value.
            val formatVideoDuration = if (data.isPlayable) data.duration.formatDuration() else ""
            viewBinding.titleText.apply {
                text = formatVideoDuration
                setVisible(data.isPlayable)
            }
            // Selected state mirrors multi-selection on both the row and the file name text.
            viewBinding.infoRow.isSelected = data.isMultiSelected
            viewBinding.durationText.isSelected = data.isMultiSelected

            // The listener captures the position passed to this bind; the adapter's callback
            // itself is looked up at click time.
            val listener = ItemClickListener(this@MediaListAdapter, position, data)
            viewBinding.root.setOnClickListener(listener)
        }
    }
}
