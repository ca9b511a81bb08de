/*
 * Shows the MediaInfo list passed in the fragment arguments as rows that can be ticked, and hands
 * the ticked ones to DownloadService. The adapter is filled twice: first straight from the
 * arguments, then again each time the view model's videosData posts data after loadVideos. The
 * Download button filters the argument list by isSelected, and OptionsCallback clicks that same
 * button once storage is granted.
 */
package app.download.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extractor.MediaInfo
import app.mediaui.MultiFileAdapter
import app.toast.ToastHelper
import app.toast.ToastLength
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.service.DownloadService
import com.dorvetor.freedownloadvideo.widget.dialogdownload.dialogmultifile.DialogMultiViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for several files (the MediaInfo list under "arg_media_info"): rows are selected
 * by a tap (MultiFileAdapter), Download queues the selected ones through DownloadService.
 */
class MultiFileDownloadDialog : BottomSheetDialogFragment() {

    private val viewModel: DialogMultiViewModel by viewModel()

    /**
     * The adapter is created with the fragment, not with its view, so onViewCreated attaches the
     * same instance to the list again whenever the view is rebuilt.
     */
    val fileAdapter = MultiFileAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_dialog_download_multi_file, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty list, so the sheet opens with no rows and Download
        // only shows the toast.
        val mediaInfos = arguments?.getParcelableArrayList<MediaInfo>("arg_media_info") ?: ArrayList()
        view.findViewById<RecyclerView>(R.id.rcvFiles).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fileAdapter
        }
        fileAdapter.setData(mediaInfos)
        // The fragment is the lifecycle owner here. Only a result whose data is non-null replaces
        // the rows, so an error post leaves the argument list on screen.
        viewModel.videosData.observe(this) { it.data?.let(fileAdapter::setData) }
        viewModel.loadVideos(mediaInfos)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tvDownload).setOnClickListener {
            val selected = mediaInfos.filter { it.isSelected }
            // With nothing ticked the sheet stays open; otherwise a copy of the selection goes to
            // the service and the sheet closes.
            if (selected.isEmpty()) {
                ToastHelper.show(requireContext(), R.string.select_at_least_1_record, ToastLength.SHORT)
            } else {
                DownloadService.addMedia(requireContext(), ArrayList(selected))
                dismiss()
            }
        }
    }
}
