/*
 * Declares a Koin module. The tab history repository is built fresh on every request through
 * factory. Each view model is built through Koin's viewModel DSL and takes its dependency from
 * get().
 */
package app.di2

import app.tabs.TabHistoryLoader
import com.dorvetor.freedownloadvideo.ui.tab.view.TabShortViewModel
import app.bookmark.BookmarkRepository
import app.home.tabs.TabHistoryRepository
import app.tab.FragmentTabRepository
import com.dorvetor.freedownloadvideo.ui.tab.bookmark_screen.BookmarkViewModel
import com.dorvetor.freedownloadvideo.ui.tab.fragment_tab.FragmentTabViewModel
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    factory { TabHistoryRepository(get()) }

    viewModel { HomeWrapViewModel(get()) }

    // The browser page and the bookmarks screen.
    viewModel { FragmentTabViewModel(FragmentTabRepository(get())) }
    // BookmarkRepository, like FragmentTabRepository above, is created inline for its view model.
    // It is not registered, so nothing can inject it from this module.
    viewModel { BookmarkViewModel(BookmarkRepository(get())) }
    // The tabs sheet.
    viewModel { TabShortViewModel(TabHistoryLoader(get())) }

}
