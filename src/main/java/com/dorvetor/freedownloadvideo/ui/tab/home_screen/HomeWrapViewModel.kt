package com.dorvetor.freedownloadvideo.ui.tab.home_screen

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.feed.LinkEntry
import app.home.tabs.TabHistoryRepository
import livedata.ConvertStateLiveData
import livedata.MutableLiveData2
import data.resource.ResourceData
import app.home.tabs.closeAllTab
import app.home.tabs.removeTabOldest
import util.CoroutineLauncher

class HomeWrapViewModel(val repository: TabHistoryRepository) : BaseViewModel() {

    val featuredList = MutableLiveData2<List<LinkEntry>>()

    val listState = ConvertStateLiveData<List<LinkEntry>>()

    val itemState = ConvertStateLiveData<LinkEntry>()

    val eventState = ConvertStateLiveData<ResourceData<LinkEntry>>()

    /**
     * extraState is typed Any, so observers must check the value's type before using it.
     */
    val extraState = ConvertStateLiveData<Any>()

    /** At the tab limit: drops the least recently used tab; eventState tells which. */
    fun closeTabHistory() = CoroutineLauncher.launch { removeTabOldest() }

    fun closeAll() = CoroutineLauncher.launch { closeAllTab() }
}
