/*
 * Publishes every stored tab to listState; getAllTabs first creates a home tab when none exist.
 */
package app.home.tabs

import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel

suspend fun HomeWrapViewModel.initTabHistory() {
    listState.postValue(repository.getAllTabs())
}
