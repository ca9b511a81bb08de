/*
 * Registers the single-video and multi-file download dialog view models with Koin, so fragments
 * can obtain fresh instances through the viewModel() delegate.
 */
package app.downloaddialog

import com.dorvetor.freedownloadvideo.widget.dialogdownload.dialog1video.DialogOneVideoViewModel
import com.dorvetor.freedownloadvideo.widget.dialogdownload.dialogmultifile.DialogMultiViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object DialogModule {

    val dialogModule = module {
        viewModel { DialogOneVideoViewModel() }
        viewModel { DialogMultiViewModel() }
    }
}
