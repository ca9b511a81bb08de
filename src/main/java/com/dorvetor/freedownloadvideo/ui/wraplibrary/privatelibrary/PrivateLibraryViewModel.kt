/*
 * Holds the library items for one folder and publishes them, optionally with a placeholder entry,
 * through videosLiveData.
 */
package com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary

import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.util.CoroutineLauncher
import livedata.MutableLiveData2
import app.media.MediaLibraryItem
import app.syvario.fragment.LibraryRepository
import data.resource.ResourceData
import settings.AppSettings

class PrivateLibraryViewModel(
    private val mRepository: LibraryRepository
) : BaseViewModel() {
    val videosLiveData = MutableLiveData2<ResourceData<List<MediaLibraryItem>>>()
    val statusLiveData = MutableLiveData2<ResourceData<Boolean>>()

    var folder = AppSettings.getDefaultFolder()

    var items: ArrayList<MediaLibraryItem> = arrayListOf()
    private val newItem = MediaLibraryItem.createEmpty()

    private val insertIndex = 1

    val repository: LibraryRepository
        get() = mRepository

    /**
     * Loads items for the current folder in a coroutine and keeps them unchanged in items; the
     * posted list is a copy, with newItem inserted when the config is enabled. The index is min(1,
     * size): an empty result gets the placeholder at 0, and five items get it at 1, after the
     * first.
     */
    fun refresh() {
        CoroutineLauncher.launch {
            items = mRepository.loadItems(folder)
            val temp = ArrayList(items)
            if (ConfigManager.instance.getConfig().isEnabled()) {
                temp.add(insertIndex.coerceAtMost(items.size), newItem)
            }

            videosLiveData.postValue(ResourceData.success(temp))
        }
    }
}
