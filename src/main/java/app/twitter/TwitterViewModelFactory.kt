/*
 * Koin invokes this to build a TwitterViewModel with the DownloadRepository taken from the calling
 * scope. Parameters are not read.
 */
package app.twitter

import app.progress.DownloadRepository
import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.ui.twitter.TwitterViewModel
import org.koin.core.parameter.ParametersHolder as a_2

object TwitterViewModelFactory : Function2<b_2, a_2, TwitterViewModel> {
    override fun invoke(scope: b_2, parameters: a_2): TwitterViewModel {
        return TwitterViewModel(scope.get<DownloadRepository>())
    }
}
