package app.twitter

import app.progress.DownloadRepository
import com.dorvetor.freedownloadvideo.ui.twitter.TwitterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object TwitterModule {
    // Registers the repository as a single instance and TwitterViewModel as a view model factory.
    private val Definition: Module.() -> Unit = {
        single<DownloadRepository>(definition = TwitterRepositoryFactory)

        viewModel<TwitterViewModel>(definition = TwitterViewModelFactory)
    }

    /**
     * Built when TwitterModule is first accessed. Definition must stay declared above this line,
     * because object properties initialize in order and it would still be null here otherwise.
     */
    val module: Module = module(moduleDeclaration = this.Definition)
}
