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
import webview.ui.FavoriteItem
import webview.ui.SearchResult

class FragmentTabViewModel(val mRepository: FragmentTabRepository) : BaseViewModel() {

    val tabHistory = MutableLiveData2<ResourceData<SearchResult>>()

    val tabIndex = MutableLiveData2<Int>()

    val firstTabState = ConvertStateLiveData<Pair<Boolean, LinkEntry>>()

    val secondTabState = ConvertStateLiveData<Pair<Boolean, LinkEntry>>()

    val tabList = ConvertStateLiveData<List<FavoriteItem>>()

    fun updateTabHistory(
        id: Long,
        title: String?,
        link: String,
        isTwitter: Boolean
    ) {

        // The insert runs inside CoroutineLauncher.launch, so callers should not assume the row is
        // stored when this method returns.
        CoroutineLauncher.launch {
            // title may be null; id, link and isTwitter are stored with it as given.
            val adEntity = AdEntity(
                id,
                link,
                title,
                System.currentTimeMillis(),
                isTwitter
            )

            adEntity.updatedAt = System.currentTimeMillis()
            mRepository.database.getVideoDao()
                .insertTabHistory(adEntity)

            // This runs only after insertTabHistory returns, so anything reacting to
            // TabUpdatedEvent runs after the row is written.
            org.greenrobot.eventbus.EventBus.getDefault().post(TabUpdatedEvent())
        }
    }
}
