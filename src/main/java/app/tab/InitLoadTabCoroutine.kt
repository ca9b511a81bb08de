package app.tab

import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel

suspend fun FragmentTabViewModel.initLoadTab(pendingTabActivityId: Long) {
    // If no row matches this timestamp, secondTabState is left unchanged.
    val adEntity = repository.database.getVideoDao().getTabById(pendingTabActivityId)
    adEntity?.let {
        val linkEntry = LinkEntry(it.linkId, it.title, it.isBookmarked, it.link, it.timestamp)
        // postValue allows this to be called off the main thread.
        secondTabState.postValue(Pair(true, linkEntry))
    }
}
