/*
 * Loads statuses from WhatsappRepository and saves single items. Each result is posted to its own
 * LiveData from a coroutine: the list goes to mediasLiveData and the save outcome to
 * statusLiveData.
 */
package com.dorvetor.freedownloadvideo.ui.whatapp

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import livedata.ConvertStateLiveData
import livedata.MutableLiveData2
import app.extractor.MediaInfo
import data.resource.ResourceData
import app.util.CoroutineLauncher
import whatsapp.WhatsappRepository

class WhatsappViewModel(
    mRepository: WhatsappRepository,
) : BaseViewModel() {

    val repository = mRepository

    val mediasLiveData = MutableLiveData2<ResourceData<List<MediaInfo>>>()
    val statusLiveData = ConvertStateLiveData<ResourceData<Boolean>>()

    /** Lists the statuses into mediasLiveData. */
    fun loadMedias() = CoroutineLauncher.launch {
        mediasLiveData.postValue(ResourceData.success(repository.loadStatuses()))
    }

    /** Saves one status; statusLiveData tells whether its copy is in the download folder. */
    fun saveMedia(item: MediaInfo) = CoroutineLauncher.launch {
        // Any Throwable from save becomes an error result carrying false and the message, or an
        // empty string if there is none; the cause is null when the Throwable is not an Exception.
        statusLiveData.postValue(runCatching { ResourceData.success(repository.save(item)) }
            .getOrElse { ResourceData.error(false, it.message ?: "", it as? Exception) })
    }
}
