/*
 * Koin module whose viewModel block builds a NorraNiaViewModel without dependencies.
 */
package app.norrania.di

import com.dorvetor.freedownloadvideo.widget.dialogdownload.progress_media.NorraNiaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object NorraNiaModule {
    val norraNiaModule = module {
        viewModel {
            NorraNiaViewModel()
        }
    }
}
