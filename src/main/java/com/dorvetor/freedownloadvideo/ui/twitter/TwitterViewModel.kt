package com.dorvetor.freedownloadvideo.ui.twitter

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import common.MutableLiveData2
import downloader.DownloadRepository

/**
 * View model built on BaseViewModel and given a DownloadRepository.
 */
class TwitterViewModel(
    mRepository: DownloadRepository,
) : BaseViewModel() {

    init {
        MutableLiveData2<Any>()
    }

}
