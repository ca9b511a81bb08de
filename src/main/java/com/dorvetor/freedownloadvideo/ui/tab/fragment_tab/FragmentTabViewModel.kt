/*
 * Holds state for the tab and address screen: LiveData fields that observers read, plus actions
 * that each start one coroutine through CoroutineLauncher. Suggestion lookup, tab count,
 * favorites, home-page and favorite updates are delegated to coroutine objects that receive this
 * view model and are invoked right after construction. updateTabHistory works inline instead: it
 * builds an AdEntity, inserts it through the repository's video DAO, then posts a TabUpdatedEvent.
 */
package com.dorvetor.freedownloadvideo.ui.tab.fragment_tab

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import app.download.db.AdEntity
import event.TabUpdatedEvent
import app.feed.LinkEntry
import livedata.ConvertStateLiveData
import livedata.MutableLiveData2
import data.resource.ResourceData
import app.tab.FragmentTabRepository
import util.CoroutineLauncher
import app.tab.LoadFavoritesCoroutine
import app.tab.LoadSuggestionCoroutine
import app.tab.LoadTabCountCoroutine
import app.tab.UpdateFavoriteCoroutine
import app.tab.UpdateHomePageCoroutine
import app.tab.initLoadTab
import kotlinx.coroutines.Job
import androidx.lifecycle.map
import webview.ui.FavoriteItem
import webview.ui.SearchResult

class FragmentTabViewModel(val repository: FragmentTabRepository) : BaseViewModel() {

    val tabHistory = MutableLiveData2<ResourceData<SearchResult>>()

    /** The suggestion rows of the last lookup. */
    val suggestions = tabHistory.map { it.data?.result.orEmpty() }

    val tabIndex = MutableLiveData2<Int>()

    val firstTabState = ConvertStateLiveData<Pair<Boolean, LinkEntry>>()

    val secondTabState = ConvertStateLiveData<Pair<Boolean, LinkEntry>>()

    val tabList = ConvertStateLiveData<List<FavoriteItem>>()

    /**
     * Null until the first setCurrentText call; afterwards it holds the most recent lookup, which
     * is the only one that can still be cancelled.
     */
    private var suggestionJob: Job? = null

    /** Looks up suggestions for the address text; a newer text cancels the older lookup. */
    fun setCurrentText(text: String) {
        suggestionJob?.cancel()
        // The lookup object is built with the text and this view model, then run through its
        // invoke operator inside the new coroutine.
        suggestionJob = CoroutineLauncher.launch { LoadSuggestionCoroutine(text, this@FragmentTabViewModel)() }
    }

    fun loadTab(tabId: Long) = CoroutineLauncher.launch { initLoadTab(tabId) }

    fun loadTabCount() = CoroutineLauncher.launch { LoadTabCountCoroutine(this@FragmentTabViewModel)() }

    fun loadFavorites() = CoroutineLauncher.launch { LoadFavoritesCoroutine(this@FragmentTabViewModel)() }

    /**
     * From this entry point the fourth argument is always false.
     */
    fun updateHomePage(tabId: Long, isHome: Boolean) =
        CoroutineLauncher.launch { UpdateHomePageCoroutine(this@FragmentTabViewModel, tabId, isHome, false)() }

    fun updateFavorite(name: String, url: String, id: Long) =
        CoroutineLauncher.launch { UpdateFavoriteCoroutine(name, url, id, this@FragmentTabViewModel)() }

    fun updateTabHistory(
        tabId: Long,
        title: String?,
        newUrl: String,
        isHome: Boolean
    ) {

        CoroutineLauncher.launch {
            // A page without a title is stored under its link.
            val adEntity = AdEntity(
                tabId,
                newUrl,
                title ?: newUrl,
                System.currentTimeMillis(),
                isHome
            )

            // The field is overwritten with a second clock read taken after construction, so the
            // stored time is the one read just before the insert.
            adEntity.timestamp = System.currentTimeMillis()
            repository.database.getVideoDao()
                .insertTabHistory(adEntity)

            // The event carries no data and is posted only after the insert call returns, from
            // inside the same coroutine.
            org.greenrobot.eventbus.EventBus.getDefault().post(TabUpdatedEvent())
        }
    }
}
