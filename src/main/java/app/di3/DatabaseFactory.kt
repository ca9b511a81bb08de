/*
 * Builds a WebHistoryRepository whose db is resolved from the Koin scope by its expected type; the
 * parameters are ignored.
 */
package app.di3

import app.webhistory.ui.WebHistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseFactory : (Scope, ParametersHolder) -> WebHistoryRepository {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WebHistoryRepository = WebHistoryRepository(
        db = scope.get()
    )
}
