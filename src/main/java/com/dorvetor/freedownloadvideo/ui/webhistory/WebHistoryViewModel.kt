package com.dorvetor.freedownloadvideo.ui.webhistory

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import common.MutableLiveData2
import download.model.LinkItem
import data.resource.ResourceData
import app.webhistory.ui.WebHistoryRepository

class WebHistoryViewModel(
  mRepository: WebHistoryRepository,
): BaseViewModel() {

    val repository = mRepository

    val mediasLiveData = MutableLiveData2<ResourceData<List<LinkItem>>>()
    val mediaList = arrayListOf<LinkItem>()
    /**
     * Paging state: pages start at 0 and hold pageSize (20) items each, so page 2 starts at item
     * 40.
     */
    var currentPage = 0
    val pageSize = 20
    var isLoading = false

}
