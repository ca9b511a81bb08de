/*
 * Bottom sheet that shows one media collection's variants and lets the user pick one, rename it
 * and queue it for download. onCreateView finds each child view by ID, throws if any is missing,
 * and builds the binding by hand. onViewCreated reads the parcelable argument, sorts the list,
 * marks the first item selected and wires the click handlers. It then starts the view model load,
 * whose two LiveData streams refresh the list with file size, and the duration with thumbnail.
 * Selection lives on the items' isSelected flags, which the adapter and the download and rename
 * handlers all read.
 */
package app.downloaddialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.NativeAdPrimary
import app.ads.hideLayout
import app.databinding.BottomDialogDownloadVideoBinding
import app.extractor.MediaCollection
import app.image.downloadFolder
import app.image.formatDuration
import app.util.formatFileSize
import app.util.gone
import app.util.visible
import app.image.loadImage
import app.media.MediaType
import app.mediaui.VideoQualityAdapter
import app.toast.ToastDuration
import app.toast.ToastHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.service.DownloadService
import com.dorvetor.freedownloadvideo.widget.dialogdownload.dialog1video.DialogOneVideoViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoDownloadDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_MEDIA_INFO = "arg_media_info"

        // Thumbnails are only loaded for media shorter than this duration
        private const val LIMIT_VIDEO_TIME = 1920000L
    }

    /**
     * Koin supplies this lazily through the fragment-scoped delegate, using the factory registered
     * in DialogModule.
     */
    private val viewModel: DialogOneVideoViewModel by viewModel()

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: BottomDialogDownloadVideoBinding

    /**
     * Stays null when no argument was passed; then the whole list block below is skipped, and only
     * ivClose gets a click handler.
     */
    private var mediaInfo: MediaCollection? = null

    private val adapter by lazy { VideoQualityAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_dialog_download_video, container, false)

        // Fails with the resource name of the first required child that is not in the layout
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // containerThumb, lnOption and tvTitleDialog are only checked for presence and are not
        // passed into the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.containerThumb)
            ?: missingView(R.id.containerThumb)
        val frameAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameAds)
            ?: missingView(R.id.frameAds)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
            ?: missingView(R.id.ivClose)
        val ivThumbnailVideo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivThumbnailVideo)
            ?: missingView(R.id.ivThumbnailVideo)
        val lnClose = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.lnClose)
            ?: missingView(R.id.lnClose)
        val lnDownload = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.lnDownload)
            ?: missingView(R.id.lnDownload)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.lnOption)
            ?: missingView(R.id.lnOption)
        val lnRename = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.lnRename)
            ?: missingView(R.id.lnRename)
        val rcvQuality = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvQuality)
            ?: missingView(R.id.rcvQuality)
        val tvDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tvDuration)
            ?: missingView(R.id.tvDuration)
        val tvFileSize = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileSize)
            ?: missingView(R.id.tvFileSize)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleDialog)
            ?: missingView(R.id.tvTitleDialog)
        val tvTitleVideo = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleVideo)
            ?: missingView(R.id.tvTitleVideo)

        // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        mViewBinding = BottomDialogDownloadVideoBinding(
            view as ConstraintLayout,
            frameAds,
            ivClose,
            ivThumbnailVideo,
            lnClose,
            lnDownload,
            lnRename,
            rcvQuality,
            tvDuration,
            tvFileSize,
            tvTitleVideo
        )

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key yields null rather than an exception.
        mediaInfo = arguments?.getParcelable(ARG_MEDIA_INFO)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        mViewBinding.rcvQuality.layoutManager =
            GridLayoutManager(context, 3)
        mViewBinding.rcvQuality.adapter = adapter

        // With no media info this shows a formatted zero until durationData delivers a real value.
        mViewBinding.tvDuration.text = (mediaInfo?.duration ?: 0L).formatDuration()

        mViewBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Native primary ads
        NativeAdPrimary.getInstance().apply {
            loadIfNeeded()
            // The frame stays hidden until loadResult emits. The observer follows the fragment's
            // lifecycle, not the view's.
            mViewBinding.frameAds.hideLayout()
            loadResult.observe(this@VideoDownloadDialog) {
                showNativeAd(requireContext(), mViewBinding.frameAds)
            }
        }

        // Sorts in place by the items' natural order, so the first element becomes the default
        // selection and the last one supplies the thumbnail.
        mediaInfo?.mediaList?.sort()

        // Clears every selection flag so that exactly one item, the first, ends up selected below.
        mediaInfo?.mediaList?.let { mediaInfos ->
            for (item in mediaInfos) {
                item.isSelected = false
                if (item.isDownloaded) {
                    // The shared counter is incremented before it is appended, so each downloaded
                    // item gets a different number suffix.
                    item.name += ++MyApplication.adCounter
                }
            }
            // Captured from the sorted argument list, before the view model can hand the adapter a
            // different list.
            val lastItem = mediaInfos.lastOrNull()
            mediaInfos.firstOrNull()?.also { mediaInfo ->
                mediaInfo.isSelected = true
                mViewBinding.tvTitleVideo.text = mediaInfo.name
            }

            adapter.setData(mediaInfos)

            mViewBinding.lnClose.setOnClickListener {
                dismissAllowingStateLoss()
            }

            mViewBinding.lnDownload.setOnClickListener {
                // Queues only the first selected item; if nothing is selected, the sheet just
                // closes.
                mediaInfos.firstOrNull { it.isSelected }?.let { DownloadService.addMedia(requireContext(), arrayListOf(it)) }
                dismissAllowingStateLoss()
            }

            mViewBinding.lnRename.setOnClickListener {
                // Reads the fragment's field again, so the rename targets whichever item is
                // selected when the button is tapped, not at setup.
                val item = mediaInfo?.mediaList?.firstOrNull { it.isSelected } ?: return@setOnClickListener
                // The clash check builds downloadFolder/<type dir>/<new name><extension>; for
                // example, name "clip" with extension ".mp4" checks "clip.mp4" inside the type's
                // folder.
                val onRename = { newFileName: String ->
                    val exists = File(downloadFolder, item.mediaType.dir + File.separator + newFileName + item.fileExtension).exists()
                    if (exists) {
                        // The check covers the type folder the download would go to. On a
                        // clash the name is kept and a toast is shown.
                        ToastHelper.show(
                            requireContext(),
                            getString(R.string.warning_already_filename) + " \"" + newFileName + "\"",
                            ToastDuration.SHORT
                        )
                    } else {
                        item.name = newFileName
                        mViewBinding.tvTitleVideo.text = newFileName
                    }
                }
                // The text field starts with the item's current name, including any counter suffix
                // added above.
                val input = EditText(requireContext()).apply { setText(item.name) }
                AlertDialog.Builder(requireContext())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        onRename(input.text.toString())
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }

            // Only the title text changes here; isSelected flags are not touched, so downloads
            // still use the earlier selection.
            adapter.onItemLongClick = { _, item ->
                mViewBinding.tvTitleVideo.text = item.name
            }

            // A single variant shows its file size and hides the grid; several variants hide the
            // size and show the grid instead.
            if (mediaInfos.size == 1) {
                mViewBinding.tvFileSize.visibility = View.VISIBLE
                mViewBinding.rcvQuality.gone()
            } else {
                mViewBinding.tvFileSize.gone()
                mViewBinding.rcvQuality.visibility = View.VISIBLE
            }

            // Results come back asynchronously through videosData and durationData, both observed
            // with the fragment as lifecycle owner.
            viewModel.loadVideos(mediaInfos)

            viewModel.videosData.observe(this) {
                // Emissions whose data is null are ignored, so the list and size keep their
                // previous state.
                it.data?.let { mediaList ->
                    adapter.setData(mediaList)
                    val item = mediaList.firstOrNull()
                    // Only a positive size is formatted; null or 0 shows the loading string
                    // followed by "...".
                    mViewBinding.tvFileSize.text = item?.fileSize?.takeIf { it > 0 }?.let(::formatFileSize)
                        ?: (resources.getString(R.string.loading) + "...")
                }
            }

            viewModel.durationData.observe(this) {
                it.data?.let { duration ->
                    mViewBinding.tvDuration.text = duration.formatDuration()
                    // A duration of zero or less hides the label instead of showing a formatted
                    // zero.
                    mViewBinding.tvDuration.visible(duration > 0)

                    if (duration < LIMIT_VIDEO_TIME) {
                        // The image is always loaded from the last item's imageUrl. The type
                        // passed is IMAGE when thumbnailUrl is set and VIDEO otherwise.
                        lastItem?.also { mediaInfo ->
                            mViewBinding.ivThumbnailVideo.loadImage(
                                model = mediaInfo.imageUrl,
                                error = R.color.transparent,
                                onImageLoaded = { result, success ->
                                    if (success) {
                                        // After a successful load, every item's thumbnail is set
                                        // to that same URL, not to its own.
                                        mediaInfos.forEach { iMediaInfo ->
                                            iMediaInfo.thumbnail = mediaInfo.imageUrl
                                        }
                                    }
                                },
                                mediaType = if (mediaInfo.thumbnailUrl != null) MediaType.IMAGE else MediaType.VIDEO,
                                refererUrl = mediaInfo.refererUrl,
                                userAgent = mediaInfo.host2
                            )
                        }
                    }
                }
            }
        }
    }
}
