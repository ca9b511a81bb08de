package app.di2

import app.home.tabs.TabHistoryRepository
import com.dorvetor.freedownloadvideo.ui.tab.home_screen.HomeWrapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    // Registered as a factory, so every get() builds a new TabHistoryRepository.
    factory { TabHistoryRepository(get()) }

    viewModel { HomeWrapViewModel(get()) }

}
