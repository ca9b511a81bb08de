/*
 * View model holding the given TabHistoryLoader and a LiveData list of link entries; it defines no
 * actions.
 */
package com.dorvetor.freedownloadvideo.ui.tab.view

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.feed.LinkEntry
import livedata.MutableLiveData2
import app.tabs.TabHistoryLoader

class TabShortViewModel(val repository: TabHistoryLoader) : BaseViewModel() {

    val shortsList = MutableLiveData2<List<LinkEntry>>()

}
