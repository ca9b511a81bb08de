/*
 * Koin module that keeps one InstagramRepository for the app and passes it, through get(), into
 * each InstagramViewModel it builds.
 */
package app.instagram.di

import app.instagram.repository.InstagramRepository
import com.dorvetor.freedownloadvideo.ui.instagram.InstagramViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object InstagramModule {
    val instagramModule = module {
        single {
            InstagramRepository()
        }

        viewModel {
            InstagramViewModel(get())
        }
    }
}
