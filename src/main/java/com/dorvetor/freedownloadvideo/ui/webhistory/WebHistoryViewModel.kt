/*
 * Pages web-history LinkItems from WebHistoryRepository into an in-memory list and publishes a
 * snapshot of that list through mediasLiveData after every change. loadFirstPage resets the
 * paging, loadNextPage appends, and the delete and clear methods change the repository first and
 * then the list.
 */
package com.dorvetor.freedownloadvideo.ui.webhistory

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import livedata.MutableLiveData2
import download.model.LinkItem
import data.resource.ResourceData
import app.webhistory.ui.WebHistoryRepository
import util.CoroutineLauncher

class WebHistoryViewModel(
  mRepository: WebHistoryRepository,
): BaseViewModel() {

    val repository = mRepository

    val mediasLiveData = MutableLiveData2<ResourceData<List<LinkItem>>>()
    val mediaList = arrayListOf<LinkItem>()
    var currentPage = 0
    val pageSize = 20
    var isLoading = false

    /**
     * The first page is fetched before mediaList is cleared, so the old items stay in place until
     * new data arrives.
     */
    fun loadFirstPage() = CoroutineLauncher.launch {
        currentPage = 0
        val page = repository.loadPage(pageSize, 0)
        mediaList.clear()
        addPage(page)
    }

    /**
     * The offset is currentPage times pageSize; after two full pages, currentPage is 2 and the
     * offset is 40.
     */
    fun loadNextPage() = CoroutineLauncher.launch { addPage(repository.loadPage(pageSize, currentPage * pageSize)) }

    private fun addPage(page: List<LinkItem>) {
        mediaList.addAll(page)
        currentPage++
        // Another page is asked for only after a full one.
        isLoading = page.size == pageSize
        // A new ArrayList is posted, so observers never hold the list this model keeps mutating.
        mediasLiveData.postValue(ResourceData.success(ArrayList(mediaList)))
    }

    fun deleteHistory(items: List<LinkItem>) = CoroutineLauncher.launch {
        repository.delete(items)
        // Items are removed by equality with the given ones, so this depends on how LinkItem
        // defines equals.
        mediaList.removeAll(items.toSet())
        mediasLiveData.postValue(ResourceData.success(ArrayList(mediaList)))
    }

    fun clearAllHistory() = CoroutineLauncher.launch {
        repository.clearAll()
        mediaList.clear()
        mediasLiveData.postValue(ResourceData.success(ArrayList(mediaList)))
    }

}
