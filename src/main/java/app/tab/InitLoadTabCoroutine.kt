/*
 * Loads the stored tab with the given ID and, when it is found, posts it to secondTabState as a
 * LinkEntry paired with true; an unknown ID posts nothing.
 */
package app.tab

import app.feed.LinkEntry
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel

suspend fun FragmentTabViewModel.initLoadTab(pendingTabActivityId: Long) {
    val adEntity = repository.database.getVideoDao().getTabById(pendingTabActivityId)
    adEntity?.let {
        val linkEntry = LinkEntry(it.id, it.link, it.isBookmarked, it.title, it.timestamp)
        secondTabState.postValue(Pair(true, linkEntry))
    }
}
