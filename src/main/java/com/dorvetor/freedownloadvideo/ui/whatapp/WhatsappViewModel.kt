package com.dorvetor.freedownloadvideo.ui.whatapp

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import common.ConvertStateLiveData
import common.MutableLiveData2
import app.extractor.MediaInfo
import data.resource.ResourceData
import whatsapp.WhatsappRepository

class WhatsappViewModel(
    mRepository: WhatsappRepository,
) : BaseViewModel() {

    val repository = mRepository

    /**
     * Both results are wrapped in ResourceData for the observing screen.
     */
    val mediasLiveData = MutableLiveData2<ResourceData<List<MediaInfo>>>()
    val statusLiveData = ConvertStateLiveData<ResourceData<Boolean>>()

}
