/*
 * A bottom sheet that lists videos from the MediaFileLoader of VideoViewModel, so the player can
 * switch to another file. Its arguments carry the current title, a private flag and a
 * right-to-left flag. onViewCreated sets the loader's includeFiles from the private flag and then
 * loads the videos on an IO coroutine. The result is posted to mediaLiveData wrapped as a success
 * ResourceData. An observer passes each update to SearchResultCallback along with the title, and
 * item clicks go through ItemSelectCallback.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ListPanelBinding
import app.util.CoroutineLauncher.launchIO
import app.click.SearchResultCallback
import app.click.ItemSelectCallback
import app.click.BottomSheetShowListener
import app.click.MediaListAdapter
import app.media.MediaLibraryItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import data.resource.ResourceData

class VideoListDialog() : BottomSheetDialogFragment() {

    var onClickItem: ((item: MediaLibraryItem) -> Unit)? = null

    /**
     * Koin provides this view model to the fragment, together with the MediaFileLoader in its
     * constructor.
     */
    private val viewModel: VideoViewModel by viewModel()

    lateinit var mViewBinding: ListPanelBinding
    val adapter by lazy { MediaListAdapter() }
    var isRtl: Boolean = false

    /**
     * onClickItem is set only through this constructor, which newInstance uses; a sheet that the
     * system recreates has none, and a pick only closes it.
     */
    constructor(onClickItem: (item: MediaLibraryItem) -> Unit) : this() {
        this.onClickItem = onClickItem
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = ListPanelBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both flags default to false when no arguments were set.
        isRtl = arguments?.getBoolean(ARG_IS_RTL) ?: false

        val isPrivate: Boolean = arguments?.getBoolean(ARG_IS_PRIVATE) ?: false
        // This is set before launchIO starts, so getVideos already sees the private choice.
        viewModel.mRepository.includeFiles = isPrivate

        // Loads the video list in the background
        val videoViewModel = viewModel
        launchIO {
            // The loaded list is posted from the background coroutine and reaches the observer
            // registered below.
            videoViewModel.mediaLiveData.postValue(ResourceData.success(videoViewModel.mRepository.getVideos()))
        }

        val currentItem: String? = arguments?.getString(ARG_CURRENT_ITEM)

        mViewBinding.run {
            rcvListVideo.adapter = adapter
            adapter.rightToLeft = isRtl
            // Every posted result goes to a new SearchResultCallback built from this dialog and
            // the current title.
            viewModel.mediaLiveData.observe(this@VideoListDialog) { SearchResultCallback(this@VideoListDialog, currentItem)(it) }

            tvTitleWeb.text = currentItem ?: ""
            adapter.onItemClick = ItemSelectCallback(this@VideoListDialog)

            ivClose.setOnClickListener { dismiss() }

            if (isRtl) {
                ViewCompat.setLayoutDirection(bodyLayout, ViewCompat.LAYOUT_DIRECTION_RTL)
            } else {
                ViewCompat.setLayoutDirection(bodyLayout, ViewCompat.LAYOUT_DIRECTION_LOCALE)
            }
        }
    }

    companion object {
        const val ARG_CURRENT_ITEM = "arg_current_item"
        private const val ARG_IS_PRIVATE = "ARG_IS_PRIVATE"
        private const val ARG_IS_RTL = "ARG_IS_RTL"

        /**
         * The title and both flags go into arguments, which persist across recreation. The click
         * lambda is kept only on this instance.
         */
        fun newInstance(isRtl: Boolean, title: String, isPrivate: Boolean, onClickItem: (item: MediaLibraryItem) -> Unit) = VideoListDialog(onClickItem).apply {
            arguments = Bundle().apply {
                putString(ARG_CURRENT_ITEM, title)
                putBoolean(ARG_IS_PRIVATE, isPrivate)
                putBoolean(ARG_IS_RTL, isRtl)
            }
        }
    }
}
