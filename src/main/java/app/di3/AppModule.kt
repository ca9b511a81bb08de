/*
 * Koin module for web history: each WebHistoryRepository request builds a new instance, and the
 * view model gets one through its factory.
 */
package app.di3

import app.webhistory.ui.WebHistoryRepository
import com.dorvetor.freedownloadvideo.ui.webhistory.WebHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@JvmField
val appModule = module {
    // `this` is the resolving Scope and `it` the call's ParametersHolder, matching the factory
    // objects' function type.
    factory<WebHistoryRepository> { DatabaseFactory(this, it) }
    viewModel<WebHistoryViewModel> { WebHistoryViewModelFactory(this, it) }
}
