/*
 * Holds observable state for a download-progress screen: a list of video items, one completed
 * media item, and a fixed placeholder item built entirely from empty and zero values.
 */
package com.dorvetor.freedownloadvideo.ui.progress

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.download.db.DownloadStatus
import app.media.MediaLibraryItem
import app.media.MediaType
import app.progress.DownloadRepository
import livedata.MutableLiveData2
import data.resource.ResourceData
import download.model.VideoItem

class ProgressViewModel(
    val repository: DownloadRepository,
) : BaseViewModel() {

    val downloadList = MutableLiveData2<ResourceData<List<VideoItem>>>()

    val completedMedia = MutableLiveData2<ResourceData<MediaLibraryItem>>()

    /**
     * Uses Int.MIN_VALUE as its id so it can be told apart by id, with empty strings, zero sizes
     * and times, COMPLETED status and MediaType.ANY.
     */
    val placeholderItem = VideoItem(
        id = Int.MIN_VALUE,
        videoSrc = "",
        quality = "",
        imageSrc = "",
        name = "",
        fileExtension = "",
        downloadId = 0,
        thumbnail = "",
        status = DownloadStatus.COMPLETED,
        downloadedSize = 0,
        fileSize = 0,
        totalSize = 0,
        createAt = 0,
        finishedAt = 0,
        mediaType = MediaType.ANY,
        linkPage = "",
        isHlsFile = false
    )
}
