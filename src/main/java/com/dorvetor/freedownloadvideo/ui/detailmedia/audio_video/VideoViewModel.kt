/*
 * Holds the MediaFileLoader and the mediaLiveData that VideoListDialog fills with loaded videos
 * and observes. The dialog sets the loader's includeFiles before each load.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import livedata.MutableLiveData2
import app.click.MediaFileLoader
import app.media.MediaLibraryItem
import data.resource.ResourceData

class VideoViewModel(val mRepository: MediaFileLoader) : BaseViewModel() {

    var position: Int = 0

    val mediaLiveData = MutableLiveData2<ResourceData<List<MediaLibraryItem>>>()
    val mediaList = ArrayList<MediaLibraryItem>()
    val delayMs = 1000
}
