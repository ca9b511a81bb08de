package com.dorvetor.freedownloadvideo.ui.progress

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.download.db.DownloadStatus
import app.media.MediaLibraryItem
import app.media.MediaType
import app.progress.DownloadRepository
import livedata.MutableLiveData2
import data.resource.ResourceData
import download.model.VideoItem

/**
 * Holds the download list and a single media result, each wrapped in ResourceData.
 */
class ProgressViewModel(
    val repository: DownloadRepository,
) : BaseViewModel() {

    val downloadsLiveData = MutableLiveData2<ResourceData<List<VideoItem>>>()

    val resultLiveData = MutableLiveData2<ResourceData<MediaLibraryItem>>()

    /**
     * Fixed item with id Int.MIN_VALUE, empty strings, zero counters and COMPLETED status, so it
     * carries no real download data.
     */
    val placeholderItem = VideoItem(
        id = Int.MIN_VALUE,
        name = "",
        url = "",
        ytFormatId = "",
        extractor = "",
        type = "",
        size = 0,
        diskPath = "",
        status = DownloadStatus.COMPLETED,
        createTimestamp = 0,
        progressTimestamp = 0,
        progress = 0,
        time = 0,
        speed = 0,
        fileType = MediaType.ANY,
        downloadId = "",
        isSelected = false
    )
}
