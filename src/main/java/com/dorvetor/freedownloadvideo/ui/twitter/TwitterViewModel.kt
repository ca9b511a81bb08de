/*
 * Extends BaseViewModel and takes a DownloadRepository; its init block builds a MutableLiveData2
 * that no field holds.
 */
package com.dorvetor.freedownloadvideo.ui.twitter

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import livedata.MutableLiveData2
import app.progress.DownloadRepository

class TwitterViewModel(
    mRepository: DownloadRepository,
) : BaseViewModel() {

    init {
        MutableLiveData2<Any>()
    }

}
