/*
 * Registers DialogParseMediaViewModel with Koin so ParseMediaDialog's viewModel delegate can
 * create it.
 */
package app.parsemedia

import com.dorvetor.freedownloadvideo.ui.tab.progress.DialogParseMediaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val parseMediaModule = module {
    viewModel { DialogParseMediaViewModel() }
}
