/*
 * A view model built with an InstagramRepository that exposes one liveData holder of type Any? for
 * the UI to observe.
 */
package com.dorvetor.freedownloadvideo.ui.instagram

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import livedata.MutableLiveData2
import app.instagram.repository.InstagramRepository

class InstagramViewModel(
    private val mRepository: InstagramRepository
) : BaseViewModel() {

    val liveData: MutableLiveData2<Any?> = MutableLiveData2()
}
