/*
 * Defines the Koin module for the private library: one shared LibraryRepository, its view model,
 * and definitions supplied by creators for the file-lock chooser.
 */
package di.modules

import app.syvario.fragment.LibraryRepository
import com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary.PrivateLibraryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PrivateLibraryModule {
    val privateLibraryModule = module {
        // single keeps one instance for the whole container; factory below builds a new one on
        // each lookup.
        single { LibraryRepository(get()) }

        viewModel { PrivateLibraryViewModel(get()) }

        // The chooser of files to lock and its repository.
        factory(definition = app.core.FileRepositoryCreator.instance)
        viewModel(definition = app.core.ChoosePrivateViewModelCreator.instance)
    }
}
