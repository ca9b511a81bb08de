package app.home.tabs

import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel

suspend fun HomeWrapViewModel.loadTabHistory() {
    // Posts to featuredList; getAllTabs may insert a home tab when none exist.
    featuredList.postValue(repository.getAllTabs())
}
