/*
 * Holds the state ChoosePrivateActivity reads and writes: the media and finish LiveData, the
 * selectedMedias list and the paging fields. publishMedias posts a success result holding a copy
 * of selectedMedias, and the instance method only forwards to the companion version.
 */
package com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import common.MutableLiveData2
import app.media.MediaLibraryItem
import app.privatefiles.PrivateFileRepository
import data.resource.ResourceData

class ChoosePrivateViewModel(
    mRepository: PrivateFileRepository,
) : BaseViewModel() {

    val repository = mRepository

    val mediasLiveData = MutableLiveData2<ResourceData<List<MediaLibraryItem>>>()
    val selectedMedias = arrayListOf<MediaLibraryItem>()
    val finishLiveData = MutableLiveData2<Boolean>()

    val pageLimit = 1000
    var currentPage = 0
    /**
     * The activity's scroll listener starts a load-more only while this is true and sets it back
     * to false.
     */
    var pendingLoad = false

    fun publishMedias() = publishMedias(this)

    companion object {
        fun publishMedias(viewModel: ChoosePrivateViewModel) {
            // Posting a new ArrayList means later edits to selectedMedias do not change what
            // observers already received.
            viewModel.mediasLiveData.postValue(ResourceData.success(ArrayList(viewModel.selectedMedias)))
        }
    }
}
