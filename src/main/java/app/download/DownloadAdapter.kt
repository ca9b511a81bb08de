/*
 * Shows download entries and ad slots in a RecyclerView. Items whose id is Int.MIN_VALUE become ad
 * rows, and the rest become download rows built by hand-bound views. DownloadViewHolder fills a
 * row from a VideoItem and attaches the click handlers. The pause/resume button goes to
 * ActionClickListener, which calls listener. Row taps go to ItemClickListener, which reads and
 * changes mode and selectedIds, so those fields are state shared with that class. Changes to mode
 * or selectedIds appear only after rows are rebound.
 */
package app.download

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdQuinary
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.ItemFrameBinding
import app.databinding.VideoItemBinding
import app.image.loadImage
import app.media.MediaType
import app.selection.SelectionMode
import app.selection.SharedClickListener
import app.download.db.DownloadStatus
import app.util.JsonUtils
import app.util.ViewUtils2
import com.dorvetor.freedownloadvideo.R
import com.makeramen.roundedimageview.RoundedImageView
import download.model.VideoItem

class DownloadAdapter : BaseListAdapter<VideoItem, BaseViewHolder<VideoItem>>() {

    /**
     * Receives pause and resume requests. While null, those taps do nothing, since callers reach
     * it through a safe call.
     */
    var listener: DownloadActionListener? = null

    /**
     * Ids of checked items, kept across binds. ItemClickListener removes an id that is already
     * present instead of adding it again, so it never creates duplicates.
     */
    val selectedIds = ArrayList<Int>()

    /**
     * SINGLE hides the checkboxes and sends row taps to onItemClick. MULTI makes row taps toggle
     * selectedIds.
     */
    var mode : SelectionMode = SelectionMode.SINGLE

    /**
     * Uses the item's id widened to Long, and -1 for a null slot.
     */
    override fun getItemId(position: Int): Long {
        return items[position]?.id?.toLong() ?: -1L
    }

    // Items whose id is Int.MIN_VALUE are placeholders for ads.
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        // A null or out-of-range slot yields a null id, which is not Int.MIN_VALUE, so it is
        // treated as a download row.
        return if (item?.id != Int.MIN_VALUE) TYPE_ITEM else TYPE_AD
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType != TYPE_AD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_progress_item, parent, false)
            // Id of the first child view that could not be found.
            var missingId = R.id.ivChecked
            // Each lookup sets missingId before trying the next view. A null result leaves run
            // early and falls through to the throw with that view's id. If every lookup succeeds,
            // onCreateViewHolder returns from inside run.
            run {
                val ivChecked =
                    ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.ivChecked) ?: return@run
                missingId = R.id.ivPauseOrResume
                val ivPauseOrResume =
                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPauseOrResume) ?: return@run
                missingId = R.id.ivRemove
                val ivRemove =
                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRemove) ?: return@run
                missingId = R.id.ivThumbnail
                val ivThumbnail =
                    ViewBindings.findChildViewById<RoundedImageView>(view, R.id.ivThumbnail) ?: return@run
                missingId = R.id.ivThumbnailHolder
                val ivThumbnailHolder =
                    ViewBindings.findChildViewById<RoundedImageView>(view, R.id.ivThumbnailHolder) ?: return@run
                missingId = R.id.progressBar
                val progressBar =
                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: return@run
                missingId = R.id.tvFileName
                val tvFileName =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvFileName) ?: return@run
                missingId = R.id.tvProgress
                val tvProgress =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvProgress) ?: return@run
                missingId = R.id.tvStatusOrSpeed
                val tvStatusOrSpeed =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvStatusOrSpeed) ?: return@run
                val binding = VideoItemBinding(
                    view as LinearLayoutCompat,
                    ivChecked,
                    ivPauseOrResume,
                    ivRemove,
                    ivThumbnail,
                    ivThumbnailHolder,
                    progressBar,
                    tvFileName,
                    tvProgress,
                    tvStatusOrSpeed,
                )
                return DownloadViewHolder(binding)
            }
            // Reached only after some lookup failed. For example, a layout without tvProgress
            // reports R.id.tvProgress here.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The ad layout's root must be a FrameLayout, or the cast below throws ClassCastException.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_ads, parent, false)
            ?: throw NullPointerException("rootView")
        return AdsViewHolder(ItemFrameBinding(view as FrameLayout))
    }

    inner class AdsViewHolder(private val binding: ItemFrameBinding) :
        BaseViewHolder<VideoItem>(binding.root) {
        override fun bind(position: Int, data: VideoItem) {
            // Every bind asks the NativeAdQuinary singleton to show a native ad in this row and
            // then to size its layout. The VideoItem is not read.
            NativeAdQuinary.getInstance().showNativeAd(
                binding.root.context,
                binding.rootView,
            )
            NativeAdQuinary.getInstance().sizeLayout(binding.rootView)
        }
    }

    inner class DownloadViewHolder(private val binding: VideoItemBinding) : BaseViewHolder<VideoItem>(binding.root) {
        override fun bind(position: Int, data: VideoItem) {
            val item = data
            binding.apply {
                // Any mode other than SINGLE shows the checkbox and hides the pause/resume and
                // remove buttons.
                val isChooseMode = mode != SelectionMode.SINGLE
                ViewUtils2.isVisible(ivChecked, isChooseMode)
                ViewUtils2.isVisible(ivPauseOrResume, !isChooseMode)
                ViewUtils2.isVisible(ivRemove, !isChooseMode)

                // The checked state comes from the adapter-wide selectedIds, which
                // ItemClickListener toggles in MULTI mode.
                val isChecked = selectedIds.contains(item.id)
                ivChecked.isChecked = isChecked

                val mediaType = item.mediaType
                val typeId = when (mediaType) {
                    MediaType.VIDEO -> R.drawable.ic_thumb_video
                    MediaType.IMAGE -> R.drawable.ic_thumb_image
                    MediaType.AUDIO -> R.drawable.ic_thumb_audio
                    else -> R.drawable.ic_document
                }
                ivThumbnailHolder.setImageResource(typeId)

                val thumbnailImage = ivThumbnail
                // Items that are neither images nor videos get a null bitmap, so a recycled row
                // shows no earlier picture.
                if (mediaType == MediaType.IMAGE || mediaType == MediaType.VIDEO) {
                    val thumbnailUrl = item.thumbnail
                    val posterUrl = item.imageSrc
                    val url = item.videoSrc

                    // The URL falls back from thumbnail to imageSrc to videoSrc. The load is typed
                    // IMAGE when either of the first two is non-empty. For example, an empty
                    // thumbnail and an empty imageSrc load videoSrc as VIDEO.
                    val isImage =
                        thumbnailUrl.isNotEmpty() || posterUrl.isNotEmpty()

                    thumbnailImage.loadImage(
                        thumbnailUrl.ifEmpty { posterUrl.ifEmpty { url } },
                        errorImage = R.color.transparent,
                        placeHolderImage = R.color.transparent,
                        type = if (isImage) MediaType.IMAGE else MediaType.VIDEO,
                        centerCrop = true,
                    )
                } else thumbnailImage.setImageBitmap(null)

                tvFileName.text = item.name

                // A positive totalSize wins. Otherwise fileSize serves as the total, which may
                // still be zero or below and then takes the else branch.
                val totalBytes =
                    if (item.totalSize > 0) item.totalSize else item.fileSize
                val downloadedBytes = item.downloadedSize

                progressBar.apply {
                    if (totalBytes > 0) {
                        isIndeterminate = false
                        // If both sizes are whole numbers, dividing them directly would give 0 for
                        // any partial download. Converting to Double keeps 250 of 1000 as 0.25, so
                        // progress becomes 25.
                        progress = ((downloadedBytes / totalBytes.toDouble()) * 100).toInt()
                    } else {
                        // With no usable total, the bar is indeterminate with progress 10 while
                        // downloading. Otherwise it is determinate and progress is not changed.
                        isIndeterminate = item.isDownloading()
                        if (item.isDownloading()) {
                            progress = 10
                        }
                    }
                }

                // Formatting uses the same downloaded and total values that drive the bar.
                tvProgress.text = JsonUtils.formatProgress(downloadedBytes, totalBytes)

                // A new listener is made on each bind for the current item. Kind 0 makes it call
                // onPause or onResume on this adapter's listener.
                ivPauseOrResume.setOnClickListener(ActionClickListener(0, item, this@DownloadAdapter))

                if (item.isDownloading()) {
                    ivPauseOrResume.setImageResource(R.drawable.ic_progress_pause)
                    // Speed is multiplied by 1000 before it is formatted as a per-second size.
                    tvStatusOrSpeed.text = "${JsonUtils.formatSize(item.speed * 1000)}/s"
                } else {
                    // This when has no else, so it must cover every DownloadStatus value to
                    // compile as an expression.
                    tvStatusOrSpeed.text = with(itemView.context) {
                        when (item.status) {
                            DownloadStatus.PENDING -> getString(R.string.download_status_pending)
                            DownloadStatus.COMPLETED -> getString(R.string.download_status_completed)
                            DownloadStatus.DOWNLOADING -> getString(R.string.download_status_downloading)
                            DownloadStatus.PAUSE -> getString(R.string.download_status_pause)
                            DownloadStatus.FAIL_NETWORK -> getString(R.string.download_status_network)
                            DownloadStatus.FAIL_EXPIRED -> getString(R.string.download_status_expired)
                            DownloadStatus.FAIL -> getString(R.string.download_status_fail)
                        }
                    }

                    ivPauseOrResume.setImageResource(R.drawable.ic_progress_play)
                }

                // The three failure statuses get the error color and all others the secondary
                // color. The color is set on every bind, so recycled rows drop an earlier error
                // color.
                when (item.status) {
                    DownloadStatus.FAIL_NETWORK,
                    DownloadStatus.FAIL_EXPIRED,
                    DownloadStatus.FAIL,
                    ->
                        tvStatusOrSpeed.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.text_error_color),
                        )
                    else ->
                        tvStatusOrSpeed.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.text_default_second_color),
                        )
                }

                // The remove button gets a SharedClickListener built with kind 1, this adapter and
                // the item.
                ivRemove.setOnClickListener(SharedClickListener(1, this@DownloadAdapter, item))
                // Passes the position given to bind. ItemClickListener toggles selection in MULTI
                // mode and otherwise calls onItemClick with it.
                root.setOnClickListener(
                    ItemClickListener(
                        this@DownloadAdapter,
                        item,
                        position
                    )
                )
            }
        }
    }

    /**
     * onPause and onResume are called from ActionClickListener. onItemClick has an empty default,
     * so implementers may leave it out.
     */
    interface DownloadActionListener {
        fun onPause(item: VideoItem)
        fun onResume(item: VideoItem)
        fun onItemClick(item: VideoItem) {}
        fun onDelete(item: VideoItem)
    }
}
