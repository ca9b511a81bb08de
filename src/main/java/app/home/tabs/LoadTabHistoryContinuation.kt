package app.home.tabs

import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** One reload at a time: the list posted last is then the one read last. */
private val reloadLock = Mutex()

suspend fun HomeWrapViewModel.loadTabHistory() = reloadLock.withLock {
    // Posts to featuredList; getAllTabs may insert a home tab when none exist.
    featuredList.postValue(repository.getAllTabs())
}
