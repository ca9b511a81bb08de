/*
 * Declares the app's Koin module, built from one shared definition lambda that registers four view
 * models and three database-backed loaders, each through its own creator object. The view model
 * creators resolve loaders registered here, and the loaders resolve AppDatabase, so AppDatabase
 * must be registered in the same Koin context before any of them is requested.
 */
package app.core

import app.click.MediaFileLoader
import app.privatefiles.PrivateFileRepository
import app.tabs.TabHistoryLoader
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoViewModel
import com.dorvetor.freedownloadvideo.ui.home.HomeViewModel
import com.dorvetor.freedownloadvideo.ui.tab.view.TabShortViewModel
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * The false argument leaves createdAtStart off, so nothing is built until it is first
     * requested.
     */
    val appModule = module(false, AppModuleDefinition.instance)

    internal class AppModuleDefinition : Lambda<Unit>(1), (Module) -> Unit {
        companion object {
            val instance = AppModuleDefinition()
        }
        // Each of the seven types gets its own factory definition; the four view models are
        // declared as view models.
        override fun invoke(module: Module): Unit {
            module.viewModel(definition = HomeViewModelCreator.instance)
            module.viewModel(definition = ChoosePrivateViewModelCreator.instance)

            // Factory definitions build a new instance on every request rather than sharing one.
            module.factory(definition = FileRepositoryCreator.instance)
            module.factory(definition = RecentItemRepositoryCreator.instance)
            module.viewModel(definition = TabShortViewModelCreator.instance)
            module.factory(definition = HistoryRepositoryCreator.instance)
            module.viewModel(definition = VideoViewModelCreator.instance)
        }
    }
}
