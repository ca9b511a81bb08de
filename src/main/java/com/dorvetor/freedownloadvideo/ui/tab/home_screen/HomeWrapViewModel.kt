/*
 * Holds state for the tab-history screen and runs each tab action in its own coroutine through
 * CoroutineLauncher. The LiveData fields carry featured entries, a list, a single entry, a
 * ResourceData-wrapped entry and an untyped extra value. Most members share names with
 * app.home.tabs functions, so those imports are aliased.
 */
package com.dorvetor.freedownloadvideo.ui.tab.home_screen

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.feed.LinkEntry
import app.home.tabs.TabHistoryRepository
import livedata.ConvertStateLiveData
import livedata.MutableLiveData2
import data.resource.ResourceData
import app.home.tabs.closeAllTab
import app.home.tabs.deleteTabHistory as deleteTab
import app.home.tabs.deleteTabHistoryById as deleteTabById
import app.home.tabs.initTabHistory as initTabs
import app.home.tabs.insertTabHistory as insertTab
import app.home.tabs.loadTabHistory as loadTabs
import app.home.tabs.removeTabOldest
import util.CoroutineLauncher

class HomeWrapViewModel(val repository: TabHistoryRepository) : BaseViewModel() {

    val featuredList = MutableLiveData2<List<LinkEntry>>()

    val listState = ConvertStateLiveData<List<LinkEntry>>()

    val itemState = ConvertStateLiveData<LinkEntry>()

    val eventState = ConvertStateLiveData<ResourceData<LinkEntry>>()

    /**
     * Typed as Any, so observers have to cast what they receive.
     */
    val extraState = ConvertStateLiveData<Any>()

    /** At the tab limit: drops the least recently used tab; eventState tells which. */
    fun closeTabHistory() = CoroutineLauncher.launch { removeTabOldest() }

    fun closeAll() = CoroutineLauncher.launch { closeAllTab() }

    /**
     * Without the alias, initTabHistory() here would resolve to this member and recurse; the load,
     * insert and delete members rely on their aliases the same way.
     */
    fun initTabHistory() = CoroutineLauncher.launch { initTabs() }

    fun loadTabHistory() = CoroutineLauncher.launch { loadTabs() }

    fun insertTabHistory(id: Long, url: String, isHome: Boolean) = CoroutineLauncher.launch { insertTab(id, url, isHome) }

    fun deleteTabHistory(entry: LinkEntry) = CoroutineLauncher.launch { deleteTab(entry) }

    fun deleteTabHistoryById(id: Long) = CoroutineLauncher.launch { deleteTabById(id) }
}
