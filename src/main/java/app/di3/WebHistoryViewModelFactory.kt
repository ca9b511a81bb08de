/*
 * Creates the WebHistoryViewModel by resolving a WebHistoryRepository from the scope, so under
 * appModule's factory registration each view model gets a fresh repository; the parameters are
 * unused.
 */
package app.di3

import app.webhistory.ui.WebHistoryRepository
import com.dorvetor.freedownloadvideo.ui.webhistory.WebHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebHistoryViewModelFactory : (Scope, ParametersHolder) -> WebHistoryViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WebHistoryViewModel = WebHistoryViewModel(
        mRepository = scope.get<WebHistoryRepository>()
    )
}
